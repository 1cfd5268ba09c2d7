/*
 * Collects static helpers that read shared game state, return fixed text and forward calls to
 * other game objects, with each helper gated on a single guard value. Most helpers take an untyped
 * Object, cast it to the expected game type, then read a field or call a method on it. Once the
 * guard passes, a wrong type throws ClassCastException and a null target throws
 * NullPointerException. The guard comes either from one of six helper-class guard methods or from
 * guardFalseValue, and each helper compares it with zero using its own operator. So a guard of
 * exactly zero lets the non-strict checks (>= and <=) through and blocks the strict ones (> and
 * <). Only xorChars and decodeHex do real work: both rebuild text by XOR-ing stored values with a
 * mask or key, and decodeHex writes every byte through writeByte, so its output also depends on
 * that method's guard.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game3.main.GameCanvas;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.ValueLookup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors and call wrappers; each one only reads or calls when its guard value passes,
 * otherwise it yields null, zero or false.
 */
public class Defaults {
    public static int seedOffset = -28;

    public static void clears() {
    }

    /**
     * Computes a guard by XOR-ing a fixed positive integer with what FieldReader.guardCheck
     * returns for a fixed literal. The value is recomputed on every call and never cached, so if
     * guardCheck answered differently between calls, the helpers that use this guard would change
     * their results too.
     */
    public static int guardFalseValue() {
        // The constant's sign bit is clear, so the result's sign bit equals guardCheck's: a
        // negative guardCheck gives a negative guard, and the result is zero only when guardCheck
        // returns this same constant.
        return 0x1aaea2 ^ FieldReader.guardCheck("\u06e1\u06e0\u06e7");
    }

