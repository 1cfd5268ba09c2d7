/*
 * Static wrappers that read fields of other classes, call their methods or return fixed string
 * literals, each only after a guard call comparing an int with zero. The guards are
 * Defaults.count, FieldReader.scoreOf, StringTable.areaStrings, StringUtil.areaAccessors,
 * ValueLookup.gateValueLookup, ArrayUtil.gateArrayUtil and this class's own gateSelf. A wrapper
 * acts only when its test (<, <=, > or >= 0) holds; otherwise it returns null, 0 or false, or does
 * nothing. Most targets arrive typed as Object and are cast inside the guarded branch, so a wrong
 * type throws ClassCastException only when the guard lets the call through. No wrapper reads or
 * writes a field of this class. readText and xorShortsToString are the only methods with loops:
 * the first packs character pairs into bytes and XOR-masks them, the second XORs a run of shorts
 * into characters.
 */
package game.main3;

import game3.Static;
import game3.Defaults;
import game3.SessionTracker;
import game3.ItemRegistry;
import game3.SessionTask;
import game3.StateGate;
import game3.PopupMenu;
import game3.Point;
import game3.DataBlock;
import game3.Sprite;
import game3.SpriteSequence;
import game.FrameBlock;
import game3.ImageEntry;
import game3.TileLayer;
import game3.TileRef;
import game3.SpriteGroup;
import game3.Sprite3;
import game3.TileCursor;
import game3.TileLabel;
import game3.LineBuffer;
import game3.Navigator;
import game3.StringResolver;
import game3.Widget;
import game3.LayerEntry;
import game3.Listing;
import game3.Actor2;
import game.Cell2;
import game3.ItemRegistry2;
import game3.Wave;
import game.Slot;
import game3.ScrollState;
import game3.Stats;
import game3.Point2;
import game3.AnimatedObject;
import game3.Info;
import game3.UiPainter;
import game.ItemSlot;
import game3.Particle;
import game3.TextEntry;
import game3.SyncMap;
import game3.Effect;
import game3.Cell3;
import game3.Label2;
import game3.Stage;
import game3.ShopEntry;
import game3.Trigger;
import game.ImageDecoder;
import game3.Channel;
import game3.PacketBuffer;
import game3.PacketSender;
import game3.SteeringAgent;
import game3.Board;
import game3.NetworkClient;
import game.GameScreen;
import game3.SyncVector;
import game3.TwoLineDialog;
import game3.MenuScreen;
import game3.ScrollList;
import game3.MainMenu2;
import game3.Actor3;
import game3.MessageBox;
import game3.GeoMath;
import game3.Palette;
import game3.TileMapRenderer;
import game3.PlayScreen;
import game3.Inventory;
import game3.Messages;
import game3.SettingsStore;
import game3.SocketSession;
import game.FullScreenCanvas;
import game3.MultiTapEditor;
import game.Painter;
import game3.Agent;
import game3.ChatState;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

// Shared static accessors; each one only reads its value when its guard value allows it.
public class StringPool {
    public static int magic = -65;

    static {
        // Runs once, on the first use of any static member of this class. It calls
        // Static.regClass(57) first and cinitclone second; because cinitclone has an empty body,
        // the regClass call is the only effect of class initialization.
        Static.regClass(57);
        cinitclone();
    }

    /**
     * Empty body, so calling it changes nothing. Within this class its only caller is the static
     * initializer above.
     */
    public static void cinitclone() {}

    public static void refreshChat() {
        // ChatState.refresh runs only for a strictly negative StringTable.areaStrings(). At zero
        // or above the refresh is skipped, and the caller gets no signal of which case happened.
        if (StringTable.areaStrings() < 0) {
            ChatState.refresh();
        }
    }

    public static int getPoint2X(Object target) {
        int result = 0;
        // The cast to Point2 sits inside the branch. For a FieldReader.scoreOf() of zero or more,
        // any object, even null, passes through and 0 comes back. A 0 result can therefore mean a
        // real x of 0 or a skipped read.
        if (FieldReader.scoreOf() < 0) {
            result = ((Point2) target).x;
        }
        return result;
    }

    public static Board findEntityById(int id) {
        Board result = null;
        // GameScreen.findById is consulted only for a strictly positive Defaults.count(). At zero
        // or below the lookup is skipped and null is returned, so callers must handle null on that
        // path.
        if (Defaults.count() > 0) {
            result = GameScreen.findById(id);
        }
        return result;
    }

    public static void insertRangeOn(Object target, int first, int second) {
        // The test is non-strict. A FieldReader.scoreOf() of exactly 0 still forwards first and
        // second, in that order, to PacketSender.insertRange.
        if (FieldReader.scoreOf() <= 0) {
            ((PacketSender) target).insertRange(first, second);
        }
    }

    public static void loadTileState() throws IOException {
        // The declared IOException can only come from TileMapRenderer.loadData, which runs when
        // StringTable.areaStrings() is zero or negative. Otherwise nothing is loaded and nothing
        // is thrown.
        if (StringTable.areaStrings() <= 0) {
            TileMapRenderer.loadData();
        }
    }

    public static void configureScrollState(Object target, int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, int seventh) {
        // All eight arguments pass through unchanged and in the same order, with the boolean in
        // the seventh position. The call happens only for a strictly positive
        // ArrayUtil.gateArrayUtil().
        if (ArrayUtil.gateArrayUtil() > 0) {
            ((ScrollState) target).configure(first, second, third, fourth, fifth, sixth, flag, seventh);
        }
    }