    /**
     * Returns GameCanvas.tiles itself, not a copy, when ArrayUtil's guard is zero or more, so any
     * writes a caller makes into the array change the shared canvas tiles.
     */
    public static Tile[] sourceCells() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return GameCanvas.tiles;
        }
        return null;
    }

    /**
     * Consults SessionStore only when StringPool's guard is strictly positive. A zero or negative
     * guard skips the lookup and yields null, which a caller sees the same way as a null coming
     * back from the store.
     */
    public static Session sessionOrNull(short code) {
        if (StringPool.guardPositive() > 0) {
            return SessionStore.find(code);
        }
        return null;
    }

    /**
     * Uses the same ArrayUtil check as sourceCells, so for one guard result the two either both
     * return their shared objects or both return null.
     */
    public static ScreenState screenOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return GameCanvas.screenState;
        }
        return null;
    }

    /**
     * Strict test: Accessors' guard must be below zero, so a guard of exactly zero yields null
     * here even though the non-strict Accessors checks, such as the one in vtclOrZero, pass on it.
     */
    public static String prefixTextOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e7\u06df\u06e1";
        }
        return null;
    }

    /**
     * Fixed literal behind ValueLookup's non-strict check; because Java interns string literals,
     * every passing call returns the same String instance.
     */
    public static String labelTextOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e4\u06e6\u06df";
        }
        return null;
    }

    /**
     * Reads the active flag of a Board passed as Object. The cast only runs after the guard
     * passes, so a failing guard hides a wrong type or a null and simply reports false.
     */
    public static boolean activeFlagOf(Object target) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Board) target).active;
        }
        return false;
    }

    /**
     * Needs a strictly positive StringPool guard; otherwise the selected title is not read and
     * null comes back.
     */
    public static String titleOfSelected() {
        if (StringPool.guardPositive() > 0) {
            return Info.selectedTitle;
        }
        return null;
    }

    /**
     * Casts key to String and forwards it with index and count to PacketSender.sendText, only for
     * a negative FieldReader guard. Otherwise the call is dropped without any signal to the caller
     * that nothing was sent.
     */
    public static void applyIndexed(Object target, Object key, int index, int count) {
        if (FieldReader.guardNonPositive() < 0) {
            ((PacketSender) target).sendText((String) key, index, count);
        }
    }

    /**
     * Two-character literal, returned when ValueLookup's guard is zero or more.
     */
    public static String textAltOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e6\u06e4";
        }
        return null;
    }

    /**
     * Returns Info.menuItems by reference for a StringPool guard of zero or more; most other
     * StringPool checks in this class need a strictly positive value, so a zero guard passes here
     * but fails there.
     */
    public static String[] stringArrayOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return Info.menuItems;
        }
        return null;
    }

    /**
     * Needs guardFalseValue to be strictly positive; given the XOR in that method, a guardCheck
     * result equal to its constant makes the guard zero and this returns null.
     */
    public static String legendTextOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06e3\u06e2\u06e1";
        }
        return null;
    }

    /**
     * Non-strict StringPool check, unlike the strict one in textTwoOrNull's neighbours such as
     * textFernOrNull; a zero guard still returns the literal.
     */
    public static String localeTextOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e7\u06df\u06e8";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue required; zero or negative gives null instead of
     * Info.hint.
     */
    public static String hintOrNull() {
        if (guardFalseValue() > 0) {
            return Info.hint;
        }
        return null;
    }

    /**
     * Reads Info.prompt under ArrayUtil's non-strict check.
     */
    public static String promptOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Info.prompt;
        }
        return null;
    }

    /**
     * Reads chat.vtcl when Accessors' guard is zero or less, otherwise 0, so a caller cannot tell
     * a blocked read from a stored value of zero.
     */
    public static int vtclOrZero() {
        if (Accessors.guardNonPositive() <= 0) {
            return chat.vtcl;
        }
        return 0;
    }

    /**
     * Casts to ItemInfo and returns its title; the same target passed to stackableOf or iconIdOf
     * is gated by different guards, so one can succeed while another returns its fallback.
     */
    public static String titleOfCell(Object target) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((ItemInfo) target).title;
        }
        return null;
    }

    /**
     * Returns Animation.frameTable only for a strictly positive ArrayUtil guard. For example, a
     * guard of 0 lets sourceCells return the tile array but makes this return null.
     */
    public static int[][] gridTable() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Animation.frameTable;
        }
        return null;
    }

    /**
     * Strictly negative StringDecoder guard required; 0 is also what a blocked read returns, so a
     * real count of zero looks the same.
     */
    public static int npcCountOrZero() {
        if (StringDecoder.guardNonPositive() < 0) {
            return chat.npcnbk;
        }
        return 0;
    }

    /**
     * Casts both arguments to String and returns compareTo's result: negative when left sorts
     * first (for example, "a" against "b" gives -1), positive when it sorts later. A blocked guard
     * returns 0, which reads as equal, and a null right argument throws NullPointerException once
     * the guard passes.
     */
    public static int compareStrings(Object left, Object right) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((String) left).compareTo((String) right);
        }
        return 0;
    }

    /**
     * Each font getter uses a different guard (small, medium, large and default), so some fonts
     * can be available while others come back null for the same guard state.
     */
    public static Font largeFontOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Font.largeFont;
        }
        return null;
    }

    /**
     * Strict ArrayUtil check; a zero guard gives null.
     */
    public static String textSevenOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e7\u06e4\u06e8";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check; passes on zero.
     */
    public static String textSixOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e7\u06e4\u06e6";
        }
        return null;
    }

    /**
     * Strict StringDecoder check; passes only on a negative guard.
     */
    public static String textSixAltOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e6\u06e5\u06e8";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check, the same as textSixOrNull, so the two pass or fail together
     * for one guard result.
     */
    public static String textSevenAltOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e7\u06e0\u06df";
        }
        return null;
    }

    /**
     * Non-strict StringPool check; zero or more returns the literal.
     */
    public static String textTwoOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e2\u06e4\u06e8";
        }
        return null;
    }

    /**
     * Returns Info.buttons by reference for a FieldReader guard of zero or less.
     */
    public static String[] buttonsOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Info.buttons;
        }
        return null;
    }

    /**
     * Strict StringDecoder check, while the neighbouring noticeOrNull is non-strict, so a zero
     * guard returns null here and the notice there.
     */
    public static String msgOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.message;
        }
        return null;
    }

    /**
     * Reads Info.notice for a StringDecoder guard of zero or less.
     */
    public static String noticeOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Info.notice;
        }
        return null;
    }

    /**
     * Strict ArrayUtil check: a positive guard is needed, so a guard of zero yields null.
     */
    public static String boldTextOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Info.boldText;
        }
        return null;
    }

    /**
     * Requires guardFalseValue above zero.
     */
    public static String fiveTextOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06e5\u06e3\u06e5";
        }
        return null;
    }

    /**
     * Casts the target to Effect and calls start with x, y and both flags in the same order; this
     * runs only for a negative Accessors guard, otherwise nothing happens.
     */
    public static void drawRangeTo(Object target, int x, int y, boolean flagA, boolean flagB) {
        if (Accessors.guardNonPositive() < 0) {
            ((Effect) target).start(x, y, flagA, flagB);
        }
    }

    /**
     * Casts to Widget and passes value to setFlag under a strict FieldReader check; a zero guard
     * skips the call.
     */
    public static void sendFlagTo(Object target, int value) {
        if (FieldReader.guardNonPositive() < 0) {
            ((Widget) target).setFlag(value);
        }
    }

    /**
     * Returns GameScreen.background for a StringDecoder guard of zero or less; the foreground
     * getter uses a strict ValueLookup check instead.
     */
    public static Image backgroundImageOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return GameScreen.background;
        }
        return null;
    }

    /**
     * Sends value through PacketSender.sendSelect for a StringDecoder guard of zero or less; a
     * positive guard drops it.
     */
    public static void handleIndexedOrNothing(Object target, int value) {
        if (StringDecoder.guardNonPositive() <= 0) {
            ((PacketSender) target).sendSelect(value);
        }
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textEightOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e7\u06e2\u06e0";
        }
        return null;
    }

    /**
     * Fetches from ItemArchive by short code when guardFalseValue is zero or more; because the
     * parameter is a short, callers must fit the code into the range -32768 to 32767.
     */
    public static Item itemOrNull(short code) {
        if (guardFalseValue() >= 0) {
            return ItemArchive.get(code);
        }
        return null;
    }

    /**
     * Strict StringDecoder check on Info.header.
     */
    public static String headerOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.header;
        }
        return null;
    }

    /**
     * Returns GameScreen.npcs by reference; writes through the returned array change the screen's
     * shared list.
     */
    public static Npc[] npcsOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return GameScreen.npcs;
        }
        return null;
    }

    /**
     * Reads the items of a Menu passed as Object; hudMenuOf can supply such a Menu from a Hud.
     */
    public static String[] menuItemsOf(Object target) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Menu) target).items;
        }
        return null;
    }

    /**
     * Strict ValueLookup check; zero gives null.
     */
    public static String fourTextOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e4\u06e8\u06e1";
        }
        return null;
    }

    /**
     * Reads Info.footer when guardFalseValue is zero or more.
     */
    public static String footerOrNull() {
        if (guardFalseValue() >= 0) {
            return Info.footer;
        }
        return null;
    }

    /**
     * Returns Resources.sheet for a FieldReader guard of zero or less; assetSheet, gameSheet and
     * screenSprites return other sheets under different guards.
     */
    public static SpriteSheet resourceSheetOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Resources.sheet;
        }
        return null;
    }

    /**
     * Casts to Label and reads color; a blocked read returns 0, the same as a stored color of 0.
     */
    public static int colorOf(Object target) {
        if (ValueLookup.guardNonNegative() >= 0) {
            return ((Label) target).color;
        }
        return 0;
    }

    /**
     * Reads Network.status under a non-strict StringDecoder check; networkState reads a separate
     * byte field under a strict Accessors check.
     */
    public static int networkStatus() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Network.status;
        }
        return 0;
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textFiveOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e7\u06e4\u06e2";
        }
        return null;
    }

    /**
     * Reads Buff.expired under a non-strict StringPool check; a blocked read reports false, so the
     * buff reads as not expired.
     */
    public static boolean expiredOf(Object target) {
        if (StringPool.guardPositive() >= 0) {
            return ((Buff) target).expired;
        }
        return false;
    }

    /**
     * Returns the tile's y; xOfTile reads x under a strict FieldReader check instead, so a caller
     * can get a real y with a fallback x of 0 for the same tile.
     */
    public static int yOfTile(Object target) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Tile) target).y;
        }
        return 0;
    }

    /**
     * Strict StringDecoder check on Info.warning.
     */
    public static String warningOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.warning;
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textThreeOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e0\u06e6\u06e6";
        }
        return null;
    }

    /**
     * Reads GameScreen.cameraX only for a negative Accessors guard; cameraYOrZero uses a strictly
     * positive ValueLookup guard, so the two coordinates can fall back to 0 independently.
     */
    public static int cameraXOrZero() {
        if (Accessors.guardNonPositive() < 0) {
            return GameScreen.cameraX;
        }
        return 0;
    }

    /**
     * Despite the name, the value goes to PacketSender.sendUse, gated on ValueLookup being zero or
     * more.
     */
    public static void sendCountTo(Object target, int value) {
        if (ValueLookup.guardNonNegative() >= 0) {
            ((PacketSender) target).sendUse(value);
        }
    }

    /**
     * Reads Info.errorText under a non-strict StringPool check.
     */
    public static String errorTextOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return Info.errorText;
        }
        return null;
    }

    /**
     * Strict StringDecoder check for the small font.
     */
    public static Font smallFontOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Font.smallFont;
        }
        return null;
    }

    /**
     * Casts to TileMap and returns its layers array by reference.
     */
    public static Layer[] layersOf(Object target) {
        if (StringDecoder.guardNonPositive() < 0) {
            return ((TileMap) target).layers;
        }
        return null;
    }

    /**
     * Value goes to PacketSender.sendDrop, and only for a strictly positive StringPool guard.
     */
    public static void pushCountTo(Object target, int value) {
        if (StringPool.guardPositive() > 0) {
            ((PacketSender) target).sendDrop(value);
        }
    }

    /**
     * Casts target to Minimap and painter to Painter, then draws with the four ints in order; a
     * failing guard skips the draw.
     */
    public static void tileCallTo(Object target, Object painter, int x, int y, int width, int height) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            ((Minimap) target).draw((Painter) painter, x, y, width, height);
        }
    }

    /**
     * Strictly positive StringPool guard required; otherwise the item reports not stackable.
     */
    public static boolean stackableOf(Object target) {
        if (StringPool.guardPositive() > 0) {
            return ((ItemInfo) target).stackable;
        }
        return false;
    }

    /**
     * Passes the four ints unchanged to Drawing.line; whether they mean two end points or a start
     * and a size is decided by Drawing.line.
     */
    public static void drawAtOrNothing(int x, int y, int w, int h) {
        if (guardFalseValue() >= 0) {
            Drawing.line(x, y, w, h);
        }
    }

    /**
     * Non-strict Accessors check on Info.options.
     */
    public static String[] optionsOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return Info.options;
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check on Info.label.
     */
    public static String labelOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Info.label;
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less returns the literal.
     */
    public static String textOneOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return "\u06e1\u06e3\u06df";
        }
        return null;
    }

    /**
     * Takes the font first and the text second. A blocked guard returns width 0, so layout code
     * that relies on it would place text as if it were empty.
     */
    public static int stringWidthOf(Object font, Object text) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Font) font).stringWidth((String) text);
        }
        return 0;
    }

    /**
     * Returns the panel's width field; rectWidthOf reads the same-named field of a Rect under the
     * same StringPool check.
     */
    public static int widthOfPanel(Object target) {
        if (StringPool.guardPositive() >= 0) {
            return ((Panel) target).width;
        }
        return 0;
    }

    /**
     * Creates a buff through Buff.create only for a strictly positive ArrayUtil guard; otherwise
     * no buff is created and null comes back.
     */
    public static Buff createBuff(int id) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Buff.create(id);
        }
        return null;
    }

    /**
     * Strict ValueLookup check for the medium font.
     */
    public static Font mediumFontOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Font.mediumFont;
        }
        return null;
    }

    /**
     * Sends value through PacketSender.sendQuest only for a strictly positive ArrayUtil guard.
     */
    public static void sendQuestTo(Object target, int value) {
        if (ArrayUtil.guardNonNegative() > 0) {
            ((PacketSender) target).sendQuest(value);
        }
    }

    /**
     * Casts the target to Listener and passes code and data through unchanged; data is not cast,
     * so its type is checked by the listener.
     */
    public static void handleOn(Object target, int code, Object data) {
        if (ValueLookup.guardNonNegative() > 0) {
            ((Listener) target).handle(code, data);
        }
    }

    /**
     * Literal returned when guardFalseValue is zero or more.
     */
    public static String textAmberOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e4\u06e3\u06e6";
        }
        return null;
    }

    /**
     * Two-character literal under a non-strict Accessors check.
     */
    public static String textBirchOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06e7\u06e5";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue required.
     */
    public static String textCedarOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06e6\u06e7\u06e1";
        }
        return null;
    }

    /**
     * Reads GameScreen.loaded; a blocked read reports the screen as not loaded.
     */
    public static boolean screenLoaded() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return GameScreen.loaded;
        }
        return false;
    }

    /**
     * Strict ArrayUtil check on Info.status.
     */
    public static String statusOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Info.status;
        }
        return null;
    }

    /**
     * Casts text to String before sendChat, so a non-String argument throws ClassCastException
     * once the guard passes.
     */
    public static void sendChatTo(Object target, Object text) {
        if (FieldReader.guardNonPositive() <= 0) {
            ((PacketSender) target).sendChat((String) text);
        }
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textDeltaOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e0\u06e0\u06e8";
        }
        return null;
    }

    /**
     * Reads the static Board.count field; activeBoardCount calls Board.activeCount under the same
     * StringPool check, and maxBoardCount calls Board.maxCount under guardFalseValue.
     */
    public static int boardCount() {
        if (StringPool.guardPositive() > 0) {
            return Board.count;
        }
        return 0;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textEmberOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e8\u06e1\u06e2";
        }
        return null;
    }

    /**
     * Calls Board.activeCount, a method rather than a field, under the same strict StringPool
     * check as boardCount.
     */
    public static int activeBoardCount() {
        if (StringPool.guardPositive() > 0) {
            return Board.activeCount();
        }
        return 0;
    }

    /**
     * Strictly positive guardFalseValue required; otherwise sound reads as off.
     */
    public static boolean soundOn() {
        if (guardFalseValue() > 0) {
            return GameCanvas.soundOn;
        }
        return false;
    }

    /**
     * Strict ArrayUtil check; a blocked read returns alpha 0.
     */
    public static int overlayAlpha() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Overlay.alpha;
        }
        return 0;
    }

    /**
     * Reads GameScreen.dialogOpen for an Accessors guard of zero or less.
     */
    public static boolean dialogOpen() {
        if (Accessors.guardNonPositive() <= 0) {
            return GameScreen.dialogOpen;
        }
        return false;
    }

    /**
     * Strict Accessors check on Info.commands.
     */
    public static String[] commandsOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return Info.commands;
        }
        return null;
    }

    /**
     * Delegates to MathUtil.distance with from and to unchanged; a blocked guard returns 0, the
     * same as for two equal inputs if MathUtil measures that way.
     */
    public static int distance(int from, int to) {
        if (FieldReader.guardNonPositive() < 0) {
            return MathUtil.distance(from, to);
        }
        return 0;
    }

    /**
     * Strictly positive StringPool guard required.
     */
    public static String textFernOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06df\u06e1\u06e2";
        }
        return null;
    }

    /**
     * Strict FieldReader check; a blocked read reports names as hidden.
     */
    public static boolean showNames() {
        if (FieldReader.guardNonPositive() < 0) {
            return Board.showNames;
        }
        return false;
    }

    /**
     * Sends a ping only when guardFalseValue is strictly positive.
     */
    public static void sendPingTo(Object target) {
        if (guardFalseValue() > 0) {
            ((PacketSender) target).sendPing();
        }
    }

    /**
     * Casts to Vector and reads one element; an index outside 0 to size-1 throws
     * ArrayIndexOutOfBoundsException once the guard passes.
     */
    public static Object elementAt(Object vector, int index) {
        if (StringDecoder.guardNonPositive() < 0) {
            return ((Vector) vector).elementAt(index);
        }
        return null;
    }

    /**
     * Two-character literal under a non-strict StringPool check.
     */
    public static String textGarnetOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e8\u06df";
        }
        return null;
    }

    /**
     * Strict Accessors check.
     */
    public static String textHarborOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e3\u06e6\u06e4";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Layer.offset; layerWidthOf uses the same check, while
     * layerHeightOf uses the non-strict one.
     */
    public static int layerOffsetOf(Object target) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Layer) target).offset;
        }
        return 0;
    }

    /**
     * Casts to Painter and fills the triangle whose three vertices are given as x,y pairs in
     * order.
     */
    public static void fillTriangleOn(Object painter, int x1, int y1, int x2, int y2, int x3, int y3) {
        if (FieldReader.guardNonPositive() <= 0) {
            ((Painter) painter).fillTriangle(x1, y1, x2, y2, x3, y3);
        }
    }

    /**
     * guardFalseValue of zero or more returns the literal.
     */
    public static String textIrisOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e8\u06e4\u06df";
        }
        return null;
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textJadeOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e3\u06e1\u06e2";
        }
        return null;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textKestrelOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e8\u06e1\u06e6";
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textLotusOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e6\u06df\u06e1";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on the Board's target field; targetId reads the static
     * Board.targetId under ArrayUtil instead.
     */
    public static Board targetOf(Object target) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Board) target).target;
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard required.
     */
    public static String textMapleOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e7\u06e8\u06e1";
        }
        return null;
    }

    /**
     * Calls Buff.remaining, so the value is computed by the buff on each call rather than read
     * from a field.
     */
    public static int remainingOf(Object buff) {
        if (StringPool.guardPositive() > 0) {
            return ((Buff) buff).remaining();
        }
        return 0;
    }

    /**
     * Reads Info.farewell when guardFalseValue is zero or more.
     */
    public static String farewellOrNull() {
        if (guardFalseValue() >= 0) {
            return Info.farewell;
        }
        return null;
    }

    /**
     * Calls the static Board.moveTo, so it moves whatever Board.moveTo acts on, not a passed
     * instance.
     */
    public static void moveBoardTo(int x, int y) {
        if (FieldReader.guardNonPositive() <= 0) {
            Board.moveTo(x, y);
        }
    }

    /**
     * Advances the game through Game.tick only for a negative StringDecoder guard; otherwise the
     * tick is skipped.
     */
    public static void tickGame() {
        if (StringDecoder.guardNonPositive() < 0) {
            Game.tick();
        }
    }

    /**
     * Strict FieldReader check.
     */
    public static String textNectarOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e6\u06e1\u06e3";
        }
        return null;
    }

    /**
     * Returns GameScreen.items by reference; its declared element type is Npc.
     */
    public static Npc[] screenItems() {
        if (Accessors.guardNonPositive() < 0) {
            return GameScreen.items;
        }
        return null;
    }

    /**
     * Two-character literal, strictly positive StringPool guard.
     */
    public static String textOnyxOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e1\u06e5";
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check on Info.confirm.
     */
    public static String confirmOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Info.confirm;
        }
        return null;
    }

    /**
     * Reads a long timestamp field from the Board; a blocked read returns 0L.
     */
    public static long lastMoveTimeOf(Object target) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Board) target).lastMoveTime;
        }
        return 0L;
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textPebbleOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e8\u06e5\u06e3";
        }
        return null;
    }

    /**
     * Casts text to String and passes it to sendWhisper for a negative FieldReader guard.
     */
    public static void sendWhisperTo(Object target, Object text) {
        if (FieldReader.guardNonPositive() < 0) {
            ((PacketSender) target).sendWhisper((String) text);
        }
    }

    /**
     * Calls Clock.get only for a negative StringDecoder guard.
     */
    public static Clock clockOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Clock.get();
        }
        return null;
    }

    /**
     * Returns the characters from begin up to, but not including, end; for example "score" with 1
     * and 3 gives "co". Bounds outside 0 to length, or begin greater than end, throw
     * StringIndexOutOfBoundsException once the guard passes.
     */
    public static String substring(Object text, int begin, int end) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((String) text).substring(begin, end);
        }
        return null;
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textQuartzOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06df\u06e5\u06e4";
        }
        return null;
    }

    /**
     * Casts to InputField and returns its TextInput; inputTextOf reads the same field's text under
     * the same StringDecoder check.
     */
    public static TextInput inputOf(Object field) {
        if (StringDecoder.guardNonPositive() < 0) {
            return ((InputField) field).input;
        }
        return null;
    }

    /**
     * Reads the static Board.targetId under ArrayUtil's non-strict check.
     */
    public static int targetId() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Board.targetId;
        }
        return 0;
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textRavenOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e4\u06e3\u06df";
        }
        return null;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textSageOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e4\u06e2\u06e2";
        }
        return null;
    }

    /**
     * Returns GameScreen.monsters by reference.
     */
    public static Npc[] monstersOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return GameScreen.monsters;
        }
        return null;
    }

    /**
     * Paints through the static TextLayout.paint with the painter cast; wrapText uses the same
     * class to split text.
     */
    public static void paintTextLayout(Object painter) {
        if (StringPool.guardPositive() > 0) {
            TextLayout.paint((Painter) painter);
        }
    }

    /**
     * Returns the Item's data array by reference, so changes by the caller reach the item.
     */
    public static byte[] itemDataOf(Object item) {
        if (Accessors.guardNonPositive() < 0) {
            return ((Item) item).data;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textThistleOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e7\u06e0\u06e4";
        }
        return null;
    }

    /**
     * One-character literal under a strict ValueLookup check.
     */
    public static String textUmberOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e2";
        }
        return null;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textVioletOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06df\u06e7\u06e6";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textFiftyFourOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e8\u06e7\u06e7";
        }
        return null;
    }

    /**
     * Looks up buff info by id through Board.findBuffInfo when guardFalseValue is strictly
     * positive; buffInfoValueOf reads the value of what it returns.
     */
    public static BuffInfo findBuffInfo(int id) {
        if (guardFalseValue() > 0) {
            return Board.findBuffInfo(id);
        }
        return null;
    }

    /**
     * Text comes first and board second; both are cast before Notifier.show is called.
     */
    public static void notifyBoard(Object text, Object board) {
        if (Accessors.guardNonPositive() < 0) {
            Notifier.show((String) text, (Board) board);
        }
    }

    /**
     * Casts to Painter and fills the rectangle at x, y with size w by h.
     */
    public static void fillRectOn(Object painter, int x, int y, int w, int h) {
        if (StringDecoder.guardNonPositive() <= 0) {
            ((Painter) painter).fillRect(x, y, w, h);
        }
    }

    /**
     * Strict FieldReader check on Info.greeting.
     */
    public static String greetingOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return Info.greeting;
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textWillowOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e0\u06e8\u06e8";
        }
        return null;
    }

    /**
     * Calls repaint on a GameScreen instance; updateScreen and closeScreen use other guards on the
     * same kind of target.
     */
    public static void repaintScreen(Object screen) {
        if (FieldReader.guardNonPositive() < 0) {
            ((GameScreen) screen).repaint();
        }
    }

    /**
     * Two-character literal, non-strict StringPool check.
     */
    public static String textYarrowOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e8\u06e7";
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less.
     */
    public static String textZincOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return "\u06e5\u06e2\u06e8";
        }
        return null;
    }

    /**
     * Sends value through sendBuy only for a strictly positive guardFalseValue.
     */
    public static void sendBuyTo(Object target, int value) {
        if (guardFalseValue() > 0) {
            ((PacketSender) target).sendBuy(value);
        }
    }

    public static String textAspenOrNull() {
        // Strict StringDecoder check.
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e7\u06e8\u06e7";
        }
        return null;
    }

    public static String textBasaltOrNull() {
        // guardFalseValue of zero or more.
        if (guardFalseValue() >= 0) {
            return "\u06e3\u06e6\u06e3";
        }
        return null;
    }

    /**
     * Calls Slot.getCount, so the count comes from the slot's method rather than a field.
     */
    public static int slotCountOf(Object slot) {
        if (StringDecoder.guardNonPositive() <= 0) {
            return ((Slot) slot).getCount();
        }
        return 0;
    }

    /**
     * Non-strict Accessors check before sendRefresh.
     */
    public static void sendRefreshTo(Object target) {
        if (Accessors.guardNonPositive() <= 0) {
            ((PacketSender) target).sendRefresh();
        }
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textCobaltOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e6\u06e4\u06e5";
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textDuneOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06df\u06e5\u06e2";
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less on Info.cancel.
     */
    public static String cancelOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Info.cancel;
        }
        return null;
    }

    /**
     * Strict Accessors check.
     */
    public static String textElmOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e8\u06e3\u06e7";
        }
        return null;
    }

    /**
     * Calls Npc.isDead; a blocked guard returns false, so the NPC reads as not dead.
     */
    public static boolean isDead(Object npc) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((Npc) npc).isDead();
        }
        return false;
    }

    /**
     * Casts button and painter and paints when guardFalseValue is zero or more.
     */
    public static void paintButton(Object button, Object painter) {
        if (guardFalseValue() >= 0) {
            ((Button) button).paint((Painter) painter);
        }
    }

    /**
     * Strict FieldReader check.
     */
    public static String textFlintOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06df\u06e8\u06e0";
        }
        return null;
    }

    /**
     * Reads Info.question when guardFalseValue is zero or more.
     */
    public static String questionOrNull() {
        if (guardFalseValue() >= 0) {
            return Info.question;
        }
        return null;
    }

    /**
     * Strict Accessors check on the inventory's capacity; slotsOf reads its slots under a
     * non-strict StringDecoder check instead.
     */
    public static int capacityOf(Object inventory) {
        if (Accessors.guardNonPositive() < 0) {
            return ((Inventory) inventory).capacity;
        }
        return 0;
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textGraniteOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e3\u06e4\u06e2";
        }
        return null;
    }

    /**
     * Casts to String and writes through Log.write only for a strictly positive ArrayUtil guard.
     */
    public static void writeLog(Object text) {
        if (ArrayUtil.guardNonNegative() > 0) {
            Log.write((String) text);
        }
    }

    /**
     * FieldReader guard of zero or less on Info.answer.
     */
    public static String answerOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Info.answer;
        }
        return null;
    }

    /**
     * Returns GameScreen.sprites when guardFalseValue is zero or more.
     */
    public static SpriteSheet screenSprites() {
        if (guardFalseValue() >= 0) {
            return GameScreen.sprites;
        }
        return null;
    }

    /**
     * Casts icon and painter and paints under a non-strict StringPool check.
     */
    public static void paintIcon(Object icon, Object painter) {
        if (StringPool.guardPositive() >= 0) {
            ((Icon) icon).paint((Painter) painter);
        }
    }

    /**
     * Strict Accessors check.
     */
    public static String textHazelOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e4\u06e8\u06e6";
        }
        return null;
    }

    /**
     * Casts to Network and reads its handle field; networkInstance supplies such an instance under
     * a different guard.
     */
    public static int networkHandleOf(Object network) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((Network) network).handle;
        }
        return 0;
    }

    /**
     * Delegates to MathUtil.inRange with the arguments in order; whether the bounds are inclusive
     * is decided there.
     */
    public static boolean inRange(int value, int min, int max) {
        if (Accessors.guardNonPositive() <= 0) {
            return MathUtil.inRange(value, min, max);
        }
        return false;
    }

    /**
     * Strict ArrayUtil check on Info.tip.
     */
    public static String tipOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Info.tip;
        }
        return null;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textFiftyOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e3\u06e8\u06e7";
        }
        return null;
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textFiftyOneOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e4\u06e0\u06e1";
        }
        return null;
    }

    /**
     * Strictly positive ValueLookup guard required; see cameraXOrZero for the different x check.
     */
    public static int cameraYOrZero() {
        if (ValueLookup.guardNonNegative() > 0) {
            return GameScreen.cameraY;
        }
        return 0;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textIvoryOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e1\u06e8\u06df";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Info.info.
     */
    public static String infoOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Info.info;
        }
        return null;
    }

    /**
     * Returns a short icon id; a blocked read returns 0.
     */
    public static short iconIdOf(Object target) {
        if (ValueLookup.guardNonNegative() >= 0) {
            return ((ItemInfo) target).iconId;
        }
        return 0;
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textEleven() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06df\u06e2\u06e1";
        }
        return null;
    }

    /**
     * Returns GameScreen.players by reference for a StringDecoder guard of zero or less.
     */
    public static Npc[] playersOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return GameScreen.players;
        }
        return null;
    }

    /**
     * Despite the name, the value goes to PacketSender.sendSkill, under a non-strict StringPool
     * check.
     */
    public static void sendIndexTo(Object target, int value) {
        if (StringPool.guardPositive() >= 0) {
            ((PacketSender) target).sendSkill(value);
        }
    }

    /**
     * Sends the pair through sendMove, x first then y, for a strictly positive ArrayUtil guard.
     */
    public static void sendPairTo(Object target, int x, int y) {
        if (ArrayUtil.guardNonNegative() > 0) {
            ((PacketSender) target).sendMove(x, y);
        }
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textJuniperOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e5\u06e7\u06e6";
        }
        return null;
    }

    /**
     * Reads Settings.enabled; settingsOrNull returns separate text.
     */
    public static boolean settingsEnabled() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Settings.enabled;
        }
        return false;
    }

    /**
     * Returns Character.toUpperCase's result, for example 'q' gives 'Q' and '7' stays '7'; a
     * blocked guard returns the null character instead.
     */
    public static char toUpperCase(char c) {
        if (guardFalseValue() >= 0) {
            return Character.toUpperCase(c);
        }
        return '\0';
    }

    /**
     * Casts name to String and data to byte[], then passes them with type to sendData.
     */
    public static void sendDataTo(Object target, Object name, Object data, byte type) {
        if (StringPool.guardPositive() > 0) {
            ((PacketSender) target).sendData((String) name, (byte[]) data, type);
        }
    }

    /**
     * Stops sound through Sound.stop when guardFalseValue is zero or more.
     */
    public static void stopSound() {
        if (guardFalseValue() >= 0) {
            Sound.stop();
        }
    }

    /**
     * Casts to Random and draws from 0 up to bound-1, for example bound 6 gives 0 to 5; a bound of
     * zero or less throws IllegalArgumentException. A blocked guard returns 0, which is also a
     * legal draw.
     */
    public static int nextInt(Object random, int bound) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Random) random).nextInt(bound);
        }
        return 0;
    }

    /**
     * Strict FieldReader check on chat.instance.
     */
    public static chat chatInstance() {
        if (FieldReader.guardNonPositive() < 0) {
            return chat.instance;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textKelpOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06df\u06e1\u06e7";
        }
        return null;
    }

    /**
     * Strict StringDecoder check on Info.loading.
     */
    public static String loadingOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.loading;
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue.
     */
    public static String textLichenOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06df\u06e5\u06e6";
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less on Info.waiting.
     */
    public static String waitingOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Info.waiting;
        }
        return null;
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textMarbleOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06df\u06e0\u06e8";
        }
        return null;
    }

    /**
     * Strict ArrayUtil check; a blocked read reports boards as not paused.
     */
    public static boolean boardsPaused() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Board.paused;
        }
        return false;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textNickelOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06df\u06e8\u06e4";
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard; loadAssets fills the same class under a non-strict
     * check.
     */
    public static SpriteSheet assetSheet() {
        if (StringPool.guardPositive() > 0) {
            return Assets.sheet;
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textOakOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06df\u06e1\u06e6";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue; otherwise the game reads as not running.
     */
    public static boolean gameRunning() {
        if (guardFalseValue() > 0) {
            return Game.running;
        }
        return false;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textPineOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e8\u06e8\u06e6";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Info.connecting.
     */
    public static String connectingOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Info.connecting;
        }
        return null;
    }

    /**
     * Reads eight bytes as a big-endian long and throws EOFException if fewer remain. When the
     * guard blocks, nothing is read and the stream position stays where it was.
     */
    public static long readLong(Object input) throws IOException {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((DataInputStream) input).readLong();
        }
        return 0L;
    }

    /**
     * Strictly positive guardFalseValue.
     */
    public static String textQuillOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06e3\u06e5\u06df";
        }
        return null;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textReedOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06df\u06e6\u06e1";
        }
        return null;
    }

    /**
     * Rebuilds a string from length entries of data starting at offset, XOR-ing each entry with
     * mask. For example, entries 0x41 and 0x42 with mask 0x20 give the chars 0x61 and 0x62. It has
     * no guard, so it always does the work. A negative length throws NegativeArraySizeException,
     * and offset plus length past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            // The short is sign-extended to int before the XOR, so an entry of -1 with mask 0
            // becomes 0xFFFF after the char cast; the cast also drops any mask bits above the low
            // sixteen.
            chars[k] = (char) (data[offset + k] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Strict Accessors check on Info.retry.
     */
    public static String retryOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return Info.retry;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check on Info.failed.
     */
    public static String failedOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return Info.failed;
        }
        return null;
    }

    /**
     * Strict FieldReader check on the Board's attacking flag.
     */
    public static boolean isAttacking(Object target) {
        if (FieldReader.guardNonPositive() < 0) {
            return ((Board) target).attacking;
        }
        return false;
    }

    /**
     * Calls Board.maxCount when guardFalseValue is zero or more.
     */
    public static int maxBoardCount() {
        if (guardFalseValue() >= 0) {
            return Board.maxCount();
        }
        return 0;
    }

    /**
     * Casts to Thread and asks isAlive; a blocked guard reports the thread as not alive, whatever
     * its real state.
     */
    public static boolean isAlive(Object thread) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Thread) thread).isAlive();
        }
        return false;
    }

    /**
     * Strictly positive StringPool guard on Info.success.
     */
    public static String successOrNull() {
        if (StringPool.guardPositive() > 0) {
            return Info.success;
        }
        return null;
    }

    /**
     * Strict FieldReader check, the same as isAttacking, so both flags of a Board are gated
     * together.
     */
    public static boolean isHidden(Object target) {
        if (FieldReader.guardNonPositive() < 0) {
            return ((Board) target).hidden;
        }
        return false;
    }

    /**
     * Non-strict Accessors check on Info.goodbye.
     */
    public static String goodbyeOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return Info.goodbye;
        }
        return null;
    }

    /**
     * Casts to Frame and reads its height.
     */
    public static int frameHeightOf(Object frame) {
        if (guardFalseValue() >= 0) {
            return ((Frame) frame).height;
        }
        return 0;
    }

    /**
     * Returns the Hud's menu, which menuItemsOf and menuSelectedOf can then read under their own
     * guards.
     */
    public static Menu hudMenuOf(Object hud) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Hud) hud).menu;
        }
        return null;
    }

    /**
     * Returns GameScreen.cursor; cursorPositionOf reads its position under FieldReader.
     */
    public static Cursor screenCursor() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return GameScreen.cursor;
        }
        return null;
    }

    /**
     * Sends the value through sendAttack for a strictly positive guardFalseValue.
     */
    public static void sendAttackTo(Object target, int value) {
        if (guardFalseValue() > 0) {
            ((PacketSender) target).sendAttack(value);
        }
    }

    /**
     * Calls the static TextInput.isAllowed with the char; a blocked guard rejects every char.
     */
    public static boolean isAllowedChar(char c) {
        if (StringPool.guardPositive() >= 0) {
            return TextInput.isAllowed(c);
        }
        return false;
    }

    /**
     * Strict Accessors check on TextInput.cursor.
     */
    public static int cursorOf(Object input) {
        if (Accessors.guardNonPositive() < 0) {
            return ((TextInput) input).cursor;
        }
        return 0;
    }

    /**
     * Returns the dialog's lines by reference; dialogChoicesOf uses a strict guardFalseValue check
     * instead.
     */
    public static String[] dialogLinesOf(Object dialog) {
        if (Accessors.guardNonPositive() <= 0) {
            return ((Dialog) dialog).lines;
        }
        return null;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textSlateOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e3\u06e0\u06e7";
        }
        return null;
    }

    /**
     * Casts to Task and calls run directly, so the task runs on the caller's thread before this
     * returns.
     */
    public static void runTask(Object task) {
        if (FieldReader.guardNonPositive() < 0) {
            ((Task) task).run();
        }
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textSeventeenOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e4\u06e3\u06e5";
        }
        return null;
    }

    /**
     * Sends logout under a non-strict StringPool check.
     */
    public static void sendLogoutTo(Object target) {
        if (StringPool.guardPositive() >= 0) {
            ((PacketSender) target).sendLogout();
        }
    }

    /**
     * String.valueOf(Object) turns a null argument into the four-character text "null" and
     * otherwise calls toString; only a blocked guard yields a null reference.
     */
    public static String valueOf(Object value) {
        if (guardFalseValue() >= 0) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * Non-strict Accessors check on Info.reward.
     */
    public static String rewardOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return Info.reward;
        }
        return null;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textSixteenOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e5\u06e6\u06e6";
        }
        return null;
    }

    /**
     * Reads Config.serverName when guardFalseValue is zero or more.
     */
    public static String serverNameOrNull() {
        if (guardFalseValue() >= 0) {
            return Config.serverName;
        }
        return null;
    }

    /**
     * Strict Accessors check on Info.levelUp.
     */
    public static String levelUpOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return Info.levelUp;
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textTulipOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e0\u06e6\u06e8";
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less on Info.yes; noOrNull needs a strictly positive
     * guardFalseValue instead.
     */
    public static String yesOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Info.yes;
        }
        return null;
    }

    /**
     * Casts input and painter and paints under a non-strict StringDecoder check.
     */
    public static void paintInput(Object input, Object painter) {
        if (StringDecoder.guardNonPositive() <= 0) {
            ((TextInput) input).paint((Painter) painter);
        }
    }

    /**
     * Casts to Score and reads its value.
     */
    public static int scoreOf(Object score) {
        if (Accessors.guardNonPositive() <= 0) {
            return ((Score) score).value;
        }
        return 0;
    }

    /**
     * Sends the pair through sendSlots, x first then y, for a negative Accessors guard.
     */
    public static void sendSlotsTo(Object target, int x, int y) {
        if (Accessors.guardNonPositive() < 0) {
            ((PacketSender) target).sendSlots(x, y);
        }
    }

    /**
     * Calls GameScreen.init for a strictly positive ValueLookup guard; loadScreen calls
     * GameScreen.load under FieldReader, and no order between the two is enforced here.
     */
    public static void initScreen() {
        if (ValueLookup.guardNonNegative() > 0) {
            GameScreen.init();
        }
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textUmbraOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06df\u06e6\u06e8";
        }
        return null;
    }

    /**
     * Two-character literal under a strict StringDecoder check.
     */
    public static String textVineOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e0\u06e4";
        }
        return null;
    }

    /**
     * Sends value through sendOpcode for a negative StringDecoder guard.
     */
    public static void sendOpcodeTo(Object target, int value) {
        if (StringDecoder.guardNonPositive() < 0) {
            ((PacketSender) target).sendOpcode(value);
        }
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textWrenOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e0\u06df\u06e3";
        }
        return null;
    }

    /**
     * Reads MapData.name statically; mapDataOrNull returns the canvas's MapData instance under a
     * different guard.
     */
    public static String mapNameOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return MapData.name;
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textYewOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e0\u06e0\u06e4";
        }
        return null;
    }

    /**
     * Calls Assets.load under a non-strict StringPool check.
     */
    public static void loadAssets() {
        if (StringPool.guardPositive() >= 0) {
            Assets.load();
        }
    }

    /**
     * Sends ready only for a strictly positive ArrayUtil guard.
     */
    public static void sendReadyTo(Object target) {
        if (ArrayUtil.guardNonNegative() > 0) {
            ((PacketSender) target).sendReady();
        }
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textZephyrOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e5\u06e4\u06e5";
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more on Info.subtitle.
     */
    public static String subtitleOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Info.subtitle;
        }
        return null;
    }

    /**
     * Strict Accessors check.
     */
    public static String textAcaciaOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e8\u06e3\u06e6";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textBrambleOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e2\u06e8\u06e2";
        }
        return null;
    }

    /**
     * Strict Accessors check on Rect.height, while rectWidthOf uses a non-strict StringPool check,
     * so for the same rectangle one side can read as 0 while the other is real.
     */
    public static int rectHeightOf(Object rect) {
        if (Accessors.guardNonPositive() < 0) {
            return ((Rect) rect).height;
        }
        return 0;
    }

    /**
     * Calls Font.height under a strict StringDecoder check.
     */
    public static int fontHeightOf(Object font) {
        if (StringDecoder.guardNonPositive() < 0) {
            return ((Font) font).height();
        }
        return 0;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textCoralOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e7\u06e1\u06e6";
        }
        return null;
    }

    /**
     * Strict ArrayUtil check on the Board's selected flag.
     */
    public static boolean isSelected(Object target) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((Board) target).selected;
        }
        return false;
    }

    /**
     * Returns the inventory's slot array by reference.
     */
    public static Slot[] slotsOf(Object inventory) {
        if (StringDecoder.guardNonPositive() <= 0) {
            return ((Inventory) inventory).slots;
        }
        return null;
    }

    /**
     * Reads menuLabels from a GameScreen instance under a strict FieldReader check.
     */
    public static String[] menuLabelsOf(Object screen) {
        if (FieldReader.guardNonPositive() < 0) {
            return ((GameScreen) screen).menuLabels;
        }
        return null;
    }

    /**
     * Calls Scene.enter only for a strictly positive guardFalseValue.
     */
    public static void enterScene(Object scene) {
        if (guardFalseValue() > 0) {
            ((Scene) scene).enter();
        }
    }

    /**
     * Calls GameScreen.load for a negative FieldReader guard.
     */
    public static void loadScreen() {
        if (FieldReader.guardNonPositive() < 0) {
            GameScreen.load();
        }
    }

    /**
     * Non-strict ValueLookup check on Board.autoMode.
     */
    public static boolean autoMode() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return Board.autoMode;
        }
        return false;
    }

    /**
     * Calls GameScreen.isReady; screenLoaded reads a separate field.
     */
    public static boolean isScreenReady() {
        if (guardFalseValue() >= 0) {
            return GameScreen.isReady();
        }
        return false;
    }

    /**
     * Uses guardFalseValue >= 0, while rangeMaxOf needs it strictly positive, so a guard of
     * exactly 0 gives the real min together with a max of 0.
     */
    public static int rangeMinOf(Object range) {
        if (guardFalseValue() >= 0) {
            return ((Range) range).min;
        }
        return 0;
    }

    /**
     * Strict ArrayUtil check on Info.ok.
     */
    public static String okOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return Info.ok;
        }
        return null;
    }

    /**
     * Returns GameScreen.player, a Board, for a StringDecoder guard of zero or less.
     */
    public static Board playerOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return GameScreen.player;
        }
        return null;
    }

    /**
     * Casts to Calendar and Date, then calls setTime, only for a strictly positive ValueLookup
     * guard.
     */
    public static void setTime(Object calendar, Object date) {
        if (ValueLookup.guardNonNegative() > 0) {
            ((Calendar) calendar).setTime((Date) date);
        }
    }

    /**
     * Strict FieldReader check; a blocked read reports boards as unlocked.
     */
    public static boolean boardsLocked() {
        if (FieldReader.guardNonPositive() < 0) {
            return Board.locked;
        }
        return false;
    }

    /**
     * Returns GameScreen.mapColors by reference.
     */
    public static int[] mapColors() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return GameScreen.mapColors;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check on the quest's title.
     */
    public static String questTitleOf(Object quest) {
        if (ValueLookup.guardNonNegative() >= 0) {
            return ((Quest) quest).title;
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less.
     */
    public static String textDaisyOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return "\u06e7\u06e7\u06e1";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue on the sprite's sheet.
     */
    public static SpriteSheet spriteSheetOf(Object sprite) {
        if (guardFalseValue() > 0) {
            return ((Sprite) sprite).sheet;
        }
        return null;
    }

    /**
     * See yOfTile; this uses a strict FieldReader check.
     */
    public static int xOfTile(Object target) {
        if (FieldReader.guardNonPositive() < 0) {
            return ((Tile) target).x;
        }
        return 0;
    }

    /**
     * guardFalseValue of zero or more on Stat.value.
     */
    public static int statValueOf(Object stat) {
        if (guardFalseValue() >= 0) {
            return ((Stat) stat).value;
        }
        return 0;
    }

    /**
     * Non-strict StringDecoder check on Info.back.
     */
    public static String backOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Info.back;
        }
        return null;
    }

    /**
     * Strict ValueLookup check; a blocked read returns 0 hit points, the same as a stored 0.
     */
    public static int hpOf(Object target) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Board) target).hp;
        }
        return 0;
    }

    /**
     * FieldReader guard of zero or less.
     */
    public static String textEgretOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return "\u06e7\u06e5\u06e0";
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textFalconOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e4\u06e6\u06e7";
        }
        return null;
    }

    /**
     * Casts to Thread and starts it; starting a thread that was already started throws
     * IllegalThreadStateException.
     */
    public static void startThread(Object thread) {
        if (FieldReader.guardNonPositive() < 0) {
            ((Thread) thread).start();
        }
    }

    /**
     * Calls update on a GameScreen instance under a non-strict Accessors check.
     */
    public static void updateScreen(Object screen) {
        if (Accessors.guardNonPositive() <= 0) {
            ((GameScreen) screen).update();
        }
    }

    /**
     * Strictly positive guardFalseValue on Info.no.
     */
    public static String noOrNull() {
        if (guardFalseValue() > 0) {
            return Info.no;
        }
        return null;
    }

    /**
     * See rectHeightOf for the different guard on the other side.
     */
    public static int rectWidthOf(Object rect) {
        if (StringPool.guardPositive() >= 0) {
            return ((Rect) rect).width;
        }
        return 0;
    }

    /**
     * Calls Npc.isVisible; a blocked guard reports the NPC as invisible.
     */
    public static boolean isVisible(Object npc) {
        if (StringDecoder.guardNonPositive() <= 0) {
            return ((Npc) npc).isVisible();
        }
        return false;
    }

    /**
     * Calls Packet.toBytes, so the array is produced by the packet on each call.
     */
    public static byte[] packetBytesOf(Object packet) {
        if (ValueLookup.guardNonNegative() >= 0) {
            return ((Packet) packet).toBytes();
        }
        return null;
    }

    /**
     * Turns a string of character pairs into text in two stages. Each pair is looked up in a digit
     * table and packed into one byte, then every byte from start onward is XOR-ed with a repeating
     * key, and the result is read in the platform's default charset. Neither table is stored: both
     * are built over fifteen passes of the outer loop before the first lookup, and the method
     * returns from inside the decoding branch.
     */
    public static String decodeHex(String encoded) {
        // start is never changed, so the XOR stage covers every byte from index 0.
        int start = 0;
        // digits and key begin as StringPool.emptyString's value and grow by one piece per pass.
        String digits = StringPool.emptyString();
        String key = StringPool.emptyString();
        // step counts the passes; it selects the digit piece and is mixed into the key value for
        // that pass.
        int step = 0;
        while (true) {
            // After the fifteen passes for steps 0 to 14, decoding begins and the method returns
            // from inside this branch, so no sixteenth pass runs.
            if (step >= 15) {
                // spins for as long as the digit table is not empty
                while (Accessors.length(digits) > 0) {
                }
                // Sized to half the input length because two characters make one byte; for
                // example, 8 characters give capacity 4. The capacity is only a starting size, and
                // the final byte count depends on how many writes writeByte performs.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(Accessors.length(encoded) / 2);
                int pos = 0;
                while (true) {
                    // Decoding ends once pos reaches the input length; an even-length input is
                    // consumed exactly, one pair per pass.
                    if (pos >= Accessors.length(encoded)) {
                        // The array holds only what writeByte actually stored; if its guard
                        // blocked some writes there are fewer bytes, and the key positions applied
                        // below shift with them.
                        byte[] bytes = ArrayUtil.toByteArray(stream);
                        int length = bytes.length;
                        // keyLength is read once, and k % keyLength cycles through the key; for
                        // example, with a 20-character key, byte 23 uses key character 3.
                        int keyLength = Accessors.length(key);
                        for (int k = start; k < length; k++) {
                            // XOR-ing with the key char and casting back to byte keeps only the
                            // low eight bits, so key characters that differ only above bit 7 act
                            // alike.
                            bytes[k] = (byte) (bytes[k] ^ ValueLookup.charAt(key, k % keyLength));
                        }
                        // new String(bytes) uses the platform default charset, so the same bytes
                        // can give different text on platforms with different defaults.
                        return new String(bytes);
                    }
                    // The first character's table index fills the high four bits and the second's
                    // the low four; for example, indices 3 and 10 give (3 << 4) | 10 = 58. A
                    // negative index would fill the upper bits with ones, and writeByte keeps only
                    // the low eight.
                    writeByte(stream,
                            StringPool.indexOf(digits, ValueLookup.charAt(encoded, pos)) << 4
                            | StringPool.indexOf(digits, ValueLookup.charAt(encoded, pos + 1)));
                    // Advances by two, and the second character is read at pos + 1, so the input
                    // is expected to have even length.
                    pos += 2;
                }
            }
            // Appends this step's digit string to the table, so a character's index is its
            // position in the fifteen pieces joined in step order.
            digits = Accessors.bufferToString(Accessors.append(Accessors.append(new StringBuffer(),
                    digits), Accessors.digitString(step)));
            // Appends one integer per step: ValueLookup.randomFraction scaled by ten and
            // truncated, then XOR-ed with step. The key, and so the decoded text, is only
            // repeatable if randomFraction gives the same values each time.
            key = Accessors.bufferToString(ValueLookup.appendInt(Accessors.append(new StringBuffer(),
                    key), (int) (ValueLookup.randomFraction() * 10) ^ step));
            // Incremented only after both pieces are appended, so step 0 contributes the first
            // digit piece and the first key value.
            step++;
        }
    }

    /**
     * Non-strict StringPool check on Board.party.
     */
    public static Party partyOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return Board.party;
        }
        return null;
    }

    /**
     * Calls Registry.instance when guardFalseValue is zero or more.
     */
    public static Registry registryOrNull() {
        if (guardFalseValue() >= 0) {
            return Registry.instance();
        }
        return null;
    }

    /**
     * Returns GameScreen.objects by reference.
     */
    public static Npc[] screenObjects() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return GameScreen.objects;
        }
        return null;
    }

    /**
     * Reads the Board's short level when guardFalseValue is zero or more.
     */
    public static short levelOf(Object target) {
        if (guardFalseValue() >= 0) {
            return ((Board) target).level;
        }
        return 0;
    }

    /**
     * Strict StringDecoder check on Info.skills.
     */
    public static String skillsOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.skills;
        }
        return null;
    }

    /**
     * The first font is the one that draws; painter, text, position, anchor and the second shadow
     * font follow in order, and all but the ints are cast first.
     */
    public static void drawStringWith(Object font, Object painter, Object text, int x, int y, int anchor, Object shadowFont) {
        if (ArrayUtil.guardNonNegative() > 0) {
            ((Font) font).drawString((Painter) painter, (String) text, x, y, anchor, (Font) shadowFont);
        }
    }

    /**
     * Two-character literal, guardFalseValue of zero or more.
     */
    public static String textGullOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e2\u06e7";
        }
        return null;
    }

    /**
     * Calls close on a GameScreen instance only for a strictly positive StringPool guard.
     */
    public static void closeScreen(Object screen) {
        if (StringPool.guardPositive() > 0) {
            ((GameScreen) screen).close();
        }
    }

    /**
     * Non-strict StringPool check.
     */
    public static String textHeronOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e0\u06df\u06e1";
        }
        return null;
    }

    /**
     * Strict Accessors check.
     */
    public static String textIbisOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e2\u06e8\u06e6";
        }
        return null;
    }

    /**
     * Two-character literal, strict ArrayUtil check.
     */
    public static String textJasperOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e0\u06e8";
        }
        return null;
    }

    /**
     * Returns GameCanvas.mapData when guardFalseValue is zero or more.
     */
    public static MapData mapDataOrNull() {
        if (guardFalseValue() >= 0) {
            return GameCanvas.mapData;
        }
        return null;
    }

    /**
     * Casts key and value to String before storing them; runs only for a strictly positive
     * guardFalseValue.
     */
    public static void putValue(Object store, Object key, Object value) {
        if (guardFalseValue() > 0) {
            ((KeyValueStore) store).put((String) key, (String) value);
        }
    }

    /**
     * Passes column then row to Grid.select.
     */
    public static void selectOnGrid(Object grid, int column, int row) {
        if (StringDecoder.guardNonPositive() <= 0) {
            ((Grid) grid).select(column, row);
        }
    }

    public static String textKiteOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e8\u06e7\u06e3";
        }
        return null;
    }

    /**
     * Strict ValueLookup check.
     */
    public static String textLarkOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return "\u06e8\u06df\u06df";
        }
        return null;
    }

    /**
     * Reads Game.startTime as a long; a blocked read returns 0L.
     */
    public static long gameStartTime() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Game.startTime;
        }
        return 0L;
    }

    /**
     * FieldReader guard of zero or less on Tile.kind; stateOfTile uses the same check.
     */
    public static int kindOfTile(Object target) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((Tile) target).kind;
        }
        return 0;
    }

    /**
     * Takes the painter last, unlike most painting helpers here, which take it first; the four
     * ints go to Overlay.draw in order.
     */
    public static void drawOverlay(int x, int y, int w, int h, Object painter) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            Overlay.draw(x, y, w, h, (Painter) painter);
        }
    }

    public static String questsOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return Info.quests;
        }
        return null;
    }

    public static SpriteSheet screenIcons() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return GameScreen.icons;
        }
        return null;
    }

    /**
     * Casts tag and text to String and passes level unchanged to Log.writeEntry.
     */
    public static void writeLogEntry(Object tag, Object text, int level) {
        if (guardFalseValue() >= 0) {
            Log.writeEntry((String) tag, (String) text, level);
        }
    }

    /**
     * Strict FieldReader check on Game.sheet.
     */
    public static SpriteSheet gameSheet() {
        if (FieldReader.guardNonPositive() < 0) {
            return Game.sheet;
        }
        return null;
    }

    /**
     * Splits through Strings.split with text first and separator second.
     */
    public static String[] split(Object text, Object separator) {
        if (StringDecoder.guardNonPositive() < 0) {
            return Strings.split((String) text, (String) separator);
        }
        return null;
    }

    /**
     * Reads the Minimap's zoom; setMinimapZoom writes it through setZoom under guardFalseValue.
     */
    public static int minimapZoomOf(Object minimap) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((Minimap) minimap).zoom;
        }
        return 0;
    }

    /**
     * Two-character literal, non-strict ValueLookup check.
     */
    public static String textMossOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e0\u06e5";
        }
        return null;
    }

    /**
     * Non-strict StringPool check on Info.tabs.
     */
    public static String[] tabsOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return Info.tabs;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textNewtOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e4\u06e8\u06e5";
        }
        return null;
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textOtterOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06e8\u06df\u06e7";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Info.timeLabel.
     */
    public static String timeLabelOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Info.timeLabel;
        }
        return null;
    }

    /**
     * Casts board and map, then places the board on the TileMap at position.
     */
    public static void placeBoard(Object board, Object map, int position) {
        if (FieldReader.guardNonPositive() < 0) {
            ((Board) board).placeOn((TileMap) map, position);
        }
    }

    /**
     * Encodes with the named charset; an unknown name throws UnsupportedEncodingException once the
     * guard passes.
     */
    public static byte[] getBytes(Object text, Object encoding) throws UnsupportedEncodingException {
        if (Accessors.guardNonPositive() < 0) {
            return ((String) text).getBytes((String) encoding);
        }
        return null;
    }

    /**
     * Casts sheet to SpriteSheet and passes it to the scene under a non-strict ValueLookup check.
     */
    public static void setSceneSheet(Object scene, Object sheet) {
        if (ValueLookup.guardNonNegative() >= 0) {
            ((Scene) scene).setSheet((SpriteSheet) sheet);
        }
    }

    /**
     * Sends value through sendMap when guardFalseValue is zero or more.
     */
    public static void sendMapTo(Object target, int value) {
        if (guardFalseValue() >= 0) {
            ((PacketSender) target).sendMap(value);
        }
    }

    /**
     * Forwards to System.arraycopy, which copies correctly even when source and dest are the same
     * array with overlapping ranges. Bad indices or mismatched array types throw once the guard
     * passes.
     */
    public static void arraycopy(Object source, int sourcePos, Object dest, int destPos, int length) {
        if (FieldReader.guardNonPositive() < 0) {
            System.arraycopy(source, sourcePos, dest, destPos, length);
        }
    }

    /**
     * Strict StringDecoder check on Info.friends.
     */
    public static String friendsOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.friends;
        }
        return null;
    }

    /**
     * Reads the TextInput's focused flag for a FieldReader guard of zero or less.
     */
    public static boolean isFocused(Object input) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((TextInput) input).focused;
        }
        return false;
    }

    /**
     * Non-strict ValueLookup check; screenHeight uses guardFalseValue instead.
     */
    public static int screenWidth() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return GameScreen.width;
        }
        return 0;
    }

    /**
     * Strict ValueLookup check on Info.partyText.
     */
    public static String partyTextOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Info.partyText;
        }
        return null;
    }

    /**
     * Casts name to String and removes it from SessionStore only for a strictly positive
     * guardFalseValue.
     */
    public static void removeSession(Object name) {
        if (guardFalseValue() > 0) {
            SessionStore.remove((String) name);
        }
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textSixtyOneOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06e4\u06e5\u06e0";
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard; screenSubMode uses the same check, so mode and sub-mode
     * are available together.
     */
    public static byte screenMode() {
        if (StringPool.guardPositive() > 0) {
            return GameScreen.mode;
        }
        return 0;
    }

    /**
     * ByteArrayOutputStream.write keeps only the low eight bits of value, so 0x1F3 is stored as
     * 0xF3; decodeHex relies on this for every byte it builds.
     */
    public static void writeByte(Object stream, int value) {
        if (guardFalseValue() >= 0) {
            ((ByteArrayOutputStream) stream).write(value);
        }
    }

    /**
     * Strict FieldReader check.
     */
    public static String textPloverOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e5\u06e7\u06e3";
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more on Info.categories.
     */
    public static String[] categoriesOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Info.categories;
        }
        return null;
    }

    /**
     * Strict StringPool check on the current frame; animatorFramesOf returns the whole frame array
     * under ArrayUtil.
     */
    public static int animatorFrameOf(Object animator) {
        if (StringPool.guardPositive() > 0) {
            return ((Animator) animator).frame;
        }
        return 0;
    }

    /**
     * Returns the animator's frame array by reference.
     */
    public static int[] animatorFramesOf(Object animator) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Animator) animator).frames;
        }
        return null;
    }

    /**
     * Closes a ByteArrayInputStream only for a strictly positive guardFalseValue; the declared
     * IOException comes from close.
     */
    public static void closeStream(Object stream) throws IOException {
        if (guardFalseValue() > 0) {
            ((ByteArrayInputStream) stream).close();
        }
    }

    /**
     * Strictly positive StringPool guard on Info.mail.
     */
    public static String mailOrNull() {
        if (StringPool.guardPositive() > 0) {
            return Info.mail;
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textQuailOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e8\u06e5\u06e6";
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textRobinOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e3\u06e3\u06e1";
        }
        return null;
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textSwiftOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06df\u06df\u06e1";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textTealOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e8\u06e3\u06e8";
        }
        return null;
    }

    /**
     * Calls Npc.getType for a strictly positive ValueLookup guard.
     */
    public static int npcTypeOf(Object npc) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Npc) npc).getType();
        }
        return 0;
    }

    /**
     * Strict StringDecoder check on Info.chatTitle.
     */
    public static String chatTitleOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.chatTitle;
        }
        return null;
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textUrchinOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06e1\u06e0\u06e7";
        }
        return null;
    }

    /**
     * Reads the Board's direction byte; a blocked read returns 0.
     */
    public static byte directionOf(Object target) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Board) target).direction;
        }
        return 0;
    }

    /**
     * Returns the Board's Slot, which slotCountOf can then read.
     */
    public static Slot slotOf(Object target) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Board) target).slot;
        }
        return null;
    }

    /**
     * Reads the inventory's type byte.
     */
    public static byte inventoryTypeOf(Object inventory) {
        if (ValueLookup.guardNonNegative() >= 0) {
            return ((Inventory) inventory).type;
        }
        return 0;
    }

    /**
     * Strict ArrayUtil check on BuffInfo.value.
     */
    public static int buffInfoValueOf(Object info) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((BuffInfo) info).value;
        }
        return 0;
    }

    /**
     * Reads the drop's item id; dropAmountOf reads its amount under a strict ArrayUtil check.
     */
    public static short dropItemIdOf(Object drop) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Drop) drop).itemId;
        }
        return 0;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textVoleOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e4\u06e1\u06e7";
        }
        return null;
    }

    /**
     * Casts to Minimap and sets its zoom when guardFalseValue is zero or more.
     */
    public static void setMinimapZoom(Object minimap, int zoom) {
        if (guardFalseValue() >= 0) {
            ((Minimap) minimap).setZoom(zoom);
        }
    }

    /**
     * Strictly positive guardFalseValue on Info.nameLabel.
     */
    public static String nameLabelOrNull() {
        if (guardFalseValue() > 0) {
            return Info.nameLabel;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textWalnutOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e7\u06e2\u06e6";
        }
        return null;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textYuccaOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e7\u06e6\u06e2";
        }
        return null;
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textAlderOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e4\u06e1\u06e3";
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less on Info.guild.
     */
    public static String guildOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Info.guild;
        }
        return null;
    }

    /**
     * Casts text and font, then draws through TextRenderer with the anchor between them.
     */
    public static void drawText(Object text, int anchor, Object font) {
        if (ValueLookup.guardNonNegative() >= 0) {
            TextRenderer.draw((String) text, anchor, (Font) font);
        }
    }

    /**
     * Reads the holder's node field.
     */
    public static Node nodeOf(Object holder) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((NodeHolder) holder).node;
        }
        return null;
    }

    /**
     * Reads GameScreen.height when guardFalseValue is zero or more.
     */
    public static int screenHeight() {
        if (guardFalseValue() >= 0) {
            return GameScreen.height;
        }
        return 0;
    }

    /**
     * FieldReader guard of zero or less.
     */
    public static String textBerylOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return "\u06e6\u06e7\u06e2";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textCloverOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e2\u06e3\u06df";
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textDahliaOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e2\u06e5\u06e2";
        }
        return null;
    }

    /**
     * Reads Tile.state for a FieldReader guard of zero or less.
     */
    public static int stateOfTile(Object target) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((Tile) target).state;
        }
        return 0;
    }

    /**
     * Returns GameCanvas.keyStates by reference, so writes by the caller change the canvas's key
     * table.
     */
    public static boolean[] keyStates() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return GameCanvas.keyStates;
        }
        return null;
    }

    /**
     * Strict ValueLookup check; a blocked read reports boards as offline.
     */
    public static boolean boardsOnline() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Board.online;
        }
        return false;
    }

    /**
     * Two-character literal, guardFalseValue of zero or more.
     */
    public static String lineCellOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e4\u06df";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Info.itemNames.
     */
    public static String[] itemNamesOrNull() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Info.itemNames;
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue on Layout.height.
     */
    public static int layoutHeight() {
        if (guardFalseValue() > 0) {
            return Layout.height;
        }
        return 0;
    }

    /**
     * guardFalseValue of zero or more on Info.jobNames.
     */
    public static String[] jobNamesOrNull() {
        if (guardFalseValue() >= 0) {
            return Info.jobNames;
        }
        return null;
    }

    /**
     * Calls SessionStore.isReady for a strictly positive ValueLookup guard.
     */
    public static boolean sessionStoreReady() {
        if (ValueLookup.guardNonNegative() > 0) {
            return SessionStore.isReady();
        }
        return false;
    }

    /**
     * Returns the Board's neighbor array by reference.
     */
    public static Board[] neighborsOf(Object target) {
        if (Accessors.guardNonPositive() <= 0) {
            return ((Board) target).neighbors;
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textTenOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e8\u06e2\u06e6";
        }
        return null;
    }

    /**
     * Reads the Icon's index field.
     */
    public static int iconIndexOf(Object icon) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((Icon) icon).index;
        }
        return 0;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textFourteenOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e6\u06e2\u06e3";
        }
        return null;
    }

    /**
     * Strict Accessors check on the static Network.state byte.
     */
    public static byte networkState() {
        if (Accessors.guardNonPositive() < 0) {
            return Network.state;
        }
        return 0;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textFifteenOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e3\u06e6\u06e0";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Layer.width.
     */
    public static int layerWidthOf(Object layer) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Layer) layer).width;
        }
        return 0;
    }

    /**
     * Casts title to String and both menus to Menu, then opens the menu through
     * GameCanvas.showMenu with the parent last.
     */
    public static void showMenu(Object title, Object menu, Object parent) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            GameCanvas.showMenu((String) title, (Menu) menu, (Menu) parent);
        }
    }

    /**
     * Paints the overlay through Overlay.paint under a non-strict StringPool check.
     */
    public static void paintOverlay(Object painter) {
        if (StringPool.guardPositive() >= 0) {
            Overlay.paint((Painter) painter);
        }
    }

    /**
     * Strictly positive guardFalseValue on Session.count.
     */
    public static int sessionCountOf(Object session) {
        if (guardFalseValue() > 0) {
            return ((Session) session).count;
        }
        return 0;
    }

    /**
     * Calls Animator.advance; the frame it moves to is what animatorFrameOf reads.
     */
    public static void advanceAnimator(Object animator) {
        if (StringPool.guardPositive() >= 0) {
            ((Animator) animator).advance();
        }
    }

    /**
     * Strict FieldReader check.
     */
    public static String textDaleOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e6\u06e3\u06e2";
        }
        return null;
    }

    /**
     * Calls Loader.finish for a FieldReader guard of zero or less.
     */
    public static void finishLoader(Object loader) {
        if (FieldReader.guardNonPositive() <= 0) {
            ((Loader) loader).finish();
        }
    }

    /**
     * Strict ValueLookup check on GameScreen.scale.
     */
    public static int screenScale() {
        if (ValueLookup.guardNonNegative() > 0) {
            return GameScreen.scale;
        }
        return 0;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textEagleOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e1\u06df\u06e6";
        }
        return null;
    }

    /**
     * Paints the scene only for a strictly positive guardFalseValue.
     */
    public static void paintScene(Object scene, Object painter) {
        if (guardFalseValue() > 0) {
            ((Scene) scene).paint((Painter) painter);
        }
    }

    /**
     * Returns the NPC's ItemInfo, which titleOfCell, stackableOf and iconIdOf can read.
     */
    public static ItemInfo npcInfoOf(Object npc) {
        if (StringPool.guardPositive() > 0) {
            return ((Npc) npc).info;
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textFinchOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e5\u06e5\u06e2";
        }
        return null;
    }

    /**
     * Calls Board.reset on the passed instance.
     */
    public static void resetBoard(Object board) {
        if (FieldReader.guardNonPositive() <= 0) {
            ((Board) board).reset();
        }
    }

    /**
     * Strict Accessors check.
     */
    public static String textGingerOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e6\u06e3\u06e1";
        }
        return null;
    }

    /**
     * Returns Throwable.toString, usually the class name followed by the message.
     */
    public static String describe(Object error) {
        if (Accessors.guardNonPositive() < 0) {
            return ((Throwable) error).toString();
        }
        return null;
    }

    /**
     * Passes the rectangle and the style byte to Drawing.box unchanged.
     */
    public static void drawBox(int x, int y, int w, int h, byte style) {
        if (ValueLookup.guardNonNegative() >= 0) {
            Drawing.box(x, y, w, h, style);
        }
    }

    /**
     * Strict ValueLookup check on Bar.value.
     */
    public static int barValueOf(Object bar) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Bar) bar).value;
        }
        return 0;
    }

    /**
     * Reads the Button's id.
     */
    public static int buttonIdOf(Object button) {
        if (StringDecoder.guardNonPositive() <= 0) {
            return ((Button) button).id;
        }
        return 0;
    }

    /**
     * Strict Accessors check on Info.next.
     */
    public static String nextOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return Info.next;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textHollyOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e1\u06e4\u06e7";
        }
        return null;
    }

    /**
     * Non-strict StringPool check.
     */
    public static String textIndigoOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06df\u06e7\u06e8";
        }
        return null;
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textJasmineOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06e7\u06e8\u06e2";
        }
        return null;
    }

    /**
     * Reads the InputField's text field directly rather than through its TextInput.
     */
    public static String inputTextOf(Object field) {
        if (StringDecoder.guardNonPositive() < 0) {
            return ((InputField) field).text;
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textKaleOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06df\u06e2\u06e7";
        }
        return null;
    }

    /**
     * Non-strict StringPool check.
     */
    public static String textLilacOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return "\u06e3\u06e7\u06e2";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check on GameCanvas.vibrateOn.
     */
    public static boolean vibrateOn() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return GameCanvas.vibrateOn;
        }
        return false;
    }

    /**
     * See rangeMinOf for the stricter check used here.
     */
    public static int rangeMaxOf(Object range) {
        if (guardFalseValue() > 0) {
            return ((Range) range).max;
        }
        return 0;
    }

    /**
     * Strict StringDecoder check on Info.previous.
     */
    public static String previousOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.previous;
        }
        return null;
    }

    /**
     * Non-strict StringPool check on Info.help.
     */
    public static String helpOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return Info.help;
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textMintOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e5\u06df\u06e2";
        }
        return null;
    }

    /**
     * guardFalseValue of zero or more on Font.defaultFont.
     */
    public static Font defaultFontOrNull() {
        if (guardFalseValue() >= 0) {
            return Font.defaultFont;
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textNutmegOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e6\u06e2\u06e6";
        }
        return null;
    }

    /**
     * Calls Animation.reset for a FieldReader guard of zero or less.
     */
    public static void resetAnimation() {
        if (FieldReader.guardNonPositive() <= 0) {
            Animation.reset();
        }
    }

    /**
     * Two-character literal, strict ArrayUtil check.
     */
    public static String textOliveOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e5\u06df";
        }
        return null;
    }

    /**
     * Returns the Board's Buff, which expiredOf and remainingOf can then read.
     */
    public static Buff buffOf(Object target) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Board) target).buff;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textPoppyOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e2\u06df\u06df";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue; gameLoggedIn uses a strict ValueLookup check instead.
     */
    public static boolean gameConnected() {
        if (guardFalseValue() > 0) {
            return Game.connected;
        }
        return false;
    }

    /**
     * Strict FieldReader check on GameCanvas.frameCount.
     */
    public static int frameCount() {
        if (FieldReader.guardNonPositive() < 0) {
            return GameCanvas.frameCount;
        }
        return 0;
    }

    /**
     * Returns the message payload by reference.
     */
    public static byte[] payloadOf(Object message) {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return ((Message) message).payload;
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue on the dialog's choices.
     */
    public static String[] dialogChoicesOf(Object dialog) {
        if (guardFalseValue() > 0) {
            return ((Dialog) dialog).choices;
        }
        return null;
    }

    /**
     * Passes from then to to sendSwap for a negative StringDecoder guard.
     */
    public static void sendSwapTo(Object target, int from, int to) {
        if (StringDecoder.guardNonPositive() < 0) {
            ((PacketSender) target).sendSwap(from, to);
        }
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textRoseOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e0\u06e4\u06df";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check on Info.about.
     */
    public static String aboutOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return Info.about;
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textSaffronOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06df\u06e8\u06e2";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue.
     */
    public static String textThymeOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06e2\u06e8\u06e8";
        }
        return null;
    }

    /**
     * Reads GameCanvas.started when guardFalseValue is zero or more.
     */
    public static boolean started() {
        if (guardFalseValue() >= 0) {
            return GameCanvas.started;
        }
        return false;
    }

    /**
     * Strictly positive ValueLookup guard; a blocked read reports not logged in.
     */
    public static boolean gameLoggedIn() {
        if (ValueLookup.guardNonNegative() > 0) {
            return Game.loggedIn;
        }
        return false;
    }

    /**
     * Casts data to byte[] and saves it under the short id through Storage.save.
     */
    public static void saveToStorage(short id, Object data) {
        if (Accessors.guardNonPositive() < 0) {
            Storage.save(id, (byte[]) data);
        }
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textValerianOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06df\u06e5\u06e1";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on Marker.value.
     */
    public static int markerValueOf(Object marker) {
        if (ValueLookup.guardNonNegative() > 0) {
            return ((Marker) marker).value;
        }
        return 0;
    }

    /**
     * Casts text to String and sends it with the short item id.
     */
    public static void sendItemTextTo(Object target, short item, Object text) {
        if (guardFalseValue() >= 0) {
            ((PacketSender) target).sendItemText(item, (String) text);
        }
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textWheatOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e7\u06e3\u06df";
        }
        return null;
    }

    /**
     * Reads the menu's selected index; a blocked read returns 0, the same as the first entry.
     */
    public static int menuSelectedOf(Object menu) {
        if (StringDecoder.guardNonPositive() <= 0) {
            return ((Menu) menu).selected;
        }
        return 0;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textAgateOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e0\u06e5\u06e8";
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard on Info.settings.
     */
    public static String settingsOrNull() {
        if (StringPool.guardPositive() > 0) {
            return Info.settings;
        }
        return null;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textBronzeOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e7\u06e0\u06e1";
        }
        return null;
    }

    /**
     * Wraps text through TextLayout.wrap with the separator and width in order, only for a
     * negative StringDecoder guard.
     */
    public static String[] wrapText(Object text, Object separator, int width) {
        if (StringDecoder.guardNonPositive() < 0) {
            return TextLayout.wrap((String) text, (String) separator, width);
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check on Info.exit.
     */
    public static String exitOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Info.exit;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more on Info.save.
     */
    public static String saveOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Info.save;
        }
        return null;
    }

    /**
     * Returns the GameScreen's chat lines by reference.
     */
    public static String[] chatLinesOf(Object screen) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((GameScreen) screen).chatLines;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more on Info.loadText.
     */
    public static String loadTextOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return Info.loadText;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textCopperOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e4\u06e5\u06e4";
        }
        return null;
    }

    /**
     * Asks GameCanvas.intersects about the rectangle; a blocked guard reports no intersection.
     */
    public static boolean intersects(int x, int y, int w, int h) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return GameCanvas.intersects(x, y, w, h);
        }
        return false;
    }

    /**
     * Sends the short item id for a strictly positive ValueLookup guard.
     */
    public static void sendItemTo(Object target, short item) {
        if (ValueLookup.guardNonNegative() > 0) {
            ((PacketSender) target).sendItem(item);
        }
    }

    /**
     * Returns System.out when guardFalseValue is zero or more.
     */
    public static PrintStream standardOut() {
        if (guardFalseValue() >= 0) {
            return System.out;
        }
        return null;
    }

    /**
     * Sends login when guardFalseValue is zero or more; sendLogoutTo uses a non-strict StringPool
     * check.
     */
    public static void sendLoginTo(Object target) {
        if (guardFalseValue() >= 0) {
            ((PacketSender) target).sendLogin();
        }
    }

    /**
     * Returns GameScreen.allies by reference.
     */
    public static Npc[] screenAllies() {
        if (FieldReader.guardNonPositive() < 0) {
            return GameScreen.allies;
        }
        return null;
    }

    /**
     * Calls Hud.refresh under a non-strict StringPool check.
     */
    public static void refreshHud() {
        if (StringPool.guardPositive() >= 0) {
            Hud.refresh();
        }
    }

    /**
     * Reads Counter.count.
     */
    public static int counterOf(Object counter) {
        if (Accessors.guardNonPositive() <= 0) {
            return ((Counter) counter).count;
        }
        return 0;
    }

    /**
     * Reads Cursor.position; screenCursor supplies the screen's Cursor.
     */
    public static int cursorPositionOf(Object cursor) {
        if (FieldReader.guardNonPositive() <= 0) {
            return ((Cursor) cursor).position;
        }
        return 0;
    }

    /**
     * Strict ArrayUtil check on the Board's lastActionTime, while lastMoveTimeOf is non-strict, so
     * a zero guard yields a real move time with an action time of 0L.
     */
    public static long lastActionTimeOf(Object target) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((Board) target).lastActionTime;
        }
        return 0L;
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textEmeraldOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e2\u06e0\u06e1";
        }
        return null;
    }

    /**
     * See screenMode; the same guard gates both bytes.
     */
    public static byte screenSubMode() {
        if (StringPool.guardPositive() > 0) {
            return GameScreen.subMode;
        }
        return 0;
    }

    /**
     * Strict Accessors check.
     */
    public static String textFeldsparOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e1\u06e3\u06e6";
        }
        return null;
    }

    /**
     * Reads GameScreen.tick when guardFalseValue is zero or more.
     */
    public static int screenTick() {
        if (guardFalseValue() >= 0) {
            return GameScreen.tick;
        }
        return 0;
    }

    /**
     * Calls Network.getInstance for a negative StringDecoder guard.
     */
    public static Network networkInstance() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Network.getInstance();
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textGoldOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e6\u06e2\u06e8";
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textIronOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e1\u06e8\u06e0";
        }
        return null;
    }

    /**
     * Strict Accessors check.
     */
    public static String textLeadOrNull() {
        if (Accessors.guardNonPositive() < 0) {
            return "\u06e0\u06e7\u06e1";
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue on Board.mapId.
     */
    public static int boardMapId() {
        if (guardFalseValue() > 0) {
            return Board.mapId;
        }
        return 0;
    }

    /**
     * Strict FieldReader check on Info.deleteText.
     */
    public static String deleteTextOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return Info.deleteText;
        }
        return null;
    }

    /**
     * Strict FieldReader check.
     */
    public static String textMicaOrNull() {
        if (FieldReader.guardNonPositive() < 0) {
            return "\u06e2\u06e7\u06e4";
        }
        return null;
    }

    /**
     * Strict ArrayUtil check.
     */
    public static String textOpalOrNull() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return "\u06e7\u06df\u06e5";
        }
        return null;
    }

    /**
     * Strict StringDecoder check.
     */
    public static String textPearlOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return "\u06e2\u06e6\u06df";
        }
        return null;
    }

    /**
     * Reads Debug.enabled for a FieldReader guard of zero or less.
     */
    public static boolean debugEnabled() {
        if (FieldReader.guardNonPositive() <= 0) {
            return Debug.enabled;
        }
        return false;
    }

    /**
     * Strictly positive guardFalseValue.
     */
    public static String textRubyOrNull() {
        if (guardFalseValue() > 0) {
            return "\u06df\u06e5\u06e8";
        }
        return null;
    }

    /**
     * Non-strict StringPool check on Info.inventory.
     */
    public static String inventoryOrNull() {
        if (StringPool.guardPositive() >= 0) {
            return Info.inventory;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textSilverOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e8\u06e6\u06e4";
        }
        return null;
    }

    /**
     * Returns the Board's Route.
     */
    public static Route routeOf(Object target) {
        if (StringDecoder.guardNonPositive() <= 0) {
            return ((Board) target).route;
        }
        return null;
    }

    /**
     * Casts name to String and sends it under a non-strict StringDecoder check.
     */
    public static void sendNameTo(Object target, Object name) {
        if (StringDecoder.guardNonPositive() <= 0) {
            ((PacketSender) target).sendName((String) name);
        }
    }

    /**
     * Paints the surface at x, y for a strictly positive ValueLookup guard.
     */
    public static void paintSurface(Object surface, Object painter, int x, int y) {
        if (ValueLookup.guardNonNegative() > 0) {
            ((Surface) surface).paint((Painter) painter, x, y);
        }
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textTopazOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e0\u06e8\u06df";
        }
        return null;
    }

    /**
     * Strict StringDecoder check on Info.trade.
     */
    public static String tradeOrNull() {
        if (StringDecoder.guardNonPositive() < 0) {
            return Info.trade;
        }
        return null;
    }

    /**
     * Clears the TextInput when guardFalseValue is zero or more.
     */
    public static void clearInput(Object input) {
        if (guardFalseValue() >= 0) {
            ((TextInput) input).clear();
        }
    }

    /**
     * Casts command to String and sends it under a non-strict ValueLookup check.
     */
    public static void sendCommandTo(Object target, Object command) {
        if (ValueLookup.guardNonNegative() >= 0) {
            ((PacketSender) target).sendCommand((String) command);
        }
    }

    /**
     * Formats the int in decimal, for example -42 gives "-42"; a blocked guard returns null.
     */
    public static String intToString(int value) {
        if (guardFalseValue() > 0) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * Strictly positive guardFalseValue on Skill.name.
     */
    public static String skillNameOf(Object skill) {
        if (guardFalseValue() > 0) {
            return ((Skill) skill).name;
        }
        return null;
    }

    /**
     * ArrayUtil guard of zero or more.
     */
    public static String textSixtyOrNull() {
        if (ArrayUtil.guardNonNegative() >= 0) {
            return "\u06e5\u06e4\u06e8";
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textSapphireOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e3\u06e1\u06e1";
        }
        return null;
    }

    /**
     * Non-strict Accessors check.
     */
    public static String textZirconOrNull() {
        if (Accessors.guardNonPositive() <= 0) {
            return "\u06e3\u06df\u06e3";
        }
        return null;
    }

    /**
     * Returns GameScreen.layers, an int array, by reference.
     */
    public static int[] screenLayers() {
        if (guardFalseValue() > 0) {
            return GameScreen.layers;
        }
        return null;
    }

    /**
     * Casts name to String and data to byte[], then hands both to Session.load.
     */
    public static void loadSession(Object name, Object data) {
        if (StringPool.guardPositive() > 0) {
            Session.load((String) name, (byte[]) data);
        }
    }

    /**
     * Builds a session from an ItemInfo and a name through Session.create, for a negative
     * FieldReader guard.
     */
    public static Session createSession(Object info, Object name) {
        if (FieldReader.guardNonPositive() < 0) {
            return Session.create((ItemInfo) info, (String) name);
        }
        return null;
    }

    public static String shopOrNull() {
        if (StringPool.guardPositive() > 0) {
            return Info.shop;
        }
        return null;
    }

    /**
     * Strict ArrayUtil check on GameScreen.minimap.
     */
    public static Minimap screenMinimap() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return GameScreen.minimap;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check; see layerOffsetOf for the stricter sibling checks.
     */
    public static int layerHeightOf(Object layer) {
        if (ValueLookup.guardNonNegative() >= 0) {
            return ((Layer) layer).height;
        }
        return 0;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textAppleOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e5\u06e8\u06e4";
        }
        return null;
    }

    public static short dropAmountOf(Object drop) {
        if (ArrayUtil.guardNonNegative() > 0) {
            return ((Drop) drop).amount;
        }
        return 0;
    }

    /**
     * guardFalseValue of zero or more.
     */
    public static String textBananaOrNull() {
        if (guardFalseValue() >= 0) {
            return "\u06e3\u06e3\u06e7";
        }
        return null;
    }

    /**
     * Strict ValueLookup check on GameScreen.foreground.
     */
    public static Image screenForeground() {
        if (ValueLookup.guardNonNegative() > 0) {
            return GameScreen.foreground;
        }
        return null;
    }

    /**
     * FieldReader guard of zero or less.
     */
    public static String textCherryOrNull() {
        if (FieldReader.guardNonPositive() <= 0) {
            return "\u06df\u06e3\u06e7";
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check on Info.mapNames.
     */
    public static String[] mapNamesOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return Info.mapNames;
        }
        return null;
    }

    /**
     * Non-strict StringDecoder check.
     */
    public static String textFigOrNull() {
        if (StringDecoder.guardNonPositive() <= 0) {
            return "\u06e6\u06e6\u06e3";
        }
        return null;
    }

    /**
     * Strictly positive StringPool guard.
     */
    public static String textGrapeOrNull() {
        if (StringPool.guardPositive() > 0) {
            return "\u06e6\u06e2\u06e1";
        }
        return null;
    }

    /**
     * Returns MathUtil.sinTable by reference for a strictly positive ArrayUtil guard, so writes by
     * the caller change the shared table.
     */
    public static int[] sinTable() {
        if (ArrayUtil.guardNonNegative() > 0) {
            return MathUtil.sinTable;
        }
        return null;
    }

    /**
     * Non-strict ValueLookup check.
     */
    public static String textLemonOrNull() {
        if (ValueLookup.guardNonNegative() >= 0) {
            return "\u06e6\u06e1\u06e0";
        }
        return null;
    }

    static {
        // Runs once, when the class is first initialised: registers the class through
        // Static.regClass with a fixed argument, then calls cinitclone.
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