    public static String text1() {
        String text = null;
        // Gives the fixed literal only when ValueLookup.gateValueLookup() is strictly positive,
        // and null otherwise. The numbered text methods below follow the same shape and differ
        // only in guard, comparison and literal.
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e4\u06e8\u06e4";
        }
        return text;
    }

    public static String getLabelAJ() {
        String text = null;
        // Needs gateSelf() above zero. That holds exactly when FieldReader.codeOf's result is
        // non-negative and differs from 0x1ab602, because the XOR keeps the sign bit and yields
        // zero only on an equal value.
        if (gateSelf() > 0) {
            text = Point.labelAJ;
        }
        return text;
    }

    public static String getLabelO() {
        String text = null;
        // Point.labelO is read only for a strictly positive Defaults.count(). A count of exactly 0
        // already gives null.
        if (Defaults.count() > 0) {
            text = Point.labelO;
        }
        return text;
    }

    public static void sendEmptyIfReady(Object target) {
        // Forwards to PacketSender.sendEmpty for a strictly positive Defaults.count(). Unlike the
        // >= 0 guards elsewhere in this class, a count of exactly 0 suppresses the send.
        if (Defaults.count() > 0) {
            ((PacketSender) target).sendEmpty();
        }
    }

    public static SyncVector getDialogItems() {
        SyncVector result = null;
        if (Defaults.count() >= 0) {
            // Returns the GameScreen.dialogItems reference itself; no copy is made here. Changes
            // made through the result are therefore seen by every other holder of that vector.
            result = GameScreen.dialogItems;
        }
        return result;
    }

    public static String text2() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06df\u06df\u06e8";
        }
        return text;
    }

    public static boolean isStateBusy() {
        boolean result = false;
        // false is both the guard-failed result and a genuine not-busy value, so a caller cannot
        // tell them apart. The read needs Defaults.count() at zero or above.
        if (Defaults.count() >= 0) {
            result = StateGate.busy;
        }
        return result;
    }

    public static String text3() {
        String text = null;
        // Gives the literal only for a strictly negative StringUtil.areaAccessors(); at zero or
        // above it returns null.
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06e0\u06e0\u06df";
        }
        return text;
    }

    public static int getBoardBaseX(Object target) {
        int result = 0;
        // A null target throws NullPointerException here only when ValueLookup.gateValueLookup()
        // is zero or above. Below zero, even null passes and 0 is returned.
        if (ValueLookup.gateValueLookup() >= 0) {
            result = ((Board) target).baseX;
        }
        return result;
    }

    public static String text4() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e4\u06df\u06e1";
        }
        return text;
    }

    public static String getLabelDD() {
        String text = null;
        // Point.labelDD is read only for a strictly negative StringTable.areaStrings(). Zero is
        // enough to give null.
        if (StringTable.areaStrings() < 0) {
            text = Point.labelDD;
        }
        return text;
    }

    public static byte getItemSlotLevel(Object target) {
        byte result = 0;
        // The level comes back as a byte, so a caller that widens it to int gets sign extension;
        // for example, a stored 0xF0 becomes -16. The cast to ItemSlot needs a strictly positive
        // ArrayUtil.gateArrayUtil().
        if (ArrayUtil.gateArrayUtil() > 0) {
            result = ((ItemSlot) target).level;
        }
        return result;
    }

    public static boolean isEditing() {
        boolean result = false;
        // Non-strict test: a FieldReader.scoreOf() of 0 still reads MultiTapEditor.editing. Only
        // positive scores give false without reading.
        if (FieldReader.scoreOf() <= 0) {
            result = MultiTapEditor.editing;
        }
        return result;
    }

    public static Cell2 getStoreCell(Object target) {
        Cell2 result = null;
        // Returns the store's cell reference, not a copy. The value is null either when the guard
        // fails or when the field itself holds null.
        if (StringUtil.areaAccessors() <= 0) {
            result = ((SettingsStore) target).cell;
        }
        return result;
    }

    public static void writeIntAndShortOn(Object target, int first, int second) {
        // Passes first and second to PacketSender.writeIntAndShort when gateSelf() is zero or
        // more. That is whenever FieldReader.codeOf's result is non-negative, since XOR with
        // 0x1ab602 leaves the sign bit as it was.
        if (gateSelf() >= 0) {
            ((PacketSender) target).writeIntAndShort(first, second);
        }
    }

    public static int getCellIndex(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            // Cell3.index is read only for a strictly positive ValueLookup.gateValueLookup(). A
            // target that is not a Cell3 throws ClassCastException only on that path.
            result = ((Cell3) target).index;
        }
        return result;
    }

    public static int getPressedKey() {
        int result = 0;
        if (ValueLookup.gateValueLookup() >= 0) {
            // GameCanvas, like FieldReader, StringTable, StringUtil, ValueLookup, ArrayUtil and
            // GameMidlet, has no import here, so it resolves to the class of that name in
            // game.main3. This read leaves pressedKey unchanged.
            result = GameCanvas.pressedKey;
        }
        return result;
    }

    public static byte getSlotIndex(Object target) {
        byte result = 0;
        // The byte index is sign-extended if a caller widens it; a stored 0xFF reads as -1, which
        // a caller could mistake for a not-found marker.
        if (gateSelf() > 0) {
            result = ((Slot) target).index;
        }
        return result;
    }

    public static String text5() {
        String text = null;
        // Returns the literal only for a strictly negative StringTable.areaStrings(). The same
        // guard protects getLabelDD and several other methods here, so they share their null case.
        if (StringTable.areaStrings() < 0) {
            text = "\u06e1\u06df\u06df";
        }
        return text;
    }

    public static String text6() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e8\u06e6\u06e5";
        }
        return text;
    }

    public static String getLabelES() {
        String text = null;
        // Same strict positive Defaults.count() test as getLabelO. Both labels are null together
        // whenever the count is zero or below.
        if (Defaults.count() > 0) {
            text = Point.labelES;
        }
        return text;
    }

    public static byte[] getStoreBytes(Object source) {
        byte[] result = null;
        if (Defaults.count() > 0) {
            // The String cast runs before SettingsStore.toBytes, so a non-String argument fails
            // with ClassCastException only when Defaults.count() is positive. Otherwise null is
            // returned without any conversion.
            result = SettingsStore.toBytes((String) source);
        }
        return result;
    }

    public static long getListingLastRefresh(Object target) {
        long result = 0L;
        // The guard-failed value is 0L, so a caller comparing against a clock sees the listing as
        // never refreshed.
        if (FieldReader.scoreOf() < 0) {
            result = ((Listing) target).lastRefresh;
        }
        return result;
    }

    public static String text7() {
        String text = null;
        // Non-strict test on FieldReader.scoreOf(): zero still gives the literal, and only
        // positive scores give null.
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06df\u06e6\u06e0";
        }
        return text;
    }

    public static int getActorTargetY(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            // Actor2.targetY is read only for a strictly positive ValueLookup.gateValueLookup().
            // getActorCellX below uses the same guard, so both read together or not at all.
            result = ((Actor2) target).targetY;
        }
        return result;
    }

    public static String getStoreName(Object target) {
        String result = null;
        // The name is read through gateSelf(), which is strictly positive only when
        // FieldReader.codeOf's result is non-negative and not 0x1ab602.
        if (gateSelf() > 0) {
            result = ((SettingsStore) target).name;
        }
        return result;
    }

    public static String getLabelFF() {
        String text = null;
        // The >= 0 test here differs from getLabelFB's > 0. With ValueLookup.gateValueLookup() at
        // exactly 0, this label is read while FB comes back null.
        if (ValueLookup.gateValueLookup() >= 0) {
            text = Point.labelFF;
        }
        return text;
    }

    public static String getLabelFB() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = Point.labelFB;
        }
        return text;
    }

    public static PlayScreen getPlayScreen() {
        PlayScreen result = null;
        if (ValueLookup.gateValueLookup() > 0) {
            // Hands out the shared GameCanvas.playScreen reference. null means either the guard
            // failed or no screen is stored there.
            result = GameCanvas.playScreen;
        }
        return result;
    }

    public static String text8() {
        String text = null;
        // Non-strict ArrayUtil.gateArrayUtil() test: zero still yields the literal.
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e5\u06e0\u06e1";
        }
        return text;
    }

    public static int getStageLayer(Object target) {
        int result = 0;
        // Stage.layer is read when StringTable.areaStrings() is zero or negative. A non-Stage
        // target throws ClassCastException on that path.
        if (StringTable.areaStrings() <= 0) {
            result = ((Stage) target).layer;
        }
        return result;
    }

    public static void updateTileCursor(Object target) {
        // Calls TileCursor.update for gateSelf() at zero or above, that is, whenever
        // FieldReader.codeOf's result is non-negative.
        if (gateSelf() >= 0) {
            ((TileCursor) target).update();
        }
    }

    public static boolean trySlotOf(Object target, int first, int second, int third) {
        boolean result = false;
        if (StringUtil.areaAccessors() <= 0) {
            // The three ints are forwarded in order to GameCanvas.trySlot, and its boolean comes
            // back unchanged. false is also the guard-failed result when
            // StringUtil.areaAccessors() is positive.
            result = ((GameCanvas) target).trySlot(first, second, third);
        }
        return result;
    }

    public static void waitUntilReadyFor(long time) {
        if (Defaults.count() > 0) {
            // time goes straight to StateGate.waitUntilReady with no range check. Only a strictly
            // positive Defaults.count() lets the wait start.
            StateGate.waitUntilReady(time);
        }
    }

    public static boolean isDebugMode() {
        boolean result = false;
        if (StringUtil.areaAccessors() <= 0) {
            // Reads the static Board.debugMode when StringUtil.areaAccessors() is zero or below. A
            // positive value reports false whatever the flag holds.
            result = Board.debugMode;
        }
        return result;
    }

    public static void sendMessages() {
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // Messages.send runs for ArrayUtil.gateArrayUtil() at zero or above, so a zero gate
            // value still sends.
            Messages.send();
        }
    }

    public static boolean isEnabledM() {
        boolean result = false;
        if (StringTable.areaStrings() < 0) {
            // Board.enabledM, like isEnabledX below, is reported only on a strictly negative
            // guard. These two flags use different guards and can disagree with the real fields in
            // different cases.
            result = Board.enabledM;
        }
        return result;
    }

    public static String getLabelEP() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = Point.labelEP;
        }
        return text;
    }

    public static Info getAnimationInfo(Object target) {
        Info result = null;
        if (FieldReader.scoreOf() < 0) {
            // Returns the info reference held by the AnimatedObject, so changes to it through the
            // result affect that object. The strict < 0 test means a zero FieldReader.scoreOf()
            // gives null.
            result = ((AnimatedObject) target).info;
        }
        return result;
    }

    public static String text9() {
        String text = null;
        // Non-strict StringTable.areaStrings() test: zero still yields the literal.
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e4\u06e6\u06e6";
        }
        return text;
    }

    public static String text10() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e8\u06df\u06e5";
        }
        return text;
    }

    public static void drawRectOn(Object target, int x, int y, int width, int height) {
        // x, y, width and height reach Painter.drawRect untouched. The >= 0 test lets a zero count
        // draw too.
        if (Defaults.count() >= 0) {
            ((Painter) target).drawRect(x, y, width, height);
        }
    }

    public static SessionTracker getSessionTracker() {
        SessionTracker result = null;
        if (gateSelf() > 0) {
            // ChatState.tracker is read only when gateSelf() is strictly positive.
            result = ChatState.tracker;
        }
        return result;
    }

    public static String stringOf(Object source) {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // String.toString returns the same string, so this acts as a guarded cast. A
            // non-String throws ClassCastException and null throws NullPointerException, both only
            // when ArrayUtil.gateArrayUtil() is zero or more.
            text = ((String) source).toString();
        }
        return text;
    }

    public static int getBodyFrame(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() >= 0) {
            // Board.bodyFrame is read for ValueLookup.gateValueLookup() at zero or above. That is
            // the same guard as getBoardBaseX, so the two read together.
            result = ((Board) target).bodyFrame;
        }
        return result;
    }

    public static int indexInVector(Object vector, Object element) {
        int result = 0;
        if (Defaults.count() >= 0) {
            // Vector.indexOf compares with equals and gives -1 when the element is absent. The
            // guard-failed value 0 cannot be told apart from a match at index 0.
            result = ((Vector) vector).indexOf(element);
        }
        return result;
    }

    public static boolean isType14Item(Object target) {
        boolean result = false;
        if (gateSelf() >= 0) {
            // The Listing's isType14 result is passed back as is. A null target throws
            // NullPointerException only when gateSelf() is zero or more.
            result = ((Listing) target).isType14();
        }
        return result;
    }

    public static String text11() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06df\u06e1\u06e0";
        }
        return text;
    }

    public static String text12() {
        String text = null;
        // StringUtil.areaAccessors() must be strictly negative here. text3 uses the same test, so
        // these two literals are available together.
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06e4\u06e0\u06e0";
        }
        return text;
    }

    public static String text13() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e1\u06e1\u06e3";
        }
        return text;
    }

    public static byte getDifficulty() {
        byte result = 0;
        if (gateSelf() > 0) {
            // TileMapRenderer.difficulty is a byte and stays one. The guard-failed 0 is
            // indistinguishable from a stored difficulty of 0.
            result = TileMapRenderer.difficulty;
        }
        return result;
    }

    public static String text14() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e4\u06e8\u06e7";
        }
        return text;
    }

    public static String text15() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e2\u06e1\u06e2";
        }
        return text;
    }

    public static String text16() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e6\u06e5\u06e1";
        }
        return text;
    }

    public static boolean isBlockedBoard(Object target) {
        boolean result = false;
        if (ValueLookup.gateValueLookup() > 0) {
            // Calls the board's own isBlocked only for a strictly positive
            // ValueLookup.gateValueLookup(). Otherwise the board is reported as not blocked.
            result = ((Board) target).isBlocked();
        }
        return result;
    }

    public static Listing[] getBodySlots(Object target) {
        Listing[] result = null;
        if (StringUtil.areaAccessors() < 0) {
            // The array returned is the board's own, so writing into it changes the board's slots.
            // The read needs a strictly negative StringUtil.areaAccessors().
            result = ((Board) target).bodySlots;
        }
        return result;
    }

    public static String text17() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e6\u06df\u06e6";
        }
        return text;
    }

    public static String getLabelED() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // Point.labelED is read for ArrayUtil.gateArrayUtil() at zero or above.
            text = Point.labelED;
        }
        return text;
    }

    public static String getLabelDB() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = Point.labelDB;
        }
        return text;
    }

    public static boolean canSpawnHere(Object target) {
        boolean result = false;
        if (StringUtil.areaAccessors() < 0) {
            // Unlike the field readers, this passes the board to the static Board.canSpawn instead
            // of calling a method on it. The cast to Board still happens first, and only under a
            // negative StringUtil.areaAccessors().
            result = Board.canSpawn((Board) target);
        }
        return result;
    }

    public static String text18() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e5\u06e1\u06e2";
        }
        return text;
    }

    public static String text19() {
        String text = null;
        if (Defaults.count() >= 0) {
            // Defaults.count() at zero or above gives the literal, so a count of 0 does not
            // suppress it.
            text = "\u06e4\u06e0\u06e7";
        }
        return text;
    }

    public static String text20() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e2\u06e4\u06e1";
        }
        return text;
    }

    public static String text21() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e8\u06e7\u06df";
        }
        return text;
    }

    public static String text22() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e6\u06e0\u06e3";
        }
        return text;
    }

    public static String text23() {
        String text = null;
        // Non-strict StringTable.areaStrings() test; the literal comes back for zero or negative
        // values.
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e1\u06df\u06e2";
        }
        return text;
    }

    public static String text24() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06e3\u06e8\u06e6";
        }
        return text;
    }

    public static String text25() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e0\u06e5\u06e1";
        }
        return text;
    }

    public static String getLabelB() {
        String text = null;
        // Point.labelB is read under gateSelf() > 0, which fails both for a negative
        // FieldReader.codeOf result and for one exactly equal to 0x1ab602.
        if (gateSelf() > 0) {
            text = Point.labelB;
        }
        return text;
    }

    // Guard value computed from a fixed key.
    public static int gateSelf() {
        // XOR with 0x1ab602, whose sign bit is clear, keeps the sign of FieldReader.codeOf's
        // result. The value is zero only when codeOf returns exactly 0x1ab602; for example, codeOf
        // returning 0 gives 0x1ab602, which is positive.
        return 0x1ab602 ^ FieldReader.codeOf("\u06e3\u06df\u06e7");
    }

    public static void sendQuaternaryOn(Object target, int value) {
        // value goes unchanged to PacketSender.sendQuaternary whenever Defaults.count() is zero or
        // above.
        if (Defaults.count() >= 0) {
            ((PacketSender) target).sendQuaternary(value);
        }
    }

    public static String[] getLabelFV() {
        String[] result = null;
        if (StringTable.areaStrings() < 0) {
            // Returns the shared Point.labelsFV array itself, so element writes through the result
            // are visible to every other reader.
            result = Point.labelsFV;
        }
        return result;
    }

    public static void startSocket(Object target) {
        // SocketSession.start is called only for a strictly negative StringTable.areaStrings().
        // Any exception from start propagates to the caller unchanged.
        if (StringTable.areaStrings() < 0) {
            ((SocketSession) target).start();
        }
    }

    public static void enterMenu(Object target) {
        // MenuScreen.enter is called only for a strictly negative StringUtil.areaAccessors(). The
        // screen is not entered at zero.
        if (StringUtil.areaAccessors() < 0) {
            ((MenuScreen) target).enter();
        }
    }

    public static String getLabelHL() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = Point.labelHL;
        }
        return text;
    }

    public static void writeIntTo(Object target, int value) throws IOException {
        // DataOutputStream.writeInt writes four bytes, high byte first; for example, 258 becomes
        // 00 00 01 02. Any IOException comes from the stream and only when
        // StringUtil.areaAccessors() is zero or below.
        if (StringUtil.areaAccessors() <= 0) {
            ((DataOutputStream) target).writeInt(value);
        }
    }

    public static MultiTapEditor getBottomEditor(Object target) {
        MultiTapEditor result = null;
        if (gateSelf() >= 0) {
            // Returns the dialog's bottomEditor reference for gateSelf() at zero or above. Editing
            // through it changes the dialog's editor directly.
            result = ((TwoLineDialog) target).bottomEditor;
        }
        return result;
    }

    public static String text26() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06df\u06e8\u06e8";
        }
        return text;
    }

    public static DataOutputStream getOutputStream(Object target) {
        DataOutputStream result = null;
        if (FieldReader.scoreOf() <= 0) {
            // Returns the session's own output stream, so writes through the result share its
            // buffer and position with the session. The read happens for FieldReader.scoreOf() at
            // zero or below.
            result = ((SocketSession) target).output;
        }
        return result;
    }

    public static String[] getLabelGJ() {
        String[] result = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            result = Point.labelsGJ;
        }
        return result;
    }

    public static String getLabelIG() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = Point.labelIG;
        }
        return text;
    }

    public static String text27() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            // A two-character literal, unlike most of its neighbours' three. It is returned when
            // StringUtil.areaAccessors() is zero or below.
            text = "\u06e0\u06df";
        }
        return text;
    }

    public static boolean isEffectActive(Object target) {
        boolean result = false;
        if (FieldReader.scoreOf() < 0) {
            // Strict test: a FieldReader.scoreOf() of 0 reports the effect as inactive without
            // reading it.
            result = ((Effect) target).active;
        }
        return result;
    }

    public static int getGameCounter() {
        int result = 0;
        if (gateSelf() > 0) {
            // GameMidlet.gameCounter is read when gateSelf() is strictly positive. getGameTimer
            // and getTickCount read other counters under different guards.
            result = GameMidlet.gameCounter;
        }
        return result;
    }

    public static void loadSpriteSheets() {
        if (StringTable.areaStrings() < 0) {
            // GameScreen.loadSpriteSheets runs only for a strictly negative
            // StringTable.areaStrings(), unlike loadFrameSet below, which needs gateSelf() at zero
            // or above.
            GameScreen.loadSpriteSheets();
        }
    }

    public static String text28() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e3\u06e3\u06e4";
        }
        return text;
    }

    public static void sortItemsList() {
        if (StringUtil.areaAccessors() < 0) {
            // GameScreen.sortItems runs only when StringUtil.areaAccessors() is strictly negative.
            GameScreen.sortItems();
        }
    }

    public static short[] getBodyLastPosition(Object target) {
        short[] result = null;
        if (StringTable.areaStrings() < 0) {
            // Returns the board's own short array for lastPosition; callers that keep it see later
            // updates made to that same array.
            result = ((Board) target).lastPosition;
        }
        return result;
    }

    public static void addSpriteEntry(short id, int x, int y, byte kind, short frame, int flags) {
        if (ValueLookup.gateValueLookup() > 0) {
            // All six arguments, with the short id, byte kind and short frame kept at their
            // declared widths, go to Sprite.addEntry in the order received. A gateValueLookup() of
            // 0 already skips the add.
            Sprite.addEntry(id, x, y, kind, frame, flags);
        }
    }

    public static String getLabelAA() {
        String text = null;
        if (gateSelf() > 0) {
            text = Point.labelAA;
        }
        return text;
    }

    public static String text29() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e2\u06e5";
        }
        return text;
    }

    public static int getShopCount(Object target) {
        int result = 0;
        if (Defaults.count() > 0) {
            // ShopEntry.count is read only for a strictly positive Defaults.count(), while
            // getShopY uses ArrayUtil.gateArrayUtil() at zero or above.
            result = ((ShopEntry) target).count;
        }
        return result;
    }

    public static String[] getLabelCN() {
        String[] result = null;
        if (Defaults.count() > 0) {
            // Point.labelsCN comes back as the shared array, not a copy, when Defaults.count() is
            // strictly positive.
            result = Point.labelsCN;
        }
        return result;
    }

    public static int getResolverStart(Object target) {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            // The start, end and line offsets of a StringResolver go through three different
            // guards: areaStrings() < 0, gateSelf() > 0 and count() >= 0. Reading start and end
            // together can therefore give one real offset and one 0.
            result = ((StringResolver) target).startOffset;
        }
        return result;
    }

    public static String text30() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e3\u06e6\u06df";
        }
        return text;
    }

    public static int getActionCode() {
        int result = 0;
        if (Defaults.count() >= 0) {
            // GameScreen.actionCode is read when Defaults.count() is zero or above.
            result = GameScreen.actionCode;
        }
        return result;
    }

    public static int[] getCounts(Object target) {
        int[] result = null;
        if (StringUtil.areaAccessors() < 0) {
            // Returns the board's counts array itself; indexing past its length throws in the
            // caller, not here.
            result = ((Board) target).counts;
        }
        return result;
    }

    public static byte[] getLayerSizes(Object target) {
        byte[] result = null;
        if (StringTable.areaStrings() <= 0) {
            // TileLayer.sizes is returned as the layer's own byte array when
            // StringTable.areaStrings() is zero or negative.
            result = ((TileLayer) target).sizes;
        }
        return result;
    }

    public static String text31() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e8\u06df\u06e3";
        }
        return text;
    }

    public static int getListingRarity(Object target) {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            // Listing.rarity is read only for a strictly negative StringTable.areaStrings(),
            // unlike getListingSlot and getListingCount, which need a positive
            // ArrayUtil.gateArrayUtil().
            result = ((Listing) target).rarity;
        }
        return result;
    }

    public static void resetSteering() {
        if (StringUtil.areaAccessors() < 0) {
            // SteeringAgent.reset, showStatus and tick use three different guards here
            // (areaAccessors() < 0, areaStrings() < 0 and gateSelf() > 0), so a reset can be
            // skipped while ticks still run.
            SteeringAgent.reset();
        }
    }

    public static boolean removeFromSync(Object vector, Object element) {
        boolean result = false;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Returns the boolean from SyncVector.removeElement when ArrayUtil.gateArrayUtil() is
            // positive. The guard-failed false reads the same as a failed removal.
            result = ((SyncVector) vector).removeElement(element);
        }
        return result;
    }

    public static String text32() {
        String text = null;
        if (gateSelf() >= 0) {
            text = "\u06e4\u06e0\u06e6";
        }
        return text;
    }

    public static int getCanvasHeight(Object target) {
        int result = 0;
        if (Defaults.count() > 0) {
            // Calls the canvas's canvasHeight method rather than reading a field, so the value is
            // computed by the callee on each call.
            result = ((FullScreenCanvas) target).canvasHeight();
        }
        return result;
    }

    public static String text33() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e1\u06e5\u06df";
        }
        return text;
    }

    public static int getTickCount() {
        int result = 0;
        if (ValueLookup.gateValueLookup() >= 0) {
            // GameScreen.tickCount is read for ValueLookup.gateValueLookup() at zero or above.
            result = GameScreen.tickCount;
        }
        return result;
    }

    public static int getPanelColor() {
        int result = 0;
        if (Defaults.count() >= 0) {
            // UiPainter.panelColor is an int returned as is; the guard-failed 0 is also a valid
            // colour value, so it cannot mark failure.
            result = UiPainter.panelColor;
        }
        return result;
    }

    public static String text34() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e7\u06e2\u06e3";
        }
        return text;
    }

    public static String text35() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e6\u06e6\u06e2";
        }
        return text;
    }

    public static String text36() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06df\u06e4\u06e4";
        }
        return text;
    }

    public static int getAreaY() {
        int result = 0;
        if (StringUtil.areaAccessors() < 0) {
            // GameScreen.areaY is read only for a strictly negative StringUtil.areaAccessors().
            result = GameScreen.areaY;
        }
        return result;
    }

    public static String text37() {
        String text = null;
        if (gateSelf() >= 0) {
            text = "\u06e3\u06e8\u06e3";
        }
        return text;
    }

    public static int getCursorIndex() {
        int result = 0;
        if (Defaults.count() >= 0) {
            // TileMapRenderer.cursorIndex is read when Defaults.count() is zero or above.
            // getSelectedIndex reads a different field under gateSelf() > 0.
            result = TileMapRenderer.cursorIndex;
        }
        return result;
    }

    public static String text38() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e8\u06e7\u06e0";
        }
        return text;
    }

    public static String text39() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06df\u06e2\u06df";
        }
        return text;
    }

    public static int getCellExtent(Object target) {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            // Cell3.extent uses a strict negative StringTable.areaStrings(), while getCellIndex
            // and getCellDepth use the ValueLookup and Defaults guards.
            result = ((Cell3) target).extent;
        }
        return result;
    }

    public static String text40() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06df\u06e1\u06e5";
        }
        return text;
    }

    public static String text41() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e1\u06e5\u06e1";
        }
        return text;
    }

    public static String intToString(int value) {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Integer.toString gives decimal text with a leading minus for negatives, so -42
            // becomes "-42". null comes back when ArrayUtil.gateArrayUtil() is zero or below.
            text = Integer.toString(value);
        }
        return text;
    }

    public static int getTileAt(int x, int y) {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            // x and y go unchanged to TileMapRenderer.tileAt; no bounds check is made here.
            result = TileMapRenderer.tileAt(x, y);
        }
        return result;
    }

    public static ChatState getChatInstance() {
        ChatState result = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // ChatState.instance is read only for a strictly positive ArrayUtil.gateArrayUtil().
            result = ChatState.instance;
        }
        return result;
    }

    public static String text42() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = "\u06e6\u06e1\u06df";
        }
        return text;
    }

    public static void initGeoTables() {
        if (Defaults.count() >= 0) {
            // GeoMath.init runs whenever Defaults.count() is zero or above. Repeated calls each
            // reach init again, because nothing here remembers a previous call.
            GeoMath.init();
        }
    }

    public static String text43() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e4\u06df\u06e4";
        }
        return text;
    }

    public static void encodeTablesOn(Object target, Object firstTable, Object secondTable, int value) {
        // Both tables are cast to SyncVector before the call, so a wrong type in either fails with
        // ClassCastException. value is passed third, in the same order as the parameters.
        if (FieldReader.scoreOf() < 0) {
            ((PacketSender) target).encodeTables((SyncVector) firstTable, (SyncVector) secondTable, value);
        }
    }

    public static String text44() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e5\u06e2\u06df";
        }
        return text;
    }

    public static String text45() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e5\u06e8\u06e7";
        }
        return text;
    }

    public static String getLabelIM() {
        String text = null;
        if (gateSelf() > 0) {
            text = Point.labelIM;
        }
        return text;
    }

    public static void pauseTiles() {
        if (ArrayUtil.gateArrayUtil() > 0) {
            // TileMapRenderer.pause runs only for a strictly positive ArrayUtil.gateArrayUtil().
            TileMapRenderer.pause();
        }
    }

    public static String text46() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e5\u06e6\u06e4";
        }
        return text;
    }

    public static int getScrollOffset() {
        int result = 0;
        if (gateSelf() > 0) {
            // GameScreen.scrollOffset is read through gateSelf() > 0. getCameraX and getPanelWidth
            // read related screen values under ArrayUtil guards.
            result = GameScreen.scrollOffset;
        }
        return result;
    }

    public static Listing[] getEnemies() {
        Listing[] result = null;
        if (StringUtil.areaAccessors() < 0) {
            // Returns the shared GameScreen.enemies array when StringUtil.areaAccessors() is
            // strictly negative.
            result = GameScreen.enemies;
        }
        return result;
    }

    public static String getEditorTitle(Object target) {
        String result = null;
        if (ValueLookup.gateValueLookup() > 0) {
            // MultiTapEditor.title is read for a strictly positive ValueLookup.gateValueLookup().
            // setEditorText and setEditorInputMode use other guards.
            result = ((MultiTapEditor) target).title;
        }
        return result;
    }

    public static void bindThirdHandleOn(Object target, int value) {
        // value goes to PacketSender.bindThirdHandle only for a strictly negative
        // FieldReader.scoreOf(); bindSecondHandleOn uses gateSelf() instead.
        if (FieldReader.scoreOf() < 0) {
            ((PacketSender) target).bindThirdHandle(value);
        }
    }

    public static String text47() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e2\u06e6\u06e3";
        }
        return text;
    }

    public static byte getLabelKind(Object target) {
        byte result = 0;
        if (gateSelf() > 0) {
            // TileLabel.kind is a byte returned without widening.
            result = ((TileLabel) target).kind;
        }
        return result;
    }

    public static void startPlayScreen(Object target) {
        // PlayScreen.start runs for ArrayUtil.gateArrayUtil() at zero or above.
        if (ArrayUtil.gateArrayUtil() >= 0) {
            ((PlayScreen) target).start();
        }
    }

    public static int getChatCounter() {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            // ChatState.counter is read only on a strictly negative StringTable.areaStrings(),
            // while getChatCount reads ChatState.count under gateValueLookup() >= 0.
            result = ChatState.counter;
        }
        return result;
    }

    public static int getLabel2Index(Object target) {
        int result = 0;
        if (gateSelf() >= 0) {
            // Label2.index is read whenever gateSelf() is zero or more, that is, whenever
            // FieldReader.codeOf's result is non-negative.
            result = ((Label2) target).index;
        }
        return result;
    }

    public static String text48() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e6\u06e3\u06e4";
        }
        return text;
    }

    public static String text49() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06e5\u06e6\u06e3";
        }
        return text;
    }

    public static boolean isAllSlotsFilled() {
        boolean result = false;
        if (StringTable.areaStrings() < 0) {
            // Delegates to GameScreen.allSlotsFilled, so the answer is computed at call time. A
            // non-negative StringTable.areaStrings() reports false without calling it.
            result = GameScreen.allSlotsFilled();
        }
        return result;
    }

    public static boolean isStatsDirty(Object target) {
        boolean result = false;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Stats.dirty is reported only for a strictly positive ArrayUtil.gateArrayUtil();
            // otherwise the stats look clean.
            result = ((Stats) target).dirty;
        }
        return result;
    }

    public static String text50() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e7\u06e4\u06df";
        }
        return text;
    }

    public static int getBoardDepth(Object target) {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            // Board.depth uses a strict negative StringTable.areaStrings(), while Cell3.depth in
            // getCellDepth uses Defaults.count() >= 0.
            result = ((Board) target).depth;
        }
        return result;
    }

    public static String getLabelZ() {
        String text = null;
        if (gateSelf() > 0) {
            text = Point.labelZ;
        }
        return text;
    }

    public static String getLabelEH() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = Point.labelEH;
        }
        return text;
    }

    public static String getLabelAB() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = Point.labelAB;
        }
        return text;
    }

    public static String getLabelDX() {
        String text = null;
        if (gateSelf() >= 0) {
            text = Point.labelDX;
        }
        return text;
    }

    public static Listing findUnit(int id) {
        Listing result = null;
        if (Defaults.count() >= 0) {
            // Board.findUnit is called with the id unchanged when Defaults.count() is zero or
            // above.
            result = Board.findUnit(id);
        }
        return result;
    }

    public static boolean getFlagCm(Object target) {
        boolean result = false;
        if (StringUtil.areaAccessors() <= 0) {
            // Board.flagCm is read when StringUtil.areaAccessors() is zero or below.
            result = ((Board) target).flagCm;
        }
        return result;
    }

    public static String text51() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06e4\u06e2\u06e8";
        }
        return text;
    }

    public static String text52() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e5\u06e2\u06e7";
        }
        return text;
    }

    public static String toLowerText(Object source) {
        String text = null;
        if (gateSelf() >= 0) {
            // String.toLowerCase returns a new string when any character changes. A non-String
            // argument throws ClassCastException only when gateSelf() is zero or more.
            text = ((String) source).toLowerCase();
        }
        return text;
    }

    public static int tableSize(Object table) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Hashtable.size counts key-value pairs, so an empty table also gives 0, the same as a
            // guard failure.
            result = ((Hashtable) table).size();
        }
        return result;
    }

    public static String text53() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e0\u06e2\u06e7";
        }
        return text;
    }

    public static int getBoardOriginX(Object target) {
        int result = 0;
        if (Defaults.count() >= 0) {
            // Board.originX is read for Defaults.count() at zero or above, while getBoardBaseX
            // uses ValueLookup.gateValueLookup().
            result = ((Board) target).originX;
        }
        return result;
    }

    public static String text54() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e3\u06e2\u06e3";
        }
        return text;
    }

    public static String getLabelEO() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = Point.labelEO;
        }
        return text;
    }

    public static String getLabelX() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = Point.labelX;
        }
        return text;
    }

    public static short[] getFrameShorts(Object target) {
        short[] result = null;
        if (gateSelf() >= 0) {
            // Returns the frame block's own short array for gateSelf() at zero or above;
            // getFrameBytes returns its byte array under a different guard.
            result = ((FrameBlock) target).shortData;
        }
        return result;
    }

    public static String text55() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e4\u06e0\u06e3";
        }
        return text;
    }

    public static String getStoreString(Object source) {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            // The argument is cast to String and handed to SettingsStore.toText when
            // FieldReader.scoreOf() is zero or below.
            text = SettingsStore.toText((String) source);
        }
        return text;
    }

    public static String text56() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e6\u06e2\u06e2";
        }
        return text;
    }

    public static int getActorStartY(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            // Actor2.startY uses FieldReader.scoreOf() <= 0, while targetY and cellX need
            // ValueLookup.gateValueLookup() > 0.
            result = ((Actor2) target).startY;
        }
        return result;
    }

    public static String text57() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e7\u06e4\u06e7";
        }
        return text;
    }

    public static void updateScreenOf(Object target) {
        // GameScreen.update runs on the given screen for FieldReader.scoreOf() at zero or below.
        if (FieldReader.scoreOf() <= 0) {
            ((GameScreen) target).update();
        }
    }

    public static String text58() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e8\u06e1\u06e5";
        }
        return text;
    }

    public static void sendSeptenaryOn(Object target) {
        // PacketSender.sendSeptenary runs only for a strictly negative FieldReader.scoreOf();
        // sendQuinaryOn uses StringUtil.areaAccessors() <= 0 instead.
        if (FieldReader.scoreOf() < 0) {
            ((PacketSender) target).sendSeptenary();
        }
    }

    public static boolean isFlagH() {
        boolean result = false;
        if (gateSelf() > 0) {
            // Board.flagH and Board.flagR are read under gateSelf() > 0, while flagL needs
            // Defaults.count() > 0.
            result = Board.flagH;
        }
        return result;
    }

    public static void showSteeringStatus() {
        if (StringTable.areaStrings() < 0) {
            SteeringAgent.showStatus();
        }
    }

    public static int getBoardColor(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            // Board.color is read for a strictly positive ValueLookup.gateValueLookup(); the
            // guard-failed 0 is also a valid colour.
            result = ((Board) target).color;
        }
        return result;
    }

    public static boolean isActorFlagged(Object target) {
        boolean result = false;
        if (Defaults.count() >= 0) {
            // Actor3.flagged is read when Defaults.count() is zero or above.
            result = ((Actor3) target).flagged;
        }
        return result;
    }

    public static int getInfoWidth(Object target) {
        int result = 0;
        if (StringTable.areaStrings() <= 0) {
            // Info.width is read for StringTable.areaStrings() at zero or below.
            result = ((Info) target).width;
        }
        return result;
    }

    public static Listing[] getBottomSlots() {
        Listing[] result = null;
        if (StringTable.areaStrings() <= 0) {
            // Returns the shared GameScreen.bottomSlots array when StringTable.areaStrings() is
            // zero or negative.
            result = GameScreen.bottomSlots;
        }
        return result;
    }

    public static String text59() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = "\u06e3\u06e2\u06e0";
        }
        return text;
    }

    public static void buildTileFlagsOf(int value) {
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // value goes unchanged to TileMapRenderer.buildTileFlags whenever
            // ArrayUtil.gateArrayUtil() is zero or above.
            TileMapRenderer.buildTileFlags(value);
        }
    }

    public static String getLabelHY() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = Point.labelHY;
        }
        return text;
    }

    public static int indexOfFrom(Object source, Object part, int start) {
        int result = 0;
        if (StringTable.areaStrings() <= 0) {
            // String.indexOf(String, int) gives -1 when part does not occur at or after start, and
            // a negative start searches from 0. A guard failure returns 0, which looks like a
            // match at the beginning.
            result = ((String) source).indexOf((String) part, start);
        }
        return result;
    }

    public static int getWaveCount(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            // Wave.count is read when FieldReader.scoreOf() is zero or below.
            result = ((Wave) target).count;
        }
        return result;
    }

    public static String text60() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e4\u06df\u06e7";
        }
        return text;
    }

    public static Object putSyncEntry(Object map, Object key, Object value) {
        Object result = null;
        if (gateSelf() >= 0) {
            // Returns whatever SyncMap.put returns for the key; null also means the guard failed.
            // No entry is stored when gateSelf() is negative.
            result = ((SyncMap) map).put(key, value);
        }
        return result;
    }

    public static int getActorCellX(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            // Actor2.cellX shares targetY's guard, so the two are read together or both come back
            // 0.
            result = ((Actor2) target).cellX;
        }
        return result;
    }

    public static String text61() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e1\u06df\u06e5";
        }
        return text;
    }

    public static String text62() {
        String text = null;
        if (gateSelf() >= 0) {
            text = "\u06e7\u06e0\u06e2";
        }
        return text;
    }

    public static void fillBoxOn(int x, int y, int width, int height, Object painter) {
        if (ValueLookup.gateValueLookup() >= 0) {
            // The painter comes last in the parameter list but is cast to Painter before
            // UiPainter.fillBox runs.
            UiPainter.fillBox(x, y, width, height, (Painter) painter);
        }
    }

    public static String text63() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e1\u06e1\u06e5";
        }
        return text;
    }

    public static String text64() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e1\u06e5\u06e3";
        }
        return text;
    }

    public static short getGameTimer() {
        short result = 0;
        if (StringUtil.areaAccessors() < 0) {
            // TileMapRenderer.gameTimer is a short; values above 32767 can only be held as
            // negatives, and the result stays a short.
            result = TileMapRenderer.gameTimer;
        }
        return result;
    }

    public static short getTriggerWidth(Object target) {
        short result = 0;
        if (ValueLookup.gateValueLookup() >= 0) {
            // Trigger.width is read for ValueLookup.gateValueLookup() at zero or above.
            result = ((Trigger) target).width;
        }
        return result;
    }

    public static String[] getLabelCL() {
        String[] result = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            result = Point.labelsCL;
        }
        return result;
    }

    public static void clearPacketOn(Object target) {
        // PacketSender.clear runs only for a strictly positive ArrayUtil.gateArrayUtil().
        if (ArrayUtil.gateArrayUtil() > 0) {
            ((PacketSender) target).clear();
        }
    }

    public static Object elementAt(Object vector, int index) {
        Object result = null;
        if (StringUtil.areaAccessors() < 0) {
            // The index goes unchanged to SyncVector.elementAt, so an out-of-range index fails in
            // that call. Under a non-negative StringUtil.areaAccessors() this returns null
            // instead.
            result = ((SyncVector) vector).elementAt(index);
        }
        return result;
    }

    public static String text65() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e5\u06e2";
        }
        return text;
    }

    public static String getLabelBI() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = Point.labelBI;
        }
        return text;
    }

    public static long getImageTimestamp(Object target) {
        long result = 0L;
        if (FieldReader.scoreOf() <= 0) {
            // ImageEntry.timestamp comes back as a long; 0L also marks a skipped read.
            result = ((ImageEntry) target).timestamp;
        }
        return result;
    }

    public static void moveEntityOn(Object actor, int value) {
        if (ValueLookup.gateValueLookup() >= 0) {
            // The actor is cast to Actor3 and passed, with value, to the static
            // GameScreen.moveActor for gateValueLookup() at zero or above.
            GameScreen.moveActor((Actor3) actor, value);
        }
    }

    public static String text66() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e3\u06e0";
        }
        return text;
    }

    public static String text67() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e8\u06e2\u06e8";
        }
        return text;
    }

    public static void sendQuinaryOn(Object target) {
        // PacketSender.sendQuinary runs when StringUtil.areaAccessors() is zero or below.
        if (StringUtil.areaAccessors() <= 0) {
            ((PacketSender) target).sendQuinary();
        }
    }

    public static String text68() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06df\u06e1\u06e8";
        }
        return text;
    }

    public static String text69() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06df\u06e2";
        }
        return text;
    }

    public static int getPaletteCardY() {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // Palette.cardY is read whenever ArrayUtil.gateArrayUtil() is zero or above.
            result = Palette.cardY;
        }
        return result;
    }

    public static boolean isEnabledN() {
        boolean result = false;
        if (Defaults.count() > 0) {
            result = Board.enabledN;
        }
        return result;
    }

    public static int getParticleValue(Object target) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Particle.value is read only for a strictly positive ArrayUtil.gateArrayUtil().
            result = ((Particle) target).value;
        }
        return result;
    }

    public static boolean isChatReady() {
        boolean result = false;
        if (ValueLookup.gateValueLookup() >= 0) {
            // ChatState.ready is read for ValueLookup.gateValueLookup() at zero or above; a
            // negative value reports not ready.
            result = ChatState.ready;
        }
        return result;
    }

    public static int getListingSlot(Object target) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            result = ((Listing) target).slot;
        }
        return result;
    }

    public static int getSettingsLastIndex() {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            // SettingsStore.lastIndex is read when FieldReader.scoreOf() is zero or below.
            result = SettingsStore.lastIndex;
        }
        return result;
    }

    public static int getTextEntryScore(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            result = ((TextEntry) target).score;
        }
        return result;
    }

    public static int getPanelWidth() {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // GameScreen.panelWidth is read for ArrayUtil.gateArrayUtil() at zero or above.
            result = GameScreen.panelWidth;
        }
        return result;
    }

    public static boolean hasMoreElements(Object enumeration) {
        boolean result = false;
        if (StringUtil.areaAccessors() < 0) {
            // A guard failure returns false, so a loop driven by this method stops at once, as if
            // the enumeration were empty.
            result = ((Enumeration) enumeration).hasMoreElements();
        }
        return result;
    }

    public static String getLabelHP() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = Point.labelHP;
        }
        return text;
    }

    public static void connectHostOn(Object target, Object host) {
        // host is cast to String before NetworkClient.connect. The connect call happens only for a
        // strictly negative FieldReader.scoreOf().
        if (FieldReader.scoreOf() < 0) {
            ((NetworkClient) target).connect((String) host);
        }
    }

    public static int getCenterOffset() {
        int result = 0;
        if (StringUtil.areaAccessors() <= 0) {
            // GameCanvas.centerOffset is read when StringUtil.areaAccessors() is zero or below;
            // getScreenCenterX and getHalfHeight use other guards.
            result = GameCanvas.centerOffset;
        }
        return result;
    }

    public static void tickSteering() {
        if (gateSelf() > 0) {
            SteeringAgent.tick();
        }
    }

    public static String text70() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e7\u06e4\u06e1";
        }
        return text;
    }

    public static String text71() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = "\u06df\u06e0\u06e3";
        }
        return text;
    }

    public static String text72() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e7\u06e1\u06e4";
        }
        return text;
    }

    public static String[] getItemLabels() {
        String[] result = null;
        if (FieldReader.scoreOf() <= 0) {
            // Returns the shared Inventory.itemLabels array for FieldReader.scoreOf() at zero or
            // below.
            result = Inventory.itemLabels;
        }
        return result;
    }

    public static void appendChunkOn(Object target) {
        if (StringTable.areaStrings() < 0) {
            ((PacketSender) target).appendChunk();
        }
    }

    public static String text73() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06df\u06e8\u06e5";
        }
        return text;
    }

    public static boolean isDataBlockDirty(Object target) {
        boolean result = false;
        if (StringTable.areaStrings() < 0) {
            // DataBlock.dirty is read only for a strictly negative StringTable.areaStrings().
            result = ((DataBlock) target).dirty;
        }
        return result;
    }

    public static int getResolverEnd(Object target) {
        int result = 0;
        if (gateSelf() > 0) {
            result = ((StringResolver) target).endOffset;
        }
        return result;
    }

    public static String[] getLabelCV() {
        String[] result = null;
        if (ValueLookup.gateValueLookup() > 0) {
            result = Point.labelsCV;
        }
        return result;
    }

    public static String text74() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e7\u06e8\u06e0";
        }
        return text;
    }

    public static void sendStringTripleOn(Object target, Object first, Object second, Object third) {
        // The three arguments are cast to String in order before PacketSender.sendStringTriple; a
        // non-String in any position throws ClassCastException first.
        if (Defaults.count() > 0) {
            ((PacketSender) target).sendStringTriple((String) first, (String) second, (String) third);
        }
    }

    public static SettingsStore findSettingByName(Object name) {
        SettingsStore result = null;
        if (FieldReader.scoreOf() <= 0) {
            // ItemRegistry.findSetting gets the name cast to String; null comes back on guard
            // failure and whenever the registry returns null.
            result = ItemRegistry.findSetting((String) name);
        }
        return result;
    }

    public static String text75() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e7\u06e7\u06e2";
        }
        return text;
    }

    public static String text76() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e2\u06e2\u06e7";
        }
        return text;
    }

    public static String text77() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e5\u06e5";
        }
        return text;
    }

    public static String getLabelBD() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = Point.labelBD;
        }
        return text;
    }

    public static String text78() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e4\u06e7\u06e3";
        }
        return text;
    }

    public static byte getPrimaryCode() {
        byte result = 0;
        if (Defaults.count() >= 0) {
            // GameMidlet.primaryCode is read for Defaults.count() at zero or above, while
            // secondaryCode needs a strictly negative StringTable.areaStrings().
            result = GameMidlet.primaryCode;
        }
        return result;
    }

    public static void setEditorText(Object target, Object text) {
        // The text is cast to String and handed to MultiTapEditor.setText only for a strictly
        // negative StringTable.areaStrings().
        if (StringTable.areaStrings() < 0) {
            ((MultiTapEditor) target).setText((String) text);
        }
    }

    public static int getBoardRank(Object target) {
        int result = 0;
        if (StringUtil.areaAccessors() < 0) {
            // Board.rank is read for a strictly negative StringUtil.areaAccessors().
            result = ((Board) target).rank;
        }
        return result;
    }

    public static String text79() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e4\u06e1\u06e0";
        }
        return text;
    }

    public static String text80() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = "\u06e5\u06df\u06e7";
        }
        return text;
    }

    public static boolean isPointInRect(int x, int y, int width, int height) {
        boolean result = false;
        if (ValueLookup.gateValueLookup() >= 0) {
            // The four ints go unchanged to GameCanvas.pointInRect, whose boolean is returned; a
            // negative gateValueLookup() gives false without calling it.
            result = GameCanvas.pointInRect(x, y, width, height);
        }
        return result;
    }

    public static String text81() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e1\u06e5\u06e2";
        }
        return text;
    }

    public static String text82() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e5\u06df\u06e3";
        }
        return text;
    }

    public static String text83() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e5\u06e0\u06e6";
        }
        return text;
    }

    public static String getAppName() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            // GameMidlet.appName is read only for a strictly positive
            // ValueLookup.gateValueLookup().
            text = GameMidlet.appName;
        }
        return text;
    }

    public static void setEditorInputMode(Object target, int mode) {
        // mode goes unchanged to MultiTapEditor.setInputMode for a strictly negative
        // StringUtil.areaAccessors().
        if (StringUtil.areaAccessors() < 0) {
            ((MultiTapEditor) target).setInputMode(mode);
        }
    }

    public static String text84() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e1\u06e2\u06e2";
        }
        return text;
    }

    public static boolean isEnabledX() {
        boolean result = false;
        if (StringUtil.areaAccessors() < 0) {
            result = Board.enabledX;
        }
        return result;
    }

    public static void loadFrameSet() {
        if (gateSelf() >= 0) {
            // GameScreen.loadFrameSet runs whenever gateSelf() is zero or above.
            GameScreen.loadFrameSet();
        }
    }

    public static String text85() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e7\u06e5\u06e3";
        }
        return text;
    }

    public static LineBuffer addNavigatorEntry(Object target, Object name) {
        LineBuffer result = null;
        if (StringUtil.areaAccessors() <= 0) {
            // name is cast to String and passed to Navigator.addEntry, and the LineBuffer it
            // returns comes back as is.
            result = ((Navigator) target).addEntry((String) name);
        }
        return result;
    }

    public static String getLabelIX() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = Point.labelIX;
        }
        return text;
    }

    public static void sendPacketOn(Object channel, Object packet) {
        // The channel and packet are cast to Channel and PacketBuffer in that order; Channel.send
        // runs for ArrayUtil.gateArrayUtil() at zero or above.
        if (ArrayUtil.gateArrayUtil() >= 0) {
            ((Channel) channel).send((PacketBuffer) packet);
        }
    }

    public static String[] getLabelIP() {
        String[] result = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            result = Point.labelsIP;
        }
        return result;
    }

    public static void flushPageOn(Object target, int page) {
        // page goes unchanged to PacketSender.flushPage when FieldReader.scoreOf() is zero or
        // below.
        if (FieldReader.scoreOf() <= 0) {
            ((PacketSender) target).flushPage(page);
        }
    }

    public static int readBytes(Object stream, Object buffer) throws IOException {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            // InputStream.read(byte[]) blocks until data arrives and returns the count read, or -1
            // at end of stream; an empty buffer gives 0 at once. A guard failure also returns 0,
            // the same as an empty read.
            result = ((InputStream) stream).read((byte[]) buffer);
        }
        return result;
    }

    public static void cancelCloseWait() {
        if (FieldReader.scoreOf() < 0) {
            // StateGate.cancelCloseWait runs only for a strictly negative FieldReader.scoreOf().
            StateGate.cancelCloseWait();
        }
    }

    public static FrameBlock[] getFrameBlocks(Object target) {
        FrameBlock[] result = null;
        if (StringTable.areaStrings() <= 0) {
            // Returns the sequence's own FrameBlock array for StringTable.areaStrings() at zero or
            // below.
            result = ((SpriteSequence) target).frames;
        }
        return result;
    }

    public static int getSelectedIndex() {
        int result = 0;
        if (gateSelf() > 0) {
            result = TileMapRenderer.selectedIndex;
        }
        return result;
    }

    public static boolean isFlagL() {
        boolean result = false;
        if (Defaults.count() > 0) {
            result = Board.flagL;
        }
        return result;
    }

    public static int getCameraX() {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            result = GameScreen.cameraX;
        }
        return result;
    }

    public static int getHalfHeight() {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // GameCanvas.halfHeight is read only for a strictly positive
            // ArrayUtil.gateArrayUtil().
            result = GameCanvas.halfHeight;
        }
        return result;
    }

    public static String getLabelDK() {
        String text = null;
        if (gateSelf() > 0) {
            text = Point.labelDK;
        }
        return text;
    }

    public static byte getSecondaryCode() {
        byte result = 0;
        if (StringTable.areaStrings() < 0) {
            result = GameMidlet.secondaryCode;
        }
        return result;
    }

    public static String text86() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e7\u06e7\u06df";
        }
        return text;
    }

    public static String text87() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e4\u06e1\u06e6";
        }
        return text;
    }

    public static String text88() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = "\u06e5\u06e1\u06e1";
        }
        return text;
    }

    public static int getShopY(Object target) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // ShopEntry.y is read for ArrayUtil.gateArrayUtil() at zero or above.
            result = ((ShopEntry) target).y;
        }
        return result;
    }

    public static String text89() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06df\u06e7\u06e4";
        }
        return text;
    }

    public static String text90() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06e7\u06e1\u06e3";
        }
        return text;
    }

    public static String text91() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e4\u06e6\u06e2";
        }
        return text;
    }

    public static String text92() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e1\u06e8\u06e1";
        }
        return text;
    }

    public static PopupMenu createPopup(Object title, int value, Object board) {
        PopupMenu result = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // title is cast to String and board to Board before PopupMenu.create; both casts run
            // only for a strictly positive ArrayUtil.gateArrayUtil().
            result = PopupMenu.create((String) title, value, (Board) board);
        }
        return result;
    }

    public static String text93() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06df\u06df";
        }
        return text;
    }

    public static String getLabelGP() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = Point.labelGP;
        }
        return text;
    }

    public static int getBoardZOrder(Object target) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Board.zOrder is read only for a strictly positive ArrayUtil.gateArrayUtil().
            result = ((Board) target).zOrder;
        }
        return result;
    }

    public static int getTileRepeat(Object target) {
        int result = 0;
        if (gateSelf() >= 0) {
            // TileCursor.repeat is read whenever gateSelf() is zero or more.
            result = ((TileCursor) target).repeat;
        }
        return result;
    }

    public static void onEventOn(Object target, byte kind, int key) {
        // kind stays a byte and key an int as they reach SpriteGroup.onEvent.
        if (Defaults.count() >= 0) {
            ((SpriteGroup) target).onEvent(kind, key);
        }
    }

    public static String getLabelEJ() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = Point.labelEJ;
        }
        return text;
    }

    public static String getLabelBE() {
        String text = null;
        if (Defaults.count() > 0) {
            text = Point.labelBE;
        }
        return text;
    }

    public static String text94() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e2\u06e6\u06e5";
        }
        return text;
    }

    public static boolean isBonusActive(Object target) {
        boolean result = false;
        if (ValueLookup.gateValueLookup() > 0) {
            // Board.bonusActive is reported only for a strictly positive
            // ValueLookup.gateValueLookup(); otherwise the bonus looks inactive.
            result = ((Board) target).bonusActive;
        }
        return result;
    }

    public static TimeZone getTimeZoneFor(Object id) {
        TimeZone result = null;
        if (Defaults.count() >= 0) {
            // The id is cast to String and handed to TimeZone.getTimeZone whenever
            // Defaults.count() is zero or above.
            result = TimeZone.getTimeZone((String) id);
        }
        return result;
    }

    public static String text95() {
        String text = null;
        if (gateSelf() >= 0) {
            text = "\u06e2\u06e7\u06e0";
        }
        return text;
    }

    public static String getMainSubtitle() {
        String text = null;
        if (gateSelf() > 0) {
            // MainMenu2.subtitle is read when gateSelf() is strictly positive.
            text = MainMenu2.subtitle;
        }
        return text;
    }

    public static String getLabelFW() {
        String text = null;
        if (gateSelf() > 0) {
            text = Point.labelFW;
        }
        return text;
    }

    public static short convertItemId(short id) {
        short result = 0;
        if (gateSelf() >= 0) {
            // The short id goes to ItemRegistry2.convert, and its short result is returned; 0 also
            // means the guard failed.
            result = ItemRegistry2.convert(id);
        }
        return result;
    }

    public static void sendIntOn(Object target, int value) {
        // PacketSender.sendInt runs when FieldReader.scoreOf() is zero or below.
        if (FieldReader.scoreOf() <= 0) {
            ((PacketSender) target).sendInt(value);
        }
    }

    public static NetworkClient getNetworkClient() {
        NetworkClient result = null;
        if (gateSelf() >= 0) {
            // NetworkClient.getInstance is called whenever gateSelf() is zero or more.
            result = NetworkClient.getInstance();
        }
        return result;
    }

    public static int getListingCount(Object target) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            result = ((Listing) target).count;
        }
        return result;
    }

    public static byte getColorScheme() {
        byte result = 0;
        if (StringUtil.areaAccessors() <= 0) {
            // TileMapRenderer.colorScheme is read when StringUtil.areaAccessors() is zero or
            // below.
            result = TileMapRenderer.colorScheme;
        }
        return result;
    }

    public static int getBonusCount(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() < 0) {
            // GameScreen.bonusCount is read only for a strictly negative FieldReader.scoreOf().
            result = ((GameScreen) target).bonusCount;
        }
        return result;
    }

    public static ImageDecoder getImageDecoder() {
        ImageDecoder result = null;
        if (ValueLookup.gateValueLookup() > 0) {
            // ImageDecoder.getInstance is called only for a strictly positive
            // ValueLookup.gateValueLookup().
            result = ImageDecoder.getInstance();
        }
        return result;
    }

    public static String getLabelIJ() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = Point.labelIJ;
        }
        return text;
    }

    public static int getPainterScale() {
        int result = 0;
        if (StringTable.areaStrings() <= 0) {
            // Painter.scale is read for StringTable.areaStrings() at zero or below.
            result = Painter.scale;
        }
        return result;
    }

    public static Actor3 getLayerItem(Object target) {
        Actor3 result = null;
        if (StringUtil.areaAccessors() <= 0) {
            // Returns the LayerEntry's actor reference when StringUtil.areaAccessors() is zero or
            // below; getLayerIndex uses ValueLookup.gateValueLookup() > 0.
            result = ((LayerEntry) target).actor;
        }
        return result;
    }

    public static int getBodyCount(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            result = ((Board) target).bodyCount;
        }
        return result;
    }

    public static AnimatedObject getBestMove(Object target) {
        AnimatedObject result = null;
        if (FieldReader.scoreOf() < 0) {
            // Board.bestMove is read only for a strictly negative FieldReader.scoreOf().
            result = ((Board) target).bestMove;
        }
        return result;
    }

    public static void writeShortTo(Object target, int value) throws IOException {
        if (StringUtil.areaAccessors() <= 0) {
            ((DataOutputStream) target).writeShort(value);
        }
    }

    public static String text96() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e4\u06e2";
        }
        return text;
    }

    public static boolean isBoardChecked(Object target) {
        boolean result = false;
        if (Defaults.count() >= 0) {
            // Board.checked is read whenever Defaults.count() is zero or above.
            result = ((Board) target).checked;
        }
        return result;
    }

    public static String getLabelHF() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = Point.labelHF;
        }
        return text;
    }

    public static String text97() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e6\u06e7\u06e0";
        }
        return text;
    }

    public static String getLabelER() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = Point.labelER;
        }
        return text;
    }

    public static String[] getLabelGG() {
        String[] result = null;
        if (StringUtil.areaAccessors() < 0) {
            result = Point.labelsGG;
        }
        return result;
    }

    public static boolean isScreenActive() {
        boolean result = false;
        if (gateSelf() > 0) {
            // GameScreen.active is read under gateSelf() > 0, so a FieldReader.codeOf result equal
            // to 0x1ab602 reports the screen as inactive.
            result = GameScreen.active;
        }
        return result;
    }

    public static int[] getMidletValues() {
        int[] result = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Returns the shared GameMidlet.values array for a strictly positive
            // ArrayUtil.gateArrayUtil().
            result = GameMidlet.values;
        }
        return result;
    }

    public static boolean isFlagR() {
        boolean result = false;
        if (gateSelf() > 0) {
            result = Board.flagR;
        }
        return result;
    }

    public static String text98() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e0\u06df\u06e7";
        }
        return text;
    }

    public static String text99() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e4\u06e2\u06e6";
        }
        return text;
    }

    public static int getChatCount() {
        int result = 0;
        if (ValueLookup.gateValueLookup() >= 0) {
            result = ChatState.count;
        }
        return result;
    }

    public static SyncVector getNavigatorNames(Object target) {
        SyncVector result = null;
        if (FieldReader.scoreOf() < 0) {
            // Returns the navigator's own names vector for a strictly negative
            // FieldReader.scoreOf().
            result = ((Navigator) target).names;
        }
        return result;
    }

    public static String text100() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e8\u06e3\u06e3";
        }
        return text;
    }

    public static int randomRangeValue(int low, int high) {
        int result = 0;
        if (StringUtil.areaAccessors() < 0) {
            // low and high go to GeoMath.randomRange in that order; no check here that low is not
            // above high.
            result = GeoMath.randomRange(low, high);
        }
        return result;
    }

    public static String text101() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e7\u06e0\u06e7";
        }
        return text;
    }

    public static void appendIntOn(Object target, int value) {
        // PacketSender.appendInt runs only for a strictly positive ValueLookup.gateValueLookup().
        if (ValueLookup.gateValueLookup() > 0) {
            ((PacketSender) target).appendInt(value);
        }
    }

    public static int getFirstByteOf(Object source) {
        int result = 0;
        if (StringUtil.areaAccessors() < 0) {
            // The source is cast to String for SettingsStore.firstByte only under a strictly
            // negative StringUtil.areaAccessors().
            result = SettingsStore.firstByte((String) source);
        }
        return result;
    }

    public static String text102() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06df\u06e3\u06e0";
        }
        return text;
    }

    public static String text103() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e1\u06e6\u06e7";
        }
        return text;
    }

    public static String text104() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06e0\u06e2\u06e5";
        }
        return text;
    }

    public static String text105() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e3\u06e4\u06e8";
        }
        return text;
    }

    public static String text106() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06e8\u06e0";
        }
        return text;
    }

    public static void tickMenuGame() {
        if (ArrayUtil.gateArrayUtil() > 0) {
            // GameCanvas.tick runs only for a strictly positive ArrayUtil.gateArrayUtil().
            GameCanvas.tick();
        }
    }

    public static int getResolverLine(Object target) {
        int result = 0;
        if (Defaults.count() >= 0) {
            result = ((StringResolver) target).lineOffset;
        }
        return result;
    }

    public static boolean isEmptyMode() {
        boolean result = false;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // GameScreen.emptyMode is read for ArrayUtil.gateArrayUtil() at zero or above, while
            // isPaused needs a negative StringTable.areaStrings().
            result = GameScreen.emptyMode;
        }
        return result;
    }

    public static boolean isPaused() {
        boolean result = false;
        if (StringTable.areaStrings() < 0) {
            result = GameCanvas.paused;
        }
        return result;
    }

    public static String text107() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e2\u06e6\u06e6";
        }
        return text;
    }

    public static Listing copyListing(Object target) {
        Listing result = null;
        if (Defaults.count() > 0) {
            // Returns whatever Listing.copy produces for a strictly positive Defaults.count(); at
            // zero or below, no copy is made and null comes back.
            result = ((Listing) target).copy();
        }
        return result;
    }

    public static String text108() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e8\u06e6\u06e8";
        }
        return text;
    }

    public static String emptyText() {
        String text = null;
        // Returns an empty literal for StringTable.areaStrings() at zero or below and null above
        // it. readText starts both of its tables from this result.
        if (StringTable.areaStrings() <= 0) {
            text = "";
        }
        return text;
    }

    public static String getLabelIV() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = Point.labelIV;
        }
        return text;
    }

    public static boolean isListingPinned(Object target) {
        boolean result = false;
        if (FieldReader.scoreOf() < 0) {
            // Listing.pinned is read only for a strictly negative FieldReader.scoreOf().
            result = ((Listing) target).pinned;
        }
        return result;
    }

    public static void advanceSprite3(Object target) {
        // Sprite3.advance runs only for a strictly positive ArrayUtil.gateArrayUtil().
        if (ArrayUtil.gateArrayUtil() > 0) {
            ((Sprite3) target).advance();
        }
    }

    public static SessionTask getChatTask() {
        SessionTask result = null;
        if (FieldReader.scoreOf() <= 0) {
            result = ChatState.task;
        }
        return result;
    }

    public static String getLabelEN() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = Point.labelEN;
        }
        return text;
    }

    public static String combineLabels(Object first, Object second) {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            // Both parts are cast to String and passed, first then second, to Point.combine for
            // StringTable.areaStrings() at zero or below.
            text = Point.combine((String) first, (String) second);
        }
        return text;
    }

    public static SyncVector getBoardEntries(Object target) {
        SyncVector result = null;
        if (StringTable.areaStrings() <= 0) {
            result = ((Board) target).entries;
        }
        return result;
    }

    public static boolean isKnownKey(Object key) {
        boolean result = false;
        if (StringTable.areaStrings() < 0) {
            // The key is cast to String for ChatState.isKnownKey only under a strictly negative
            // StringTable.areaStrings(); otherwise every key reports unknown.
            result = ChatState.isKnownKey((String) key);
        }
        return result;
    }

    public static String getLabelDH() {
        String text = null;
        if (gateSelf() >= 0) {
            text = Point.labelDH;
        }
        return text;
    }

    public static String text109() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06e3\u06e3";
        }
        return text;
    }

    public static String[] getLabelCC() {
        String[] result = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            result = Point.labelsCC;
        }
        return result;
    }

    public static String xorShortsToString(short[] data, int offset, int length, int key) {
        // Output has exactly length characters. A negative length throws
        // NegativeArraySizeException, and zero yields an empty string.
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            // Reads data[offset] through data[offset + length - 1]. If that range runs past the
            // array, ArrayIndexOutOfBoundsException is thrown partway and nothing is returned.
            if (index >= length) {
                break;
            }
            // Each short is sign-extended to int before the XOR, so for example (short) 0x8001
            // becomes 0xFFFF8001, and key bits above 15 also reach value.
            int value = data[offset + index] ^ key;
            // The char cast keeps only the low 16 bits, which drops the sign extension and high
            // key bits; with key 0x0003, the short 0x0041 gives the char 0x0042.
            chars[index] = (char) value;
            index++;
        }
        return new String(chars);
    }

    public static String text110() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e5\u06e5\u06e7";
        }
        return text;
    }

    public static String text111() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = "\u06e5\u06e1\u06e4";
        }
        return text;
    }

    public static int getCalendarField(Object calendar, int field) {
        int result = 0;
        if (StringTable.areaStrings() <= 0) {
            // Calendar.get receives the field number unchanged; the calendar is cast only when
            // StringTable.areaStrings() is zero or below.
            result = ((Calendar) calendar).get(field);
        }
        return result;
    }

    public static String text112() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e1\u06e7\u06e2";
        }
        return text;
    }

    public static int getListingQuantity(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            // Listing.quantity is read for FieldReader.scoreOf() at zero or below, while
            // Listing.count needs a positive ArrayUtil.gateArrayUtil().
            result = ((Listing) target).quantity;
        }
        return result;
    }

    public static int getBottomEdge() {
        int result = 0;
        if (Defaults.count() > 0) {
            // GameScreen.bottomEdge is read only for a strictly positive Defaults.count().
            result = GameScreen.bottomEdge;
        }
        return result;
    }

    public static String text113() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e1\u06e1\u06e2";
        }
        return text;
    }

    public static String text114() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e2\u06e2\u06df";
        }
        return text;
    }

    // Decodes character pairs through a generated digit table and XORs the bytes with a generated key.
    public static String readText(String encoded) {
        // digits and key both start from emptyText()'s result and grow over the fifteen rounds
        // below.
        String digits = emptyText();
        String key = emptyText();
        // Fifteen rounds, with round running from 0 to 14. Each round builds a fresh StringBuffer,
        // appends the text so far and one more piece, and converts it back, so both strings only
        // grow.
        for (int round = 0; round < 15; round++) {
            // digits gains StringUtil.intToText(round) in each round. Later each input character
            // is replaced by the position where it first appears in digits.
            digits = StringUtil.bufferToString(StringUtil.appendText(StringUtil.appendText(new StringBuffer(), digits), StringUtil.intToText(round)));
            // key gains one code per round from ValueLookup.appendRandomCode, fed
            // (int)(ValueLookup.random() * 10) XOR round. For example, a random() result of 0.37
            // gives 3, and in round 5 the value passed is 3 ^ 5 = 6.
            key = StringUtil.bufferToString(ValueLookup.appendRandomCode(StringUtil.appendText(new StringBuffer(), key), (int) (ValueLookup.random() * 10) ^ round));
        }
        // The initial capacity is half the input length because each output byte takes two input
        // characters. It is only a starting size, and ByteArrayOutputStream grows when needed.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(StringUtil.length(encoded) / 2);
        while (StringUtil.length(encoded) > 0) {
            // Each byte packs two positions in digits: the one for charAt(encoded, -2) goes into
            // the high four bits, and the one for charAt(encoded, -1) into the low four. For
            // example, positions 3 and 10 give 3 << 4 | 10 = 58.
            Defaults.writeByte(stream, indexOfChar(digits, ValueLookup.charAt(encoded, -2)) << 4 | indexOfChar(digits, ValueLookup.charAt(encoded, -1)));
        }
        byte[] bytes = ArrayUtil.toBytes(stream);
        int length = bytes.length;
        // The key length is taken once after both tables are built, so it stays fixed for the
        // whole masking loop.
        int keyLength = StringUtil.length(key);
        for (int index = 0; index < length; index++) {
            // The key repeats: byte position index uses key position index % keyLength, so with a
            // key of length 4, byte 5 uses key position 1. XOR with 0x21 turns 0x5A into 0x7B. An
            // empty key with any bytes throws ArithmeticException.
            bytes[index] = (byte) (bytes[index] ^ ValueLookup.charAt(key, index % keyLength));
        }
        // new String(byte[]) decodes with the platform's default character encoding, so the text
        // produced for bytes above 127 depends on the device.
        return new String(bytes);
    }

    public static String text115() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e7\u06df\u06e3";
        }
        return text;
    }

    public static Listing[] getActors() {
        Listing[] result = null;
        if (gateSelf() > 0) {
            // Returns the shared GameScreen.actors array when gateSelf() is strictly positive.
            result = GameScreen.actors;
        }
        return result;
    }

    public static void bindSecondHandleOn(Object target) {
        // PacketSender.bindSecondHandle runs only when gateSelf() is strictly positive.
        if (gateSelf() > 0) {
            ((PacketSender) target).bindSecondHandle();
        }
    }

    public static int getRetryCount(Object target) {
        int result = 0;
        if (gateSelf() > 0) {
            // SocketSession.retryCount is read under gateSelf() > 0; 0 also marks a skipped read.
            result = ((SocketSession) target).retryCount;
        }
        return result;
    }

    public static int getScreenCenterX() {
        int result = 0;
        if (FieldReader.scoreOf() < 0) {
            // GameCanvas.screenCenterX is read only for a strictly negative FieldReader.scoreOf().
            result = GameCanvas.screenCenterX;
        }
        return result;
    }

    public static int getGridState(Object target) {
        int result = 0;
        if (FieldReader.scoreOf() <= 0) {
            // Calls the board's gridState method for FieldReader.scoreOf() at zero or below, so
            // the value is computed on each call.
            result = ((Board) target).gridState();
        }
        return result;
    }

    public static void resetScroll(Object target) {
        // ScrollState.reset runs only for a strictly positive ArrayUtil.gateArrayUtil(), while
        // configureScrollState uses the same guard.
        if (ArrayUtil.gateArrayUtil() > 0) {
            ((ScrollState) target).reset();
        }
    }

    public static String text116() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e2\u06e5\u06e7";
        }
        return text;
    }

    public static int indexOfChar(Object source, int character) {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // String.indexOf(int) gives -1 when the character is absent. readText relies on this
            // method to map each input character to a position in its digit table.
            result = ((String) source).indexOf(character);
        }
        return result;
    }

    public static String[] getLabelC() {
        String[] result = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            result = Point.labelsC;
        }
        return result;
    }

    public static boolean isEditorValid(Object target) {
        boolean result = false;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // MultiTapEditor.valid is read only for a strictly positive ArrayUtil.gateArrayUtil();
            // otherwise the editor reports invalid.
            result = ((MultiTapEditor) target).valid;
        }
        return result;
    }

    public static byte getTileRefDepth(Object target) {
        byte result = 0;
        if (FieldReader.scoreOf() <= 0) {
            // TileRef.depth is a byte returned as is when FieldReader.scoreOf() is zero or below.
            result = ((TileRef) target).depth;
        }
        return result;
    }

    public static String text117() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e7\u06e4";
        }
        return text;
    }

    public static String text118() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06e0\u06e2\u06e3";
        }
        return text;
    }

    public static short[] getChatShorts() {
        short[] result = null;
        if (FieldReader.scoreOf() <= 0) {
            // Returns ChatState.shortTable itself when FieldReader.scoreOf() is zero or below;
            // getChatIntTable returns ChatState.intTable under ValueLookup.gateValueLookup() >= 0.
            result = ChatState.shortTable;
        }
        return result;
    }

    public static String text119() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e6\u06e0\u06e2";
        }
        return text;
    }

    public static String text120() {
        String text = null;
        if (gateSelf() > 0) {
            text = "\u06df\u06e1\u06e1";
        }
        return text;
    }

    public static String text121() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e2\u06e8";
        }
        return text;
    }

    public static boolean isAgentActive() {
        boolean result = false;
        if (FieldReader.scoreOf() < 0) {
            // Agent.active is read only for a strictly negative FieldReader.scoreOf().
            result = Agent.active;
        }
        return result;
    }

    public static boolean isListingFlagged(Object target) {
        boolean result = false;
        if (Defaults.count() > 0) {
            // Listing.flagged is read for a strictly positive Defaults.count(), while
            // Actor3.flagged in isActorFlagged needs only zero or above.
            result = ((Listing) target).flagged;
        }
        return result;
    }

    public static String[] getLabelHS() {
        String[] result = null;
        if (StringTable.areaStrings() < 0) {
            result = Point.labelsHS;
        }
        return result;
    }

    public static String getLabelBS() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = Point.labelBS;
        }
        return text;
    }

    public static String text122() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06df\u06e2\u06e3";
        }
        return text;
    }

    public static String getLabelBK() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = Point.labelBK;
        }
        return text;
    }

    public static byte getCellFlags(Object target) {
        byte result = 0;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // Cell2.flags is a byte, so a caller testing its high bit after widening sees a
            // negative int.
            result = ((Cell2) target).flags;
        }
        return result;
    }

    public static int[] getReadyArray() {
        int[] result = null;
        if (gateSelf() > 0) {
            // Returns the shared GameScreen.readyStates array when gateSelf() is strictly
            // positive.
            result = GameScreen.readyStates;
        }
        return result;
    }

    public static boolean isDialogOpen() {
        boolean result = false;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // GameScreen.dialogOpen is read for ArrayUtil.gateArrayUtil() at zero or above.
            result = GameScreen.dialogOpen;
        }
        return result;
    }

    public static int getBoardCount() {
        int result = 0;
        if (StringUtil.areaAccessors() <= 0) {
            // Board.boardCount is read when StringUtil.areaAccessors() is zero or below.
            result = Board.boardCount;
        }
        return result;
    }

    public static int getCellDepth(Object target) {
        int result = 0;
        if (Defaults.count() >= 0) {
            result = ((Cell3) target).depth;
        }
        return result;
    }

    public static String[] getLabelIF() {
        String[] result = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            result = Point.labelsIF;
        }
        return result;
    }

    public static int getPageIndex() {
        int result = 0;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // GameScreen.pageIndex is read for ArrayUtil.gateArrayUtil() at zero or above.
            result = GameScreen.pageIndex;
        }
        return result;
    }

    public static String text123() {
        String text = null;
        if (FieldReader.scoreOf() < 0) {
            text = "\u06e5\u06e5\u06df";
        }
        return text;
    }

    public static String text124() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e5\u06e7\u06e1";
        }
        return text;
    }

    public static String text125() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e0\u06e1\u06e5";
        }
        return text;
    }

    public static void updateBoard(Object target) {
        // Board.update runs on the given board when StringTable.areaStrings() is zero or below.
        if (StringTable.areaStrings() <= 0) {
            ((Board) target).update();
        }
    }

    public static String text126() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06df\u06e7\u06e2";
        }
        return text;
    }

    public static void sendFieldsOn(Object target, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        // The seven values are cast to String in order before PacketSender.sendFields, so the
        // first non-String among them throws ClassCastException and no send happens.
        if (ArrayUtil.gateArrayUtil() > 0) {
            ((PacketSender) target).sendFields((String) first, (String) second, (String) third, (String) fourth, (String) fifth, (String) sixth, (String) seventh);
        }
    }

    public static byte[] getFrameBytes(Object target) {
        byte[] result = null;
        if (StringUtil.areaAccessors() < 0) {
            // Returns the frame block's own byte array for a strictly negative
            // StringUtil.areaAccessors().
            result = ((FrameBlock) target).byteData;
        }
        return result;
    }

    public static String getLabelCH() {
        String text = null;
        if (Defaults.count() > 0) {
            text = Point.labelCH;
        }
        return text;
    }

    public static String text127() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e5\u06e5\u06e8";
        }
        return text;
    }

    public static String getLabelAj() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = Point.labelAj;
        }
        return text;
    }

    public static void setCalendarZone(Object calendar, Object zone) {
        // Calendar.setTimeZone receives the zone cast to TimeZone when StringUtil.areaAccessors()
        // is zero or below.
        if (StringUtil.areaAccessors() <= 0) {
            ((Calendar) calendar).setTimeZone((TimeZone) zone);
        }
    }

    public static String text128() {
        String text = null;
        if (Defaults.count() > 0) {
            text = "\u06e3\u06e3\u06e5";
        }
        return text;
    }

    public static int[] getChatIntTable() {
        int[] result = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            result = ChatState.intTable;
        }
        return result;
    }

    public static int getScrollSelectedIndex(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            // ScrollList.selectedIndex is read only for a strictly positive
            // ValueLookup.gateValueLookup(), so a guard failure looks like the first item being
            // selected.
            result = ((ScrollList) target).selectedIndex;
        }
        return result;
    }

    public static String text129() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e6\u06e3\u06e0";
        }
        return text;
    }

    public static String substringFrom(Object source, int start) {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            // String.substring(start) throws StringIndexOutOfBoundsException for a negative start
            // or one past the length; start equal to the length gives an empty string.
            text = ((String) source).substring(start);
        }
        return text;
    }

    public static boolean isDirectionKeyCode(int keyCode) {
        boolean result = false;
        if (ValueLookup.gateValueLookup() >= 0) {
            // keyCode goes unchanged to TileMapRenderer.isDirectionKey for
            // ValueLookup.gateValueLookup() at zero or above.
            result = TileMapRenderer.isDirectionKey(keyCode);
        }
        return result;
    }

    public static String[] getLabelBX() {
        String[] result = null;
        if (StringUtil.areaAccessors() <= 0) {
            result = Point.labelsBX;
        }
        return result;
    }

    public static int getScrollSpacing(Object target) {
        int result = 0;
        if (StringUtil.areaAccessors() <= 0) {
            // ScrollState.spacing is read when StringUtil.areaAccessors() is zero or below.
            result = ((ScrollState) target).spacing;
        }
        return result;
    }

    public static String getLabelBi() {
        String text = null;
        if (StringTable.areaStrings() < 0) {
            text = Point.labelBi;
        }
        return text;
    }

    public static String text130() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = "\u06e4\u06e5";
        }
        return text;
    }

    public static String text131() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e0\u06e7\u06e6";
        }
        return text;
    }

    public static String text132() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() > 0) {
            text = "\u06e6\u06e1";
        }
        return text;
    }

    public static boolean checkScreenCell(int first, int second, int third) {
        boolean result = false;
        if (ArrayUtil.gateArrayUtil() > 0) {
            // The three ints go unchanged to GameScreen.checkCell only for a strictly positive
            // ArrayUtil.gateArrayUtil().
            result = GameScreen.checkCell(first, second, third);
        }
        return result;
    }

    public static void applyScreenValue(int value) {
        if (Defaults.count() >= 0) {
            // value goes unchanged to GameScreen.applyValue whenever Defaults.count() is zero or
            // above.
            GameScreen.applyValue(value);
        }
    }

    public static int getLayerIndex(Object target) {
        int result = 0;
        if (ValueLookup.gateValueLookup() > 0) {
            result = ((LayerEntry) target).index;
        }
        return result;
    }

    public static String getLabelFL() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = Point.labelFL;
        }
        return text;
    }

    public static void clearSyncVector(Object vector) {
        // SyncVector.removeAllElements runs only for a strictly negative
        // StringTable.areaStrings(); otherwise the vector keeps its contents.
        if (StringTable.areaStrings() < 0) {
            ((SyncVector) vector).removeAllElements();
        }
    }

    public static void showMessageBox(Object target) {
        // MessageBox.show runs only when gateSelf() is strictly positive.
        if (gateSelf() > 0) {
            ((MessageBox) target).show();
        }
    }

    public static String text133() {
        String text = null;
        if (FieldReader.scoreOf() <= 0) {
            text = "\u06e2\u06e1\u06e1";
        }
        return text;
    }

    public static Image getFrameImage() {
        Image result = null;
        if (StringUtil.areaAccessors() < 0) {
            // GameScreen.frameImage is read only for a strictly negative
            // StringUtil.areaAccessors().
            result = GameScreen.frameImage;
        }
        return result;
    }

    public static int getSortCursor(Object target) {
        int result = 0;
        if (gateSelf() > 0) {
            // GameScreen.sortCursor is read from the given screen when gateSelf() is strictly
            // positive.
            result = ((GameScreen) target).sortCursor;
        }
        return result;
    }

    public static String text134() {
        String text = null;
        if (ArrayUtil.gateArrayUtil() >= 0) {
            text = "\u06e6\u06e7\u06e3";
        }
        return text;
    }

    public static String text135() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e5\u06e3\u06df";
        }
        return text;
    }

    public static String text136() {
        String text = null;
        if (Defaults.count() >= 0) {
            text = "\u06e7\u06e1\u06e1";
        }
        return text;
    }

    public static String getLabelBW() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = Point.labelBW;
        }
        return text;
    }

    public static boolean hasLocItem(Object target) {
        boolean result = false;
        if (FieldReader.scoreOf() < 0) {
            // The target is cast to Listing and passed to Inventory.locitem only for a strictly
            // negative FieldReader.scoreOf().
            result = Inventory.locitem((Listing) target);
        }
        return result;
    }

    public static int readUnsignedShortFrom(Object stream) throws IOException {
        int result = 0;
        if (gateSelf() >= 0) {
            // DataInputStream.readUnsignedShort reads two bytes, high first, into 0 to 65535, and
            // throws EOFException if the stream ends first; bytes 01 02 give 258.
            result = ((DataInputStream) stream).readUnsignedShort();
        }
        return result;
    }

    public static Widget createWidget(Object name, int value) {
        Widget result = null;
        if (ValueLookup.gateValueLookup() > 0) {
            // name is cast to String for Inventory.createWidget only when
            // ValueLookup.gateValueLookup() is strictly positive.
            result = Inventory.createWidget((String) name, value);
        }
        return result;
    }

    public static int sinValue(int angle) {
        int result = 0;
        if (ValueLookup.gateValueLookup() >= 0) {
            // The angle goes unchanged to GeoMath.sin for gateValueLookup() at zero or above;
            // absValue below needs a negative StringTable.areaStrings().
            result = GeoMath.sin(angle);
        }
        return result;
    }

    public static int absValue(int value) {
        int result = 0;
        if (StringTable.areaStrings() < 0) {
            result = GeoMath.abs(value);
        }
        return result;
    }

    public static String text137() {
        String text = null;
        if (StringTable.areaStrings() <= 0) {
            text = "\u06e5\u06e4\u06e3";
        }
        return text;
    }

    public static String getLabelBP() {
        String text = null;
        if (StringUtil.areaAccessors() <= 0) {
            text = Point.labelBP;
        }
        return text;
    }

    public static String text138() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = "\u06e1\u06e0\u06e4";
        }
        return text;
    }

    public static String text139() {
        String text = null;
        if (ValueLookup.gateValueLookup() > 0) {
            text = "\u06e2\u06e6\u06e1";
        }
        return text;
    }

    public static byte getScreenStateCode() {
        byte result = 0;
        if (Defaults.count() >= 0) {
            // GameScreen.stateCode is a byte read whenever Defaults.count() is zero or above.
            result = GameScreen.stateCode;
        }
        return result;
    }

    public static TileCursor getBoardCursor(Object target) {
        TileCursor result = null;
        if (gateSelf() >= 0) {
            // Returns the board's cursor reference for gateSelf() at zero or more, and
            // updateTileCursor can then drive that same object.
            result = ((Board) target).cursor;
        }
        return result;
    }

    public static String getTextEntrySubtitle(Object target) {
        String result = null;
        if (FieldReader.scoreOf() <= 0) {
            // TextEntry.subtitle and TextEntry.score share the FieldReader.scoreOf() <= 0 guard,
            // so both are read or both default.
            result = ((TextEntry) target).subtitle;
        }
        return result;
    }

    public static String getLabelGA() {
        String text = null;
        if (ValueLookup.gateValueLookup() >= 0) {
            text = Point.labelGA;
        }
        return text;
    }

    public static String getLabelEK() {
        String text = null;
        if (StringUtil.areaAccessors() < 0) {
            text = Point.labelEK;
        }
        return text;
    }

    public static boolean isActorExecutable(Object target) {
        boolean result = false;
        if (StringTable.areaStrings() < 0) {
            // Calls the actor's isExecutable method only for a strictly negative
            // StringTable.areaStrings().
            result = ((Actor3) target).isExecutable();
        }
        return result;
    }

    /**
     * Empty body, so calling it changes nothing.
     */
    public static void clears() {}
}
