/*
 * Collects small static accessors that each read one field, call one method or yield one fixed
 * short string from the game's classes. Each works only when a guard() call on a helper class
 * (TextOps, CharOps, HashOps, BufferOps, StreamOps, GuardOps or WriteOps) compares the right way
 * against zero; otherwise it returns null, zero or false, or does nothing. The comparison changes
 * from method to method (< 0, <= 0, > 0 or >= 0), so a guard value of exactly zero satisfies some
 * accessors and fails others. Two unguarded routines turn stored data into text: decode XORs a
 * slice of shorts with a mask, and decodeHex parses hex pairs into bytes, builds a key from the
 * class's short table and XORs the bytes with a salt. The short table is shared static state: the
 * static initializer fills it, getShortTable hands it out under a guard, and clears drops it.
 */
package game.main6;

import game6.Static;
import game.WriteOps;
import game.Toggle;
import game.Notifier;
import game.Clock;
import game.GameState;
import game.Panel;
import game.Screen;
import game.Brush;
import game.Task;
import game.ItemHolder;
import game.Texts;
import game.History;
import game.ShortList;
import game.Counter;
import game.DataBlock;
import game.Badge;
import game.Registry;
import game.IntBlock;
import game.Stamp;
import game.Loader;
import game.Room;
import game.Option;
import game.Item;
import game.Cost;
import game.Delay;
import game.Buff;
import game.Card;
import game.Player;
import game6.Unit;
import game.Effect;
import game.main6.Channel;
import game.chat;
import game.Target;
import game.Cache;
import game.Tile;
import game.Scene;
import game.Link;
import game.Cell;
import game.Catalog;
import game.Entry;
import game.main6.Viewport;
import game.Skill;
import game.Table;
import game.Layer;
import game.Sprite;
import game.Reward;
import game.Event;
import game.Message;
import game.Service;
import game.Sound;
import game.Hero;
import game.Drop;
import game.Path;
import game.Offer;
import game.Score;
import game.World;
import game.ObjectList;
import game.Alert;
import game.Note;
import game.Shop;
import game.Music;
import game.Pet;
import game.Geometry;
import game.Storage;
import game.Stats;
import game6.Inventory;
import game.Trade;
import game.Codec;
import game.Protocol;
import game.Feature;
import game.Session;
import game.NetClient;
import game.Shape;
import game.Widget;
import game.Palette;
import game.Surface;
import game.Animation;
import game.Rules;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

/**
 * All members are static, so no instance is needed to use any of them; the only state is the two
 * static fields below.
 */
public class StringTable {
    /**
     * A two-entry table set by cinitclone and set to null by clears. decodeHex reads it through
     * getShortTable as the data for both its primary and fallback key decodes, so after clears
     * those decodes receive null instead.
     */
    private static short[] shortTable;
    public static int flowSeed = -36;

    static {
        // Runs before cinitclone, so shortTable is still null while regClass executes.
        Static.regClass(62);
        // Fills shortTable once while the class initializes, so it is ready before any static
        // method here can be called from outside.
        cinitclone();
    }

    /**
     * Public, so the table can be rebuilt after clears. Each call allocates a new array rather
     * than refilling the old one, so a reference obtained earlier from getShortTable keeps
     * pointing at the previous array.
     */
    public static void cinitclone() {
        shortTable = new short[] { (short) 0x656, (short) 0x42f };
    }

    /**
     * When TextOps.guard() is positive, this casts first to String and uses String.equals, which
     * gives false for a null or non-String second. A null first then throws NullPointerException,
     * and a non-String first throws ClassCastException. A guard of zero or below returns false
     * without touching either argument.
     */
    public static boolean stringEquals(Object first, Object second) {
        boolean result = false;
        if (TextOps.guard() > 0)
            result = ((String) first).equals(second);
        return result;
    }

    /**
     * Returns Texts.captionText only for a positive CharOps guard. A null result can mean either a
     * failed guard or an unset caption, and callers cannot tell the two apart.
     */
    public static String captionText() {
        String r = null;
        if (CharOps.guard() > 0)
            r = Texts.captionText;
        return r;
    }

    /**
     * Yields its fixed three-character string when HashOps.guard() is zero or negative, and null
     * otherwise, so a caller that uses the result as a lookup key must handle null.
     */
    public static String keyE5E7DF() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e5\u06e7\u06df";
        return r;
    }

    /**
     * Reads Cell.row when BufferOps.guard() is zero or below. In that case a null cell throws
     * NullPointerException and a non-Cell argument throws ClassCastException. A positive guard
     * returns 0 without inspecting the argument.
     */
    public static byte cellRow(Object cell) {
        byte result = 0;
        if (BufferOps.guard() <= 0)
            result = ((Cell) cell).row;
        return result;
    }

    /**
     * Uses a strict comparison, so a BufferOps guard of exactly zero yields null here, while the
     * <= 0 accessors such as keyE0E1E4 return their string for that same value.
     */
    public static String keyE1DFE3() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e1\u06df\u06e3";
        return r;
    }

    /**
     * Zero comes back both when the guard is not negative and when Protocol.revision itself is
     * zero, so zero alone does not show which case occurred.
     */
    public static int protocolRevision() {
        int r = 0;
        if (BufferOps.guard() < 0)
            r = Protocol.revision;
        return r;
    }

    /**
     * Same guard class as keyE1DFE3 but inclusive, so the two accessors disagree only when
     * BufferOps.guard() returns exactly zero.
     */
    public static String keyE0E1E4() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e0\u06e1\u06e4";
        return r;
    }

    public static String keyE2E1E5() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e2\u06e1\u06e5";
        return r;
    }

    public static String keyE1E2E5() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e1\u06e2\u06e5";
        return r;
    }

    /**
     * Reads the number field of the Player passed in, but only for a strictly negative GuardOps
     * guard; for a zero or positive guard the argument is never cast, so any object, even null,
     * returns 0.
     */
    public static int playerNumber(Object player) {
        int result = 0;
        if (GuardOps.guard() < 0)
            result = ((Player) player).number;
        return result;
    }

    /**
     * A two-character key returned for a TextOps guard of zero or above; only a negative guard
     * produces null.
     */
    public static String keyE6E8() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06e6\u06e8";
        return r;
    }

    /**
     * Guarded by WriteOps with >= 0, the inverse of the strictly negative HashOps and GuardOps
     * checks used by several neighbouring keys.
     */
    public static String keyE8E5E4() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e8\u06e5\u06e4";
        return r;
    }

    public static String keyE3E7E0() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e3\u06e7\u06e0";
        return r;
    }

    public static String keyE5E1E3() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e5\u06e1\u06e3";
        return r;
    }

    public static String keyE5E7E0() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e5\u06e7\u06e0";
        return r;
    }

    /**
     * Reads the static Game.viewport. Game is used without an import, so the name resolves to a
     * type in this class's own package.
     */
    public static Viewport gameViewport() {
        Viewport result = null;
        if (StreamOps.guard() > 0)
            result = Game.viewport;
        return result;
    }

    /**
     * Passes state to Hero.setState unchanged when WriteOps.guard() is positive. For any other
     * guard the call is skipped silently, and the hero keeps whatever state it had.
     */
    public static void heroSetState(Object hero, int state) {
        if (WriteOps.guard() > 0)
            ((Hero) hero).setState(state);
    }

    /**
     * Returns Texts.headingText for a HashOps guard of zero or below, the opposite sense to
     * noticeText, which needs a positive StreamOps guard.
     */
    public static String headingText() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = Texts.headingText;
        return r;
    }

    public static String noticeText() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = Texts.noticeText;
        return r;
    }

    public static String keyE6E8E4() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e6\u06e8\u06e4";
        return r;
    }

    public static String keyE2E4E0() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e2\u06e4\u06e0";
        return r;
    }

    public static String keyE2E5E0() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e2\u06e5\u06e0";
        return r;
    }

    /**
     * Calls World.clear only for a strictly negative HashOps guard; a zero or positive guard
     * leaves World untouched and gives the caller no sign that nothing happened.
     */
    public static void worldClear() {
        if (HashOps.guard() < 0) {
            World.clear();
        }
    }

    /**
     * Casts key to String before calling System.getProperty, so a non-String key throws
     * ClassCastException. An undefined property comes back as null, the same value a positive
     * GuardOps guard produces.
     */
    public static String systemProperty(Object key) {
        String result = null;
        if (GuardOps.guard() <= 0) {
            result = System.getProperty((String) key);
        }
        return result;
    }

    /**
     * Reads the static Hero.visible flag rather than a field of a particular hero instance.
     */
    public static boolean heroVisible() {
        boolean result = false;
        if (WriteOps.guard() >= 0)
            result = Hero.visible;
        return result;
    }

    public static String keyE4E4E1() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e4\u06e4\u06e1";
        return r;
    }

    public static String keyE3E3E3() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e3\u06e3\u06e3";
        return r;
    }

    public static String promptText() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.promptText;
        return r;
    }

    /**
     * Forwards time to GameState.isExpired unchanged. False is returned both when the state is not
     * expired and when CharOps.guard() is zero or below.
     */
    public static boolean stateIsExpired(long time) {
        boolean result = false;
        if (CharOps.guard() > 0) {
            result = GameState.isExpired(time);
        }
        return result;
    }

    /**
     * Unlike the static World readers such as worldTick, this reads startTime from the World
     * instance passed in. It returns 0 without a cast when BufferOps.guard() is zero or positive.
     */
    public static long worldStartTime(Object world) {
        long result = 0;
        if (BufferOps.guard() < 0)
            result = ((World) world).startTime;
        return result;
    }

    public static String keyE1E2DF() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e1\u06e2\u06df";
        return r;
    }

    public static String keyE3E3E2() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e3\u06e3\u06e2";
        return r;
    }

    public static String keyE7E0E3() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e7\u06e0\u06e3";
        return r;
    }

    /**
     * Returns Stats.gold for a negative BufferOps guard. statsGems reads its counterpart under a
     * GuardOps check, so the two totals can fail independently.
     */
    public static int statsGold() {
        int r = 0;
        if (BufferOps.guard() < 0)
            r = Stats.gold;
        return r;
    }

    /**
     * Reads the static GameState.ready flag. Compare stateCanStart, which calls GameState.canStart
     * under a different guard.
     */
    public static boolean stateReady() {
        boolean r = false;
        if (TextOps.guard() >= 0)
            r = GameState.ready;
        return r;
    }

    public static String keyE2E6() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e2\u06e6";
        return r;
    }

    /**
     * Returns the World.allies array itself, so element changes the caller makes are made in
     * World's own array.
     */
    public static Player[] worldAllies() {
        Player[] r = null;
        if (BufferOps.guard() <= 0)
            r = World.allies;
        return r;
    }

    public static boolean stateCanStart() {
        boolean r = false;
        if (StreamOps.guard() > 0)
            r = GameState.canStart();
        return r;
    }

    /**
     * Reads the static Clock.now value, while clockTicks reads a field from a given Clock
     * instance.
     */
    public static long clockNow() {
        long r = 0;
        if (WriteOps.guard() >= 0)
            r = Clock.now;
        return r;
    }

    public static String keyE4E4E0() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e4\u06e4\u06e0";
        return r;
    }

    public static String keyDFE2E0() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06df\u06e2\u06e0";
        return r;
    }

    /**
     * Reads duration from the Delay passed in; a zero result is ambiguous between a zero duration
     * and a HashOps guard of zero or above.
     */
    public static long delayDuration(Object delay) {
        long result = 0;
        if (HashOps.guard() < 0)
            result = ((Delay) delay).duration;
        return result;
    }

    /**
     * The two Event readers here and below use different guards (WriteOps > 0 and BufferOps <= 0),
     * so for the same event one can return a real value while the other returns 0.
     */
    public static long eventTime(Object event) {
        long result = 0;
        if (WriteOps.guard() > 0)
            result = ((Event) event).time;
        return result;
    }

    public static byte eventType(Object event) {
        byte result = 0;
        if (BufferOps.guard() <= 0)
            result = ((Event) event).type;
        return result;
    }

    /**
     * Returns the shared World.messages list reference; adding to or removing from it changes
     * World's list directly.
     */
    public static ObjectList worldMessages() {
        ObjectList r = null;
        if (GuardOps.guard() < 0)
            r = World.messages;
        return r;
    }

    /**
     * Calls first's own equals, so a null first throws NullPointerException once TextOps.guard()
     * is positive. Unless first's class overrides equals, the comparison is by identity.
     */
    public static boolean objectEquals(Object first, Object second) {
        boolean result = false;
        if (TextOps.guard() > 0)
            result = first.equals(second);
        return result;
    }

    /**
     * Returns the Texts.optionLabels array reference itself; any writes into it are seen by every
     * other reader of Texts.optionLabels.
     */
    public static String[] optionLabels() {
        String[] r = null;
        if (StreamOps.guard() > 0)
            r = Texts.optionLabels;
        return r;
    }

    public static String keyE0E3DF() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e0\u06e3\u06df";
        return r;
    }

    /**
     * Reads classId from the Player passed in when TextOps.guard() is zero or above. A null player
     * then throws NullPointerException instead of returning 0.
     */
    public static int playerClassId(Object player) {
        int result = 0;
        if (TextOps.guard() >= 0)
            result = ((Player) player).classId;
        return result;
    }

    /**
     * Reads the done flag of one Animation instance, while animationEnabled reads a static
     * Animation flag.
     */
    public static boolean animationDone(Object animation) {
        boolean result = false;
        if (CharOps.guard() > 0)
            result = ((Animation) animation).done;
        return result;
    }

    public static boolean featureEnabled() {
        boolean result = false;
        if (TextOps.guard() >= 0)
            result = Feature.enabled;
        return result;
    }

    public static String keyE6E8E3() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e6\u06e8\u06e3";
        return r;
    }

    public static String keyE0E3E2() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e0\u06e3\u06e2";
        return r;
    }

    /**
     * Reads the amount of the Reward passed in. The result is 0 both for a zero amount and for a
     * GuardOps guard of zero or above.
     */
    public static int rewardAmount(Object reward) {
        int result = 0;
        if (GuardOps.guard() < 0)
            result = ((Reward) reward).amount;
        return result;
    }

    public static int statsGems() {
        int r = 0;
        if (GuardOps.guard() <= 0)
            r = Stats.gems;
        return r;
    }

    public static String keyE5E1E0() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e5\u06e1\u06e0";
        return r;
    }

    /**
     * Reads count from a game6.Unit. unitAmount reads amount from the same type under the same
     * StreamOps > 0 guard, so the two fail together.
     */
    public static int unitCount(Object unit) {
        int result = 0;
        if (StreamOps.guard() > 0)
            result = ((Unit) unit).count;
        return result;
    }

    public static String hintText() {
        String r = null;
        if (CharOps.guard() > 0)
            r = Texts.hintText;
        return r;
    }

    public static String[] menuLabels() {
        String[] r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.menuLabels;
        return r;
    }

    /**
     * Returns World.mode as a byte, so the value is sign-extended if the caller widens it to int.
     */
    public static byte worldMode() {
        byte r = 0;
        if (WriteOps.guard() > 0)
            r = World.mode;
        return r;
    }

    /**
     * Forwards key to Table.remove and returns whatever that yields. A GuardOps guard of zero or
     * above skips the removal entirely, leaving the table unchanged and returning null.
     */
    public static Object tableRemove(Object table, Object key) {
        Object result = null;
        if (GuardOps.guard() < 0)
            result = ((Table) table).remove(key);
        return result;
    }

    /**
     * Returns the DataOutputStream produced by Message.writer. Whether that stream is shared or
     * new is decided by Message, not here.
     */
    public static DataOutputStream messageWriter(Object message) {
        DataOutputStream result = null;
        if (HashOps.guard() <= 0)
            result = ((Message) message).writer();
        return result;
    }

    public static String messageText() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = Texts.messageText;
        return r;
    }

    /**
     * Reads the static Viewport.width; viewportHeight reads the height under a BufferOps < 0
     * guard, so a caller can get a width with a zero height.
     */
    public static int viewportWidth() {
        int r = 0;
        if (TextOps.guard() > 0)
            r = Viewport.width;
        return r;
    }

    /**
     * Draws through Game.paint with the given surface only when TextOps.guard() is positive;
     * otherwise nothing is painted for that call.
     */
    public static void gamePaint(Object surface) {
        if (TextOps.guard() > 0)
            Game.paint((Surface) surface);
    }

    public static String keyE7DFE0() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e7\u06df\u06e0";
        return r;
    }

    /**
     * Reads price from the Entry passed in; catalogEntries returns the array of such entries held
     * by Catalog.
     */
    public static int entryPrice(Object entry) {
        int result = 0;
        if (BufferOps.guard() <= 0)
            result = ((Entry) entry).price;
        return result;
    }

    /**
     * Returns the World.channels array reference of game.main6.Channel objects without copying it.
     */
    public static Channel[] worldChannels() {
        Channel[] r = null;
        if (WriteOps.guard() >= 0)
            r = World.channels;
        return r;
    }

    public static byte worldZone() {
        byte r = 0;
        if (GuardOps.guard() < 0)
            r = World.zone;
        return r;
    }

    public static String keyE0E5DF() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e0\u06e5\u06df";
        return r;
    }

    public static int worldTick() {
        int r = 0;
        if (WriteOps.guard() > 0)
            r = World.tick;
        return r;
    }

    /**
     * Returns IntBlock's own values array, so writing into the result changes the block's data.
     */
    public static int[] intBlockValues(Object block) {
        int[] result = null;
        if (WriteOps.guard() >= 0)
            result = ((IntBlock) block).values;
        return result;
    }

    /**
     * Casts name to String and item to Item before calling Shop.add, and passes amount unchanged.
     * A null name or item still reaches add, because casting null always succeeds.
     */
    public static void shopAdd(Object shop, Object name, Object item, int amount) {
        if (WriteOps.guard() > 0)
            ((Shop) shop).add((String) name, (Item) item, amount);
    }

    /**
     * Reads the static Session.online flag, while sessionIsOpen asks a given Session instance
     * through its isOpen method.
     */
    public static boolean sessionOnline() {
        boolean r = false;
        if (BufferOps.guard() <= 0)
            r = Session.online;
        return r;
    }

    public static String keyDFE1DF() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06df\u06e1\u06df";
        return r;
    }

    /**
     * Reads the static Hero.moving flag when WriteOps.guard() is positive, and false otherwise.
     */
    public static boolean heroMoving() {
        boolean r = false;
        if (WriteOps.guard() > 0) {
            r = Hero.moving;
        }
        return r;
    }

    public static String keyE3E4E1() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e3\u06e4\u06e1";
        return r;
    }

    public static String keyE2E0E3() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e2\u06e0\u06e3";
        return r;
    }

    /**
     * Passes id to Inventory.countOf. A result of 0 means either none counted or a CharOps guard
     * of zero or below.
     */
    public static int inventoryCountOf(int id) {
        int result = 0;
        if (CharOps.guard() > 0)
            result = Inventory.countOf(id);
        return result;
    }

    public static String warningText() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = Texts.warningText;
        return r;
    }

    /**
     * Returns Cost.amount as a short, so amounts beyond the short range cannot be represented by
     * this value.
     */
    public static short costAmount(Object cost) {
        short result = 0;
        if (BufferOps.guard() < 0)
            result = ((Cost) cost).amount;
        return result;
    }

    /**
     * Calls Trade.cancel for a BufferOps guard of zero or below; tradeConfirm, below, needs a
     * CharOps guard of zero or above.
     */
    public static void tradeCancel(Object trade) {
        if (BufferOps.guard() <= 0)
            ((Trade) trade).cancel();
    }

    /**
     * Returns the Item held by a Drop; offerItem and holderItem read the same kind of field from
     * Offer and ItemHolder.
     */
    public static Item dropItem(Object drop) {
        Item r = null;
        if (TextOps.guard() > 0)
            r = ((Drop) drop).item;
        return r;
    }

    public static String keyDFE3DF() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06df\u06e3\u06df";
        return r;
    }

    /**
     * Returns the static Game.music reference, or null when BufferOps.guard() is positive.
     */
    public static Music gameMusic() {
        Music r = null;
        if (BufferOps.guard() <= 0)
            r = Game.music;
        return r;
    }

    /**
     * Reads ticks from the given Clock instance when TextOps.guard() is positive.
     */
    public static int clockTicks(Object clock) {
        int result = 0;
        if (TextOps.guard() > 0)
            result = ((Clock) clock).ticks;
        return result;
    }

    /**
     * Calls isOpen on the Session passed in. A positive BufferOps guard returns false without
     * calling it, which looks the same as a closed session.
     */
    public static boolean sessionIsOpen(Object session) {
        boolean result = false;
        if (BufferOps.guard() <= 0)
            result = ((Session) session).isOpen();
        return result;
    }

    public static boolean petActive(Object pet) {
        boolean result = false;
        if (BufferOps.guard() <= 0)
            result = ((Pet) pet).active;
        return result;
    }

    public static String keyE0E3E5() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e0\u06e3\u06e5";
        return r;
    }

    public static String keyE3DFE6() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e3\u06df\u06e6";
        return r;
    }

    /**
     * Reads the loaded flag of one DataBlock; dataBlockLoad, further down, is the call that
     * supplies its bytes.
     */
    public static boolean dataBlockLoaded(Object block) {
        boolean result = false;
        if (BufferOps.guard() <= 0)
            result = ((DataBlock) block).loaded;
        return result;
    }

    /**
     * Invokes Task.execute directly on the caller's thread when BufferOps.guard() is zero or
     * below; any unchecked exception it throws propagates to the caller.
     */
    public static void taskExecute(Object task) {
        if (BufferOps.guard() <= 0) {
            ((Task) task).execute();
        }
    }

    /**
     * Reads the flags field of the Session passed in. sessionStatus, by contrast, calls the status
     * method.
     */
    public static int sessionFlags(Object session) {
        int result = 0;
        if (TextOps.guard() >= 0)
            result = ((Session) session).flags;
        return result;
    }

    public static String keyE8E0DF() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e8\u06e0\u06df";
        return r;
    }

    /**
     * Closes the stream only for a strictly negative BufferOps guard. Otherwise the stream stays
     * open, and the caller still owns it and must close it. An IOException from close propagates.
     */
    public static void closeInput(Object stream) throws IOException {
        if (BufferOps.guard() < 0) {
            ((InputStream) stream).close();
        }
    }

    public static String keyE2E1E8() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e2\u06e1\u06e8";
        return r;
    }

    /**
     * Reads size from the given Room. roomName, roomTitle, roomLevel and roomMembers read the
     * room's other fields, each under its own guard.
     */
    public static int roomSize(Object room) {
        int result = 0;
        if (GuardOps.guard() < 0)
            result = ((Room) room).size;
        return result;
    }

    public static Player[] worldEnemies() {
        Player[] r = null;
        if (BufferOps.guard() < 0)
            r = World.enemies;
        return r;
    }

    /**
     * Returns the static Scene.current reference, or null when CharOps.guard() is zero or below.
     */
    public static Scene sceneCurrent() {
        Scene r = null;
        if (CharOps.guard() > 0)
            r = Scene.current;
        return r;
    }

    public static int worldTotal() {
        int r = 0;
        if (HashOps.guard() < 0)
            r = World.total;
        return r;
    }

    public static String keyE7E2E7() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e7\u06e2\u06e7";
        return r;
    }

    public static String keyDFE4E7() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06df\u06e4\u06e7";
        return r;
    }

    /**
     * Calls Inventory.sort for a WriteOps guard of zero or above; the sort acts on Inventory's
     * static state, so no argument is needed.
     */
    public static void inventorySort() {
        if (WriteOps.guard() >= 0) {
            Inventory.sort();
        }
    }

    /**
     * Passes id to Codec.nameOf; codecLookup and codecVersion call the other Codec entry points
     * under different guards.
     */
    public static String codecNameOf(int id) {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = Codec.nameOf(id);
        return r;
    }

    /**
     * Casts service and calls requestItem with id when HashOps.guard() is zero or below. A
     * positive guard sends nothing and reports nothing back.
     */
    public static void serviceRequestItem(Object service, int id) {
        if (HashOps.guard() <= 0)
            ((Service) service).requestItem(id);
    }

    public static String greetingText() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = Texts.greetingText;
        return r;
    }

    /**
     * Reads the static Hero.locked flag for a StreamOps guard of zero or above.
     */
    public static boolean heroLocked() {
        boolean result = false;
        if (StreamOps.guard() >= 0)
            result = Hero.locked;
        return result;
    }

    public static String farewellText() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = Texts.farewellText;
        return r;
    }

    /**
     * Asks Storage whether id exists, but only under a strictly negative HashOps guard; otherwise
     * false is returned, which looks the same as a missing record.
     */
    public static boolean storageExists(int id) {
        boolean result = false;
        if (HashOps.guard() < 0)
            result = Storage.exists(id);
        return result;
    }

    public static String keyE8E3() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e8\u06e3";
        return r;
    }

    public static boolean heroDead() {
        boolean r = false;
        if (TextOps.guard() > 0)
            r = Hero.dead;
        return r;
    }

    public static String keyE7E3E6() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e7\u06e3\u06e6";
        return r;
    }

    public static String keyE0E3E6() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e0\u06e3\u06e6";
        return r;
    }

    public static String keyE5E8E3() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e5\u06e8\u06e3";
        return r;
    }

    /**
     * Reads Cell.column under HashOps < 0, while cellRow and cellLayer use BufferOps <= 0, so the
     * three coordinates of one cell can come back with some set to 0.
     */
    public static byte cellColumn(Object cell) {
        byte result = 0;
        if (HashOps.guard() < 0)
            result = ((Cell) cell).column;
        return result;
    }

    /**
     * Reads the value of one Counter instance for a negative BufferOps guard.
     */
    public static int counterValue(Object counter) {
        int result = 0;
        if (BufferOps.guard() < 0)
            result = ((Counter) counter).value;
        return result;
    }

    public static String keyE8E5E2() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e8\u06e5\u06e2";
        return r;
    }

    public static String roomName(Object room) {
        String result = null;
        if (GuardOps.guard() < 0)
            result = ((Room) room).name;
        return result;
    }

    public static String keyE5E6E0() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e5\u06e6\u06e0";
        return r;
    }

    public static String confirmationText() {
        String r = null;
        if (TextOps.guard() > 0)
            r = Texts.confirmationText;
        return r;
    }

    /**
     * Unboxes a Short. A null value throws NullPointerException, and any other boxed type such as
     * an Integer throws ClassCastException, because the cast applies no numeric conversion.
     */
    public static short shortValue(Object value) {
        short result = 0;
        if (CharOps.guard() > 0)
            result = (Short) value;
        return result;
    }

    public static String keyE8E5E7() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e8\u06e5\u06e7";
        return r;
    }

    /**
     * Returns whatever Service.getInstance yields. The Service wrappers below take the service as
     * an argument instead of calling this themselves.
     */
    public static Service serviceInstance() {
        Service result = null;
        if (BufferOps.guard() < 0)
            result = Service.getInstance();
        return result;
    }

    public static String keyE6E5E6() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e6\u06e5\u06e6";
        return r;
    }

    /**
     * Returns the hero's own buffs array, so changes to its elements are changes to the hero.
     */
    public static Buff[] heroBuffs(Object hero) {
        Buff[] result = null;
        if (WriteOps.guard() >= 0)
            result = ((Hero) hero).buffs;
        return result;
    }

    public static String subtitleText() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = Texts.subtitleText;
        return r;
    }

    public static String keyE3E6E6() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e3\u06e6\u06e6";
        return r;
    }

    public static String keyE0E1E8() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e0\u06e1\u06e8";
        return r;
    }

    public static String footerText() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = Texts.footerText;
        return r;
    }

    /**
     * Delegates to HashOps.hashOf when GuardOps.guard() is zero or below. decodeHex uses this
     * wrapper to derive its offset, length and mask, so a positive guard turns each of those
     * hashes into 0 and leaves only the constants they are XORed with.
     */
    public static int hashOf(Object value) {
        int result = 0;
        if (GuardOps.guard() <= 0)
            result = HashOps.hashOf(value);
        return result;
    }

    public static String bannerText() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = Texts.bannerText;
        return r;
    }

    public static String keyE7E6E5() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e7\u06e6\u06e5";
        return r;
    }

    /**
     * Casts data to byte[] and calls Storage.save with id. A non-array argument throws
     * ClassCastException once GuardOps.guard() is zero or below.
     */
    public static void storageSave(int id, Object data) {
        if (GuardOps.guard() <= 0)
            Storage.save(id, (byte[]) data);
    }

    /**
     * Reads value from an Option; optionEnabled reads the enabled flag of the same type under a
     * GuardOps check.
     */
    public static int optionValue(Object option) {
        int result = 0;
        if (CharOps.guard() > 0)
            result = ((Option) option).value;
        return result;
    }

    /**
     * Reads the state field of a Widget; widgetClose and widgetDraw are the calls that act on the
     * widget.
     */
    public static int widgetState(Object widget) {
        int result = 0;
        if (TextOps.guard() > 0)
            result = ((Widget) widget).state;
        return result;
    }

    public static String keyE5E8E0() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e5\u06e8\u06e0";
        return r;
    }

    public static String keyE4E6E3() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e4\u06e6\u06e3";
        return r;
    }

    /**
     * Returns the World.players array reference; the other Player[] accessors here read
     * World.allies, enemies, friends, guests, members and visitors.
     */
    public static Player[] worldPlayers() {
        Player[] r = null;
        if (StreamOps.guard() >= 0)
            r = World.players;
        return r;
    }

    public static String keyDFE6E4() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06df\u06e6\u06e4";
        return r;
    }

    public static String keyE2E2E5() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e2\u06e2\u06e5";
        return r;
    }

    /**
     * Calls requestInfo with id for a HashOps guard of zero or below, the same check used by
     * serviceRequestItem.
     */
    public static void serviceRequestInfo(Object service, int id) {
        if (HashOps.guard() <= 0)
            ((Service) service).requestInfo(id);
    }

    public static String keyE8E4E4() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e8\u06e4\u06e4";
        return r;
    }

    public static String keyE5E3E1() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e5\u06e3\u06e1";
        return r;
    }

    /**
     * Returns the hero's rank as a short when GuardOps.guard() is negative, and 0 otherwise.
     */
    public static short heroRank(Object hero) {
        short result = 0;
        if (GuardOps.guard() < 0)
            result = ((Hero) hero).rank;
        return result;
    }

    public static String tooltipText() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = Texts.tooltipText;
        return r;
    }

    /**
     * Calls Codec.version each time instead of caching the result, so the value reflects Codec's
     * state at the moment of the call.
     */
    public static int codecVersion() {
        int result = 0;
        if (TextOps.guard() > 0)
            result = Codec.version();
        return result;
    }

    /**
     * Returns the static Inventory.names array for a negative HashOps guard.
     */
    public static String[] inventoryNames() {
        String[] r = null;
        if (HashOps.guard() < 0)
            r = Inventory.names;
        return r;
    }

    public static String keyE3E4E0() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e3\u06e4\u06e0";
        return r;
    }

    public static String keyE4E0E8() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e4\u06e0\u06e8";
        return r;
    }

    public static String keyE8E3E0() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e8\u06e3\u06e0";
        return r;
    }

    public static String statusText() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = Texts.statusText;
        return r;
    }

    public static String keyE6E4E0() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06e6\u06e4\u06e0";
        return r;
    }

    public static String[] tabLabels() {
        String[] r = null;
        if (WriteOps.guard() > 0)
            r = Texts.tabLabels;
        return r;
    }

    /**
     * Reads item from the Offer passed in when TextOps.guard() is positive.
     */
    public static Item offerItem(Object offer) {
        Item result = null;
        if (TextOps.guard() > 0)
            result = ((Offer) offer).item;
        return result;
    }

    /**
     * StringBuffer.append(Object) appends String.valueOf(value), so a null value adds the four
     * characters null. It returns the same buffer, which allows chained calls, when
     * BufferOps.guard() is negative.
     */
    public static StringBuffer bufferAppend(Object buffer, Object value) {
        StringBuffer r = null;
        if (BufferOps.guard() < 0)
            r = ((StringBuffer) buffer).append(value);
        return r;
    }

    public static int tileType(Object tile) {
        int result = 0;
        if (WriteOps.guard() > 0)
            result = ((Tile) tile).type;
        return result;
    }

    /**
     * DataInputStream.reset delegates to the underlying stream, which throws IOException if that
     * stream does not support mark and reset or no mark has been set.
     */
    public static void resetInput(Object stream) throws IOException {
        if (HashOps.guard() <= 0)
            ((DataInputStream) stream).reset();
    }

    public static boolean worldPaused() {
        boolean r = false;
        if (GuardOps.guard() < 0) {
            r = World.paused;
        }
        return r;
    }

    public static String keyE2E3E1() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e2\u06e3\u06e1";
        return r;
    }

    /**
     * Returns the codes array owned by the History instance itself; historyStartTime and
     * historyEndTime read that history's time bounds.
     */
    public static short[] historyCodes(Object history) {
        short[] result = null;
        if (BufferOps.guard() <= 0)
            result = ((History) history).codes;
        return result;
    }

    public static String[] itemLabels() {
        String[] r = null;
        if (CharOps.guard() > 0)
            r = Texts.itemLabels;
        return r;
    }

    /**
     * Returns the path's xs array. pathYs returns ys under a different guard, so one array can be
     * null while the other is present.
     */
    public static int[] pathXs(Object path) {
        int[] r = null;
        if (StreamOps.guard() > 0)
            r = ((Path) path).xs;
        return r;
    }

    public static String keyE4E1E8() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e4\u06e1\u06e8";
        return r;
    }

    public static byte cellLayer(Object cell) {
        byte result = 0;
        if (BufferOps.guard() <= 0)
            result = ((Cell) cell).layer;
        return result;
    }

    /**
     * Reads experience from the given Player when StreamOps.guard() is positive.
     */
    public static int playerExperience(Object player) {
        int result = 0;
        if (StreamOps.guard() > 0)
            result = ((Player) player).experience;
        return result;
    }

    /**
     * Reads the text field of a Note; a null result may also mean a GuardOps guard above zero.
     */
    public static String noteText(Object note) {
        String result = null;
        if (GuardOps.guard() <= 0)
            result = ((Note) note).text;
        return result;
    }

    public static String keyE4E4E6() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e4\u06e4\u06e6";
        return r;
    }

    public static String keyE0E1E1() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e0\u06e1\u06e1";
        return r;
    }

    /**
     * Casts text to String and calls Notifier.show; a null text reaches show unchanged.
     */
    public static void notifierShow(Object text) {
        if (WriteOps.guard() > 0)
            Notifier.show((String) text);
    }

    public static String keyE8DFE1() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e8\u06df\u06e1";
        return r;
    }

    /**
     * Passes the short code unchanged to Service.sendCode for a negative BufferOps guard.
     */
    public static void serviceSendCode(Object service, short code) {
        if (BufferOps.guard() < 0)
            ((Service) service).sendCode(code);
    }

    public static void tradeConfirm(Object trade) {
        if (CharOps.guard() >= 0)
            ((Trade) trade).confirm();
    }

    /**
     * Calls GameState.reset for a TextOps guard of zero or above. stateStop and stateUpdate drive
     * the same class under other guards.
     */
    public static void stateReset() {
        if (TextOps.guard() >= 0) {
            GameState.reset();
        }
    }

    /**
     * Reads the static hsl flag of the chat class when TextOps.guard() is positive.
     */
    public static boolean chatHsl() {
        boolean r = false;
        if (TextOps.guard() > 0)
            r = chat.hsl;
        return r;
    }

    public static Player[] roomMembers(Object room) {
        Player[] result = null;
        if (WriteOps.guard() >= 0)
            result = ((Room) room).members;
        return result;
    }

    public static String keyDFE6() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06df\u06e6";
        return r;
    }

    public static String roomTitle(Object room) {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = ((Room) room).title;
        return r;
    }

    /**
     * This overload passes a Target to Rules.allows, while rulesAllow passes an int id; both use
     * the HashOps <= 0 guard.
     */
    public static boolean rulesAllowTarget(Object target) {
        boolean result = false;
        if (HashOps.guard() <= 0)
            result = Rules.allows((Target) target);
        return result;
    }

    public static String successText() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.successText;
        return r;
    }

    public static String keyE0E6E2() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e0\u06e6\u06e2";
        return r;
    }

    /**
     * Casts item to Item and asks the static Trade.accepts whether the trade takes it.
     */
    public static boolean tradeAccepts(Object item) {
        boolean result = false;
        if (WriteOps.guard() >= 0)
            result = Trade.accepts((Item) item);
        return result;
    }

    public static int codecLookup(int id) {
        int r = 0;
        if (WriteOps.guard() > 0) {
            r = Codec.lookup(id);
        }
        return r;
    }

    /**
     * Returns the SocketConnection held by a NetClient. Closing or otherwise using it stays the
     * responsibility of the caller and of NetClient.
     */
    public static SocketConnection clientConnection(Object client) {
        SocketConnection r = null;
        if (CharOps.guard() >= 0)
            r = ((NetClient) client).connection;
        return r;
    }

    public static String keyDFE7E1() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06df\u06e7\u06e1";
        return r;
    }

    public static String keyE5E5E5() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e5\u06e5\u06e5";
        return r;
    }

    public static Player[] worldFriends() {
        Player[] r = null;
        if (StreamOps.guard() >= 0)
            r = World.friends;
        return r;
    }

    public static String keyE2E2E2() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e2\u06e2\u06e2";
        return r;
    }

    public static String keyE4E8E0() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e4\u06e8\u06e0";
        return r;
    }

    public static String loadingText() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = Texts.loadingText;
        return r;
    }

    public static String keyE7E6E1() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e7\u06e6\u06e1";
        return r;
    }

    public static String keyE4E4E5() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e4\u06e4\u06e5";
        return r;
    }

    public static byte unitKind(Object unit) {
        byte result = 0;
        if (TextOps.guard() > 0)
            result = ((Unit) unit).kind;
        return result;
    }

    /**
     * Forwards the rectangle unchanged to Surface.fill; this wrapper does no clipping or checking
     * of width and height.
     */
    public static void surfaceFill(Object surface, int x, int y, int width, int height) {
        if (BufferOps.guard() <= 0)
            ((Surface) surface).fill(x, y, width, height);
    }

    public static String keyE2E0E6() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e2\u06e0\u06e6";
        return r;
    }

    /**
     * A single-character key, returned only when CharOps.guard() is positive.
     */
    public static String keyE5() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e5";
        return r;
    }

    public static int unitAmount(Object unit) {
        int result = 0;
        if (StreamOps.guard() > 0)
            result = ((Unit) unit).amount;
        return result;
    }

    /**
     * Casts stream to DataInputStream and hands it to Codec.readBlock. The method declares no
     * IOException, so read failures are handled, or not, inside Codec.
     */
    public static byte[] codecReadBlock(Object stream) {
        byte[] r = null;
        if (TextOps.guard() > 0)
            r = Codec.readBlock((DataInputStream) stream);
        return r;
    }

    public static String keyE6E7E4() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e6\u06e7\u06e4";
        return r;
    }

    public static String[] rankLabels() {
        String[] r = null;
        if (CharOps.guard() > 0)
            r = Texts.rankLabels;
        return r;
    }

    public static int petLevel(Object pet) {
        int result = 0;
        if (WriteOps.guard() >= 0)
            result = ((Pet) pet).level;
        return result;
    }

    public static String keyE6E5E0() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e6\u06e5\u06e0";
        return r;
    }

    /**
     * Reads the static NetClient.connected flag, while clientConnection reads an instance's
     * socket.
     */
    public static boolean clientConnected() {
        boolean r = false;
        if (TextOps.guard() >= 0)
            r = NetClient.connected;
        return r;
    }

    public static String keyE6E7E7() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e6\u06e7\u06e7";
        return r;
    }

    public static String waitingText() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = Texts.waitingText;
        return r;
    }

    /**
     * Asks Inventory.contains for id; inventoryIsFull and inventoryCountOf query the same store
     * under other guards.
     */
    public static boolean inventoryContains(int id) {
        boolean r = false;
        if (BufferOps.guard() <= 0)
            r = Inventory.contains(id);
        return r;
    }

    public static boolean soundMuted() {
        boolean r = false;
        if (WriteOps.guard() > 0)
            r = Sound.muted;
        return r;
    }

    public static String keyE6E0E8() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e6\u06e0\u06e8";
        return r;
    }

    /**
     * Reads the static Rules.limit for a StreamOps guard of zero or above.
     */
    public static int rulesLimit() {
        int r = 0;
        if (StreamOps.guard() >= 0)
            r = Rules.limit;
        return r;
    }

    public static String keyE2E7E2() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e2\u06e7\u06e2";
        return r;
    }

    public static int tradePartner() {
        int r = 0;
        if (StreamOps.guard() > 0)
            r = Trade.partner;
        return r;
    }

    /**
     * Returns the static Cache.table reference, so entries removed through tableRemove on it
     * disappear from the cache itself.
     */
    public static Table cacheTable() {
        Table r = null;
        if (StreamOps.guard() >= 0)
            r = Cache.table;
        return r;
    }

    public static String keyE6E1E5() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e6\u06e1\u06e5";
        return r;
    }

    public static String keyE8E0E0() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e8\u06e0\u06e0";
        return r;
    }

    public static String keyE6E6() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e6\u06e6";
        return r;
    }

    /**
     * Calls requestSkill with id for a BufferOps guard of zero or below.
     */
    public static void serviceRequestSkill(Object service, int id) {
        if (BufferOps.guard() <= 0)
            ((Service) service).requestSkill(id);
    }

    /**
     * Reads the static Game.state; gameRunning and gameFrame read Game's other fields.
     */
    public static int gameState() {
        int r = 0;
        if (BufferOps.guard() < 0)
            r = Game.state;
        return r;
    }

    public static String keyE4DFE0() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e4\u06df\u06e0";
        return r;
    }

    /**
     * Advances animations through the static Animation.tickAll, with no instance needed.
     */
    public static void animationTickAll() {
        if (CharOps.guard() >= 0) {
            Animation.tickAll();
        }
    }

    public static boolean toggleActive() {
        boolean r = false;
        if (CharOps.guard() >= 0)
            r = Toggle.active;
        return r;
    }

    public static String keyE3E2() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e3\u06e2";
        return r;
    }

    public static String keyE7E4E4() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e7\u06e4\u06e4";
        return r;
    }

    public static String keyE3E2E4() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e3\u06e2\u06e4";
        return r;
    }

    public static String keyE7E8E4() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e7\u06e8\u06e4";
        return r;
    }

    /**
     * Calls Session.status on the given session when TextOps.guard() is positive; sessionFlags
     * reads the flags field instead.
     */
    public static int sessionStatus(Object session) {
        int result = 0;
        if (TextOps.guard() > 0)
            result = ((Session) session).status();
        return result;
    }

    public static String keyDFE5E5() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06df\u06e5\u06e5";
        return r;
    }

    /**
     * Returns the World.scores int array reference; scorePoints reads points from a single Score
     * instance.
     */
    public static int[] worldScores() {
        int[] r = null;
        if (HashOps.guard() <= 0)
            r = World.scores;
        return r;
    }

    public static byte worldWeather() {
        byte r = 0;
        if (BufferOps.guard() < 0)
            r = World.weather;
        return r;
    }

    public static boolean rulesAllow(int id) {
        boolean r = false;
        if (HashOps.guard() <= 0)
            r = Rules.allows(id);
        return r;
    }

    public static String[] classLabels() {
        String[] r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.classLabels;
        return r;
    }

    /**
     * Casts data to short[] and passes offset, length and mask straight to HashOps.decode when
     * StreamOps.guard() is zero or above. decodeHex uses it for its primary key. A negative guard
     * yields null, which decodeHex then hands to BufferOps.lengthOf.
     */
    public static String hashOpsDecode(Object data, int offset, int length, int mask) {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = HashOps.decode((short[]) data, offset, length, mask);
        return r;
    }

    public static String[] skillLabels() {
        String[] r = null;
        if (HashOps.guard() <= 0)
            r = Texts.skillLabels;
        return r;
    }

    public static String keyE7E6() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e7\u06e6";
        return r;
    }

    /**
     * Reads the owner Hero of a Pet; petLastOwner reads a static Pet field instead.
     */
    public static Hero petOwner(Object pet) {
        Hero result = null;
        if (StreamOps.guard() >= 0)
            result = ((Pet) pet).owner;
        return result;
    }

    public static int playerHealth(Object player) {
        int result = 0;
        if (StreamOps.guard() >= 0)
            result = ((Player) player).health;
        return result;
    }

    public static int petMood(Object pet) {
        int result = 0;
        if (TextOps.guard() >= 0)
            result = ((Pet) pet).mood;
        return result;
    }

    public static String errorText() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = Texts.errorText;
        return r;
    }

    public static String menuTitleText() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.menuTitleText;
        return r;
    }

    /**
     * Returns the World.events list reference for a negative BufferOps guard.
     */
    public static ObjectList worldEvents() {
        ObjectList r = null;
        if (BufferOps.guard() < 0)
            r = World.events;
        return r;
    }

    public static String keyE1E3E4() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e1\u06e3\u06e4";
        return r;
    }

    public static String keyE1E5E5() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e1\u06e5\u06e5";
        return r;
    }

    /**
     * Calls requestRoom with id for a StreamOps guard of zero or above.
     */
    public static void serviceRequestRoom(Object service, int id) {
        if (StreamOps.guard() >= 0)
            ((Service) service).requestRoom(id);
    }

    public static String keyE4E0() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e4\u06e0";
        return r;
    }

    public static boolean animationEnabled() {
        boolean r = false;
        if (HashOps.guard() <= 0)
            r = Animation.enabled;
        return r;
    }

    /**
     * Calls Pet.update when TextOps.guard() is positive; the pet's fields read by the other
     * accessors change only as update and the Pet class decide.
     */
    public static void petUpdate(Object pet) {
        if (TextOps.guard() > 0)
            ((Pet) pet).update();
    }

    /**
     * Casts message to Message and lets the hero read from it. Whatever the hero consumes from the
     * message is decided inside Hero.read.
     */
    public static void heroRead(Object hero, Object message) {
        if (BufferOps.guard() <= 0)
            ((Hero) hero).read((Message) message);
    }

    /**
     * The fallback decoder for decodeHex: it has the same shape as hashOpsDecode but calls
     * TextOps.decode, and it runs only for a HashOps guard of zero or below.
     */
    public static String textOpsDecode(Object data, int offset, int length, int mask) {
        String r = null;
        if (HashOps.guard() <= 0)
            r = TextOps.decode((short[]) data, offset, length, mask);
        return r;
    }

    public static String keyE0E4E4() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e0\u06e4\u06e4";
        return r;
    }

    public static String keyE8E3E1() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e8\u06e3\u06e1";
        return r;
    }

    public static int cardGrade(Object card) {
        int result = 0;
        if (HashOps.guard() < 0)
            result = ((Card) card).grade;
        return result;
    }

    public static String helpText() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = Texts.helpText;
        return r;
    }

    public static String keyE2E7E1() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e2\u06e7\u06e1";
        return r;
    }

    /**
     * Casts data to byte[] and calls DataBlock.load when CharOps.guard() is positive;
     * dataBlockLoaded can then be read to check the result.
     */
    public static void dataBlockLoad(Object block, Object data) {
        if (CharOps.guard() > 0) {
            ((DataBlock) block).load((byte[]) data);
        }
    }

    public static String aboutText() {
        String r = null;
        if (HashOps.guard() < 0)
            r = Texts.aboutText;
        return r;
    }

    /**
     * Reads the static Pet.lastOwner for a BufferOps guard of zero or below.
     */
    public static Hero petLastOwner() {
        Hero r = null;
        if (BufferOps.guard() <= 0)
            r = Pet.lastOwner;
        return r;
    }

    public static String keyE0E4E1() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e0\u06e4\u06e1";
        return r;
    }

    /**
     * Returns the static GameMidlet.keyCodes array reference; GameMidlet, like Game, resolves in
     * this package.
     */
    public static int[] midletKeyCodes() {
        int[] r = null;
        if (StreamOps.guard() > 0)
            r = GameMidlet.keyCodes;
        return r;
    }

    public static String keyE8E6() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e8\u06e6";
        return r;
    }

    /**
     * Vector.lastElement throws NoSuchElementException on an empty vector. A positive HashOps
     * guard returns null without touching the vector, which looks the same as a stored null
     * element.
     */
    public static Object lastElement(Object vector) {
        Object result = null;
        if (HashOps.guard() <= 0)
            result = ((Vector) vector).lastElement();
        return result;
    }

    /**
     * Casts text to String, so a non-String throws ClassCastException and a null text appends the
     * characters null; the builder itself is returned.
     */
    public static StringBuilder builderAppend(Object builder, Object text) {
        StringBuilder r = null;
        if (TextOps.guard() >= 0)
            r = ((StringBuilder) builder).append((String) text);
        return r;
    }

    public static long historyStartTime(Object history) {
        long result = 0;
        if (TextOps.guard() > 0)
            result = ((History) history).startTime;
        return result;
    }

    /**
     * Calls Service.sendPing when StreamOps.guard() is positive; sessionLastPing reads the static
     * Session.lastPing field.
     */
    public static void serviceSendPing(Object service) {
        if (StreamOps.guard() > 0)
            ((Service) service).sendPing();
    }

    public static int petHunger(Object pet) {
        int result = 0;
        if (BufferOps.guard() <= 0)
            result = ((Pet) pet).hunger;
        return result;
    }

    public static String[] mapLabels() {
        String[] r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.mapLabels;
        return r;
    }

    public static Player[] worldGuests() {
        Player[] r = null;
        if (GuardOps.guard() <= 0)
            r = World.guests;
        return r;
    }

    /**
     * Returns the DataInputStream from Message.reader; messageWriter is its output counterpart.
     */
    public static DataInputStream messageReader(Object message) {
        DataInputStream result = null;
        if (StreamOps.guard() > 0)
            result = ((Message) message).reader();
        return result;
    }

    public static String keyE5E1E6() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e5\u06e1\u06e6";
        return r;
    }

    /**
     * Reads version from a Storage instance, while storageExists and storageSave use Storage's
     * static methods.
     */
    public static short storageVersion(Object storage) {
        short result = 0;
        if (HashOps.guard() <= 0)
            result = ((Storage) storage).version;
        return result;
    }

    /**
     * Reads posX from the given hero under WriteOps >= 0, while heroPosY uses GuardOps <= 0, so
     * the two coordinates can fail independently.
     */
    public static int heroPosX(Object hero) {
        int result = 0;
        if (WriteOps.guard() >= 0)
            result = ((Hero) hero).posX;
        return result;
    }

    public static String keyE2E5E8() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e2\u06e5\u06e8";
        return r;
    }

    public static String keyDFE4() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06df\u06e4";
        return r;
    }

    public static String keyE6E3E7() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e6\u06e3\u06e7";
        return r;
    }

    /**
     * Only sets the thread's interrupt status. A thread blocked in sleep, wait or join gets an
     * InterruptedException; a running thread carries on until it checks the flag.
     */
    public static void interruptThread(Object thread) {
        if (GuardOps.guard() <= 0)
            ((Thread) thread).interrupt();
    }

    public static String keyE7E6DF() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e7\u06e6\u06df";
        return r;
    }

    /**
     * Casts name to String and looks the hero up through World.findHero for a negative GuardOps
     * guard.
     */
    public static Hero worldFindHero(Object name) {
        Hero r = null;
        if (GuardOps.guard() < 0)
            r = World.findHero((String) name);
        return r;
    }

    /**
     * Returns the hero's effects list reference, so removing entries through listRemoveAt changes
     * the hero's list.
     */
    public static ObjectList heroEffects(Object hero) {
        ObjectList result = null;
        if (BufferOps.guard() <= 0)
            result = ((Hero) hero).effects;
        return result;
    }

    public static String[] dayLabels() {
        String[] r = null;
        if (CharOps.guard() > 0)
            r = Texts.dayLabels;
        return r;
    }

    /**
     * Unguarded: builds a string of length chars, where each char is data[offset + i] XORed with
     * mask and then cut to 16 bits. For example, a short of 0x41 with mask 0x01 gives the char
     * 0x40. A length of zero gives an empty string. A negative length throws
     * NegativeArraySizeException, and offset + length beyond data.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decode(short[] data, int offset, int length, int mask) {
        char[] r = new char[length];
        for (int i = 0; i < length; i++) {
            r[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(r);
    }

    public static String keyE5E7() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e5\u06e7";
        return r;
    }

    public static String exitText() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = Texts.exitText;
        return r;
    }

    public static String[] monthLabels() {
        String[] r = null;
        if (BufferOps.guard() < 0)
            r = Texts.monthLabels;
        return r;
    }

    /**
     * Calls Game.pause for a TextOps guard of zero or above; gameResume uses a StreamOps guard, so
     * a pause can succeed while the matching resume is skipped.
     */
    public static void gamePause() {
        if (TextOps.guard() >= 0) {
            Game.pause();
        }
    }

    public static void widgetClose(Object widget) {
        if (WriteOps.guard() > 0)
            ((Widget) widget).close();
    }

    public static int worldMaxPlayers() {
        int r = 0;
        if (StreamOps.guard() > 0)
            r = World.maxPlayers;
        return r;
    }

    public static String keyDFE3E1() {
        String r = null;
        if (GuardOps.guard() <= 0) {
            r = "\u06df\u06e3\u06e1";
        }
        return r;
    }

    public static String keyE4E4E7() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e4\u06e4\u06e7";
        return r;
    }

    public static String keyE2E3E8() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e2\u06e3\u06e8";
        return r;
    }

    public static String keyE6E0E5() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e6\u06e0\u06e5";
        return r;
    }

    public static String keyE8E6DF() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e8\u06e6\u06df";
        return r;
    }

    /**
     * Casts player to Player and sends it with value through Service.sendPlayer, only for a
     * negative BufferOps guard.
     */
    public static void serviceSendPlayer(Object service, Object player, int value) {
        if (BufferOps.guard() < 0)
            ((Service) service).sendPlayer((Player) player, value);
    }

    public static String keyE2E0E7() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e2\u06e0\u06e7";
        return r;
    }

    /**
     * Closes a DataInputStream under a CharOps guard of zero or above; closeInput closes a plain
     * InputStream under a BufferOps check.
     */
    public static void closeDataInput(Object stream) throws IOException {
        if (CharOps.guard() >= 0)
            ((DataInputStream) stream).close();
    }

    /**
     * Calls Hero.direction instead of reading a field, so the value is computed by Hero at each
     * call.
     */
    public static int heroDirection(Object hero) {
        int result = 0;
        if (WriteOps.guard() > 0)
            result = ((Hero) hero).direction();
        return result;
    }

    /**
     * Calls GameState.isIdle for a positive CharOps guard; stateIsBusy calls isBusy under a
     * negative BufferOps guard.
     */
    public static boolean stateIsIdle() {
        boolean r = false;
        if (CharOps.guard() > 0)
            r = GameState.isIdle();
        return r;
    }

    public static boolean gameRunning() {
        boolean r = false;
        if (StreamOps.guard() >= 0)
            r = Game.running;
        return r;
    }

    public static String keyE1E5E7() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e1\u06e5\u06e7";
        return r;
    }

    public static Player worldLeader() {
        Player r = null;
        if (HashOps.guard() < 0)
            r = World.leader;
        return r;
    }

    public static String keyE5E3E2() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e5\u06e3\u06e2";
        return r;
    }

    /**
     * Passes from and to unchanged to Inventory.move when StreamOps.guard() is positive; the order
     * of the two indexes matters to move.
     */
    public static void inventoryMove(int from, int to) {
        if (StreamOps.guard() > 0) {
            Inventory.move(from, to);
        }
    }

    public static String keyDFE8DF() {
        String r = null;
        if (HashOps.guard() <= 0) {
            r = "\u06df\u06e8\u06df";
        }
        return r;
    }

    public static String keyE2E1E7() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e2\u06e1\u06e7";
        return r;
    }

    public static ObjectList rulesQueue() {
        ObjectList r = null;
        if (BufferOps.guard() < 0)
            r = Rules.queue;
        return r;
    }

    public static String keyE4E2E3() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06e4\u06e2\u06e3";
        return r;
    }

    /**
     * Returns the layer's own Sprite array of tiles.
     */
    public static Sprite[] layerTiles(Object layer) {
        Sprite[] r = null;
        if (CharOps.guard() > 0)
            r = ((Layer) layer).tiles;
        return r;
    }

    public static int roomLevel(Object room) {
        int result = 0;
        if (BufferOps.guard() < 0)
            result = ((Room) room).level;
        return result;
    }

    public static Palette palettePrimary() {
        Palette d = null;
        if (HashOps.guard() < 0)
            d = Palette.primary;
        return d;
    }

    /**
     * Passes the two points to Geometry.distance in the order x1, y1, x2, y2, and returns 0 when
     * TextOps.guard() is zero or below.
     */
    public static int geometryDistance(int x1, int y1, int x2, int y2) {
        int result = 0;
        if (TextOps.guard() > 0)
            result = Geometry.distance(x1, y1, x2, y2);
        return result;
    }

    public static int animationFrame(Object animation) {
        int result = 0;
        if (WriteOps.guard() >= 0)
            result = ((Animation) animation).frame;
        return result;
    }

    /**
     * Calls Loader.begin; loaderStarted and loaderFinished read the static flags that show the
     * loader's progress.
     */
    public static void loaderBegin(Object loader) {
        if (CharOps.guard() > 0)
            ((Loader) loader).begin();
    }

    public static String keyE2E7DF() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e2\u06e7\u06df";
        return r;
    }

    public static String keyE3DFE7() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e3\u06df\u06e7";
        return r;
    }

    public static int heroPosY(Object hero) {
        int result = 0;
        if (GuardOps.guard() <= 0)
            result = ((Hero) hero).posY;
        return result;
    }

    public static String keyE2E1E4() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = "\u06e2\u06e1\u06e4";
        return r;
    }

    public static String keyE1E8E8() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = "\u06e1\u06e8\u06e8";
        return r;
    }

    public static String retryText() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = Texts.retryText;
        return r;
    }

    public static long historyEndTime(Object history) {
        long result = 0;
        if (CharOps.guard() > 0)
            result = ((History) history).endTime;
        return result;
    }

    public static String connectText() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = Texts.connectText;
        return r;
    }

    public static String keyE2E5DF() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06e2\u06e5\u06df";
        return r;
    }

    public static String disconnectText() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = Texts.disconnectText;
        return r;
    }

    public static String keyE4E3E1() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e4\u06e3\u06e1";
        return r;
    }

    public static String loginText() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = Texts.loginText;
        return r;
    }

    /**
     * Reads the hero's target field as an int; unitTarget returns a Target object from a Unit
     * instead.
     */
    public static int heroTarget(Object hero) {
        int result = 0;
        if (GuardOps.guard() < 0)
            result = ((Hero) hero).target;
        return result;
    }

    public static String keyE6E3E6() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e6\u06e3\u06e6";
        return r;
    }

    public static Player[] worldMembers() {
        Player[] r = null;
        if (BufferOps.guard() < 0)
            r = World.members;
        return r;
    }

    /**
     * Calls GameState.update for a HashOps guard of zero or below.
     */
    public static void stateUpdate() {
        if (HashOps.guard() <= 0) {
            GameState.update();
        }
    }

    /**
     * Reads the command byte of a Message for a negative HashOps guard.
     */
    public static byte messageCommand(Object message) {
        byte result = 0;
        if (HashOps.guard() < 0)
            result = ((Message) message).command;
        return result;
    }

    /**
     * Calls Screen.layout when StreamOps.guard() is positive.
     */
    public static void screenLayout(Object screen) {
        if (StreamOps.guard() > 0)
            ((Screen) screen).layout();
    }

    public static String keyE3E4E5() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e3\u06e4\u06e5";
        return r;
    }

    public static int heroSpeed(Object hero) {
        int result = 0;
        if (GuardOps.guard() <= 0)
            result = ((Hero) hero).speed;
        return result;
    }

    public static String keyDFE8E7() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06df\u06e8\u06e7";
        return r;
    }

    /**
     * Returns the static GameMidlet.version text, or null when CharOps.guard() is negative.
     */
    public static String midletVersion() {
        String r = null;
        if (CharOps.guard() >= 0)
            r = GameMidlet.version;
        return r;
    }

    public static int panelWidth(Object panel) {
        int result = 0;
        if (CharOps.guard() >= 0)
            result = ((Panel) panel).width;
        return result;
    }

    public static String keyE3DFE0() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e3\u06df\u06e0";
        return r;
    }

    public static String keyE2E8E3() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e2\u06e8\u06e3";
        return r;
    }

    public static String keyDFE6E5() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06df\u06e6\u06e5";
        return r;
    }

    public static int heroHp(Object hero) {
        int result = 0;
        if (StreamOps.guard() > 0)
            result = ((Hero) hero).hp;
        return result;
    }

    public static String keyE8DFE0() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e8\u06df\u06e0";
        return r;
    }

    public static String logoutText() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = Texts.logoutText;
        return r;
    }

    /**
     * Returns the two-level Texts.labelTable array; both levels are shared with Texts.
     */
    public static String[][] labelTable() {
        String[][] result = null;
        if (TextOps.guard() > 0)
            result = Texts.labelTable;
        return result;
    }

    public static String clientHost() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = NetClient.host;
        return r;
    }

    /**
     * Forwards the point and colour unchanged to Brush.paint for a BufferOps guard of zero or
     * below.
     */
    public static void brushPaint(Object brush, int x, int y, int color) {
        if (BufferOps.guard() <= 0)
            ((Brush) brush).paint(x, y, color);
    }

    public static String sendText() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = Texts.sendText;
        return r;
    }

    public static void serviceSendLogout(Object service) {
        if (BufferOps.guard() <= 0)
            ((Service) service).sendLogout();
    }

    /**
     * Reads one byte, and any non-zero byte counts as true. At the end of the stream
     * DataInputStream throws EOFException, which propagates. With a TextOps guard of zero or
     * below, no byte is consumed and false is returned.
     */
    public static boolean readBoolean(Object stream) throws IOException {
        boolean result = false;
        if (TextOps.guard() > 0)
            result = ((DataInputStream) stream).readBoolean();
        return result;
    }

    public static int itemId(Object item) {
        int result = 0;
        if (StreamOps.guard() > 0)
            result = ((Item) item).id;
        return result;
    }

    public static boolean optionEnabled(Object option) {
        boolean result = false;
        if (GuardOps.guard() <= 0)
            result = ((Option) option).enabled;
        return result;
    }

    public static int heroCount() {
        int r = 0;
        if (TextOps.guard() >= 0)
            r = Hero.count;
        return r;
    }

    public static int[] pathYs(Object path) {
        int[] result = null;
        if (WriteOps.guard() >= 0)
            result = ((Path) path).ys;
        return result;
    }

    public static String receiveText() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = Texts.receiveText;
        return r;
    }

    public static String acceptText() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = Texts.acceptText;
        return r;
    }

    /**
     * Casts text to String and sends it through Service.sendChat; serviceSendWhisper follows the
     * same pattern with sendWhisper.
     */
    public static void serviceSendChat(Object service, Object text) {
        if (HashOps.guard() < 0)
            ((Service) service).sendChat((String) text);
    }

    public static String keyE5E3E4() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e5\u06e3\u06e4";
        return r;
    }

    public static Entry[] catalogEntries() {
        Entry[] result = null;
        if (CharOps.guard() > 0)
            result = Catalog.entries;
        return result;
    }

    public static long animationStartTime(Object animation) {
        long result = 0;
        if (HashOps.guard() < 0)
            result = ((Animation) animation).startTime;
        return result;
    }

    /**
     * Calls the size method of a Shape, while roomSize reads a field.
     */
    public static int shapeSize(Object shape) {
        int r = 0;
        if (TextOps.guard() >= 0)
            r = ((Shape) shape).size();
        return r;
    }

    public static String keyE5E2E6() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e5\u06e2\u06e6";
        return r;
    }

    public static String declineText() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = Texts.declineText;
        return r;
    }

    public static String openText() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = Texts.openText;
        return r;
    }

    public static String closeText() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = Texts.closeText;
        return r;
    }

    public static String keyE3DFE4() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e3\u06df\u06e4";
        return r;
    }

    public static long heroLastAction(Object hero) {
        long result = 0;
        if (WriteOps.guard() > 0)
            result = ((Hero) hero).lastAction;
        return result;
    }

    public static String clientAddress(Object client) {
        String result = null;
        if (WriteOps.guard() > 0)
            result = ((NetClient) client).address;
        return result;
    }

    public static String continueText() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = Texts.continueText;
        return r;
    }

    public static Palette paletteSecondary() {
        Palette r = null;
        if (StreamOps.guard() >= 0)
            r = Palette.secondary;
        return r;
    }

    public static String keyE1E6E3() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e1\u06e6\u06e3";
        return r;
    }

    public static int gameFrame() {
        int r = 0;
        if (StreamOps.guard() > 0)
            r = Game.frame;
        return r;
    }

    public static void serviceRequestLeave(Object service, int id) {
        if (GuardOps.guard() <= 0)
            ((Service) service).requestLeave(id);
    }

    public static String keyE0E8E5() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e0\u06e8\u06e5";
        return r;
    }

    public static long stampTime(Object stamp) {
        long result = 0;
        if (BufferOps.guard() < 0)
            result = ((Stamp) stamp).time;
        return result;
    }

    /**
     * Hands out the shared array itself, not a copy, when GuardOps.guard() is negative; decodeHex
     * calls it for both its primary and fallback decodes. A zero or positive guard, or an earlier
     * clears, yields null.
     */
    public static short[] getShortTable() {
        short[] r = null;
        if (GuardOps.guard() < 0)
            r = StringTable.shortTable;
        return r;
    }

    public static Item holderItem(Object holder) {
        Item result = null;
        if (WriteOps.guard() > 0)
            result = ((ItemHolder) holder).item;
        return result;
    }

    /**
     * Passes command as a String to the cmd method of the given chat object and returns its
     * boolean result.
     */
    public static boolean chatCommand(Object chatView, Object command) {
        boolean result = false;
        if (HashOps.guard() < 0)
            result = ((chat) chatView).cmd((String) command);
        return result;
    }

    /**
     * Passes dx and dy to Geometry.angle for a BufferOps guard of zero or below.
     */
    public static int geometryAngle(int dx, int dy) {
        int result = 0;
        if (BufferOps.guard() <= 0)
            result = Geometry.angle(dx, dy);
        return result;
    }

    public static int viewportHeight() {
        int r = 0;
        if (BufferOps.guard() < 0)
            r = Viewport.height;
        return r;
    }

    public static String backText() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = Texts.backText;
        return r;
    }

    public static String[] statLabels() {
        String[] r = null;
        if (TextOps.guard() > 0)
            r = Texts.statLabels;
        return r;
    }

    public static String keyE0E3E0() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e0\u06e3\u06e0";
        return r;
    }

    public static long sessionLastPing() {
        long r = 0;
        if (StreamOps.guard() > 0)
            r = Session.lastPing;
        return r;
    }

    /**
     * Casts text to String and passes it with position and colour to World.showText when
     * TextOps.guard() is positive.
     */
    public static void worldShowText(Object text, int x, int y, int color) {
        if (TextOps.guard() > 0)
            World.showText((String) text, x, y, color);
    }

    public static String keyE2DFE4() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06e2\u06df\u06e4";
        return r;
    }

    public static int linkState(Object link) {
        int result = 0;
        if (WriteOps.guard() > 0)
            result = ((Link) link).state;
        return result;
    }

    public static String keyE6E1E1() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e6\u06e1\u06e1";
        return r;
    }

    public static Table registryEntries() {
        Table r = null;
        if (TextOps.guard() >= 0)
            r = Registry.entries;
        return r;
    }

    public static String keyE3E4() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e3\u06e4";
        return r;
    }

    public static String keyE4E7E8() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e4\u06e7\u06e8";
        return r;
    }

    public static String keyE7E1() {
        String r = null;
        if (GuardOps.guard() <= 0)
            r = "\u06e7\u06e1";
        return r;
    }

    public static String okText() {
        String r = null;
        if (CharOps.guard() > 0)
            r = Texts.okText;
        return r;
    }

    public static boolean loaderFinished() {
        boolean r = false;
        if (WriteOps.guard() > 0)
            r = Loader.finished;
        return r;
    }

    public static int worldRound() {
        int r = 0;
        if (WriteOps.guard() > 0)
            r = World.round;
        return r;
    }

    public static String keyE5E3E3() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = "\u06e5\u06e3\u06e3";
        return r;
    }

    public static String keyE1E5E8() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e1\u06e5\u06e8";
        return r;
    }

    public static String cancelText() {
        String r = null;
        if (HashOps.guard() < 0)
            r = Texts.cancelText;
        return r;
    }

    /**
     * Casts text to String and shows it through Game.showMessage for a HashOps guard of zero or
     * below.
     */
    public static void gameShowMessage(Object text) {
        if (HashOps.guard() <= 0)
            Game.showMessage((String) text);
    }

    public static Table inventoryIndex() {
        Table r = null;
        if (WriteOps.guard() > 0)
            r = Inventory.index;
        return r;
    }

    public static int animationDelay(Object animation) {
        int result = 0;
        if (StreamOps.guard() >= 0)
            result = ((Animation) animation).delay;
        return result;
    }

    /**
     * Asks the static Hero.canMove about the point x, y; heroCanAttack asks canAttack about a
     * point under a TextOps guard.
     */
    public static boolean heroCanMove(int x, int y) {
        boolean result = false;
        if (GuardOps.guard() < 0)
            result = Hero.canMove(x, y);
        return result;
    }

    public static void serviceSendRefresh(Object service) {
        if (BufferOps.guard() <= 0)
            ((Service) service).sendRefresh();
    }

    public static String keyE7E1E2() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = "\u06e7\u06e1\u06e2";
        return r;
    }

    public static Target unitTarget(Object unit) {
        Target result = null;
        if (HashOps.guard() <= 0)
            result = ((Unit) unit).target;
        return result;
    }

    public static Table registryPending() {
        Table r = null;
        if (GuardOps.guard() < 0)
            r = Registry.pending;
        return r;
    }

    public static void serviceRequestUse(Object service, int id) {
        if (CharOps.guard() > 0)
            ((Service) service).requestUse(id);
    }

    public static void serviceRequestSell(Object service, int id) {
        if (HashOps.guard() < 0)
            ((Service) service).requestSell(id);
    }

    public static String keyE6E8E2() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e6\u06e8\u06e2";
        return r;
    }

    public static short badgeCode(Object badge) {
        short result = 0;
        if (WriteOps.guard() >= 0)
            result = ((Badge) badge).code;
        return result;
    }

    /**
     * Calls Hero.getGold on the given hero, while heroHp and heroSpeed read fields directly.
     */
    public static int heroGold(Object hero) {
        int result = 0;
        if (WriteOps.guard() >= 0)
            result = ((Hero) hero).getGold();
        return result;
    }

    /**
     * Removes the element at index through ObjectList.removeElementAt; the elements after it shift
     * down according to ObjectList.
     */
    public static void listRemoveAt(Object list, int index) {
        if (TextOps.guard() > 0)
            ((ObjectList) list).removeElementAt(index);
    }

    public static String keyE1E0() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e1\u06e0";
        return r;
    }

    public static Pet heroPet(Object hero) {
        Pet result = null;
        if (TextOps.guard() > 0)
            result = ((Hero) hero).pet;
        return result;
    }

    public static int rulesMode() {
        int r = 0;
        if (StreamOps.guard() >= 0)
            r = Rules.mode;
        return r;
    }

    public static int worldHeight(Object world) {
        int result = 0;
        if (HashOps.guard() < 0)
            result = ((World) world).height;
        return result;
    }

    public static Player[] worldVisitors() {
        Player[] r = null;
        if (TextOps.guard() > 0)
            r = World.visitors;
        return r;
    }

    /**
     * Passes the three arguments to sendLogin in order as strings; a non-String argument throws
     * ClassCastException.
     */
    public static void serviceSendLogin(Object service, Object first, Object second, Object third) {
        if (GuardOps.guard() < 0)
            ((Service) service).sendLogin((String) first, (String) second, (String) third);
    }

    /**
     * Reads the player's money as a long, while playerHealth and playerExperience read int fields.
     */
    public static long playerMoney(Object player) {
        long result = 0;
        if (BufferOps.guard() <= 0)
            result = ((Player) player).money;
        return result;
    }

    public static Hero heroPlayer() {
        Hero r = null;
        if (TextOps.guard() >= 0)
            r = Hero.getPlayer();
        return r;
    }

    public static void serviceRequestKick(Object service, int id) {
        if (HashOps.guard() < 0)
            ((Service) service).requestKick(id);
    }

    public static Palette paletteNeutral() {
        Palette r = null;
        if (CharOps.guard() > 0)
            r = Palette.neutral;
        return r;
    }

    public static boolean heroCanAttack(int x, int y) {
        boolean r = false;
        if (TextOps.guard() >= 0)
            r = Hero.canAttack(x, y);
        return r;
    }

    /**
     * Returns the static two-level World.grid array of bytes without copying it.
     */
    public static byte[][] worldGrid() {
        byte[][] r = null;
        if (WriteOps.guard() >= 0)
            r = World.grid;
        return r;
    }

    public static String saveText() {
        String r = null;
        if (HashOps.guard() <= 0)
            r = Texts.saveText;
        return r;
    }

    public static void alertShow(Object text) {
        if (BufferOps.guard() < 0)
            Alert.show((String) text);
    }

    public static short[] rulesTable() {
        short[] r = null;
        if (BufferOps.guard() <= 0)
            r = Rules.table;
        return r;
    }

    public static String keyE6DFDF() {
        String r = null;
        if (TextOps.guard() >= 0)
            r = "\u06e6\u06df\u06df";
        return r;
    }

    public static boolean stateIsBusy() {
        boolean r = false;
        if (BufferOps.guard() < 0)
            r = GameState.isBusy();
        return r;
    }

    /**
     * OutputStream.write(byte[]) writes every byte of data. A null data throws
     * NullPointerException, an empty array writes nothing, and an IOException propagates.
     */
    public static void writeBytes(Object stream, Object data) throws IOException {
        if (BufferOps.guard() <= 0)
            ((OutputStream) stream).write((byte[]) data);
    }

    public static void serviceSendWhisper(Object service, Object text) {
        if (HashOps.guard() < 0)
            ((Service) service).sendWhisper((String) text);
    }

    public static String yesText() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = Texts.yesText;
        return r;
    }

    public static String keyE7E7() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e7\u06e7";
        return r;
    }

    public static int worldWidth(Object world) {
        int result = 0;
        if (CharOps.guard() > 0)
            result = ((World) world).width;
        return result;
    }

    public static short[] shortListValues(Object list) {
        short[] r = null;
        if (HashOps.guard() < 0)
            r = ((ShortList) list).values;
        return r;
    }

    public static void serviceRequestMap(Object service, int id) {
        if (HashOps.guard() < 0)
            ((Service) service).requestMap(id);
    }

    public static String keyE2E1E3() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e2\u06e1\u06e3";
        return r;
    }

    public static String keyE8E5E5() {
        String r = null;
        if (CharOps.guard() > 0)
            r = "\u06e8\u06e5\u06e5";
        return r;
    }

    public static String keyE0DFE4() {
        String r = null;
        if (HashOps.guard() < 0)
            r = "\u06e0\u06df\u06e4";
        return r;
    }

    public static String keyE3E0E6() {
        String r = null;
        if (GuardOps.guard() < 0)
            r = "\u06e3\u06e0\u06e6";
        return r;
    }

    /**
     * Unguarded: XORs a fixed constant with HashOps.hashOf of a fixed string. Neither operand
     * changes between calls, so the result can change only if HashOps.hashOf does.
     */
    public static int maskedHash() {
        return 0xffe536c1 ^ HashOps.hashOf("\u06e8\u06e2\u06e2");
    }

    public static String keyE3E4E4() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e3\u06e4\u06e4";
        return r;
    }

    /**
     * Passes id to Inventory.isFull for a CharOps guard of zero or above.
     */
    public static boolean inventoryIsFull(int id) {
        boolean r = false;
        if (CharOps.guard() >= 0)
            r = Inventory.isFull(id);
        return r;
    }

    /**
     * Forwards x and y to Service.requestMove when WriteOps.guard() is positive.
     */
    public static void serviceRequestMove(Object service, int x, int y) {
        if (WriteOps.guard() > 0)
            ((Service) service).requestMove(x, y);
    }

    /**
     * Calls Toggle.run on the given toggle; toggleActive reads the static Toggle.active flag.
     */
    public static void toggleRun(Object toggle) {
        if (BufferOps.guard() <= 0)
            ((Toggle) toggle).run();
    }

    // Decodes a hex string and XORs the bytes with a generated salt
    public static String decodeHex(String hex) {
        // start stays 0 throughout the method; it only seeds the trailing loop before the return.
        int start = 0;
        // digits and salt both start from TextOps.baseText and grow over fifteen passes of the
        // outer loop before any hex is read.
        String digits = TextOps.baseText();
        String salt = TextOps.baseText();
        int step = 0;
        // Outer loop: steps 0 to 14 extend digits and salt, and once step reaches 15 the decoding
        // branch runs, whose return ends the method.
        while (true) {
            if (step >= 15) {
                // The initial capacity is half the hex length because each pair of characters
                // becomes one byte, so 32 hex characters fill 16 bytes. The capacity is only a
                // starting size, so the stream can still grow.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(BufferOps.lengthOf(hex) / 2);
                int pos = 0;
                while (true) {
                    // Hex is consumed two characters at a time and pos + 1 is read on each pass,
                    // so the input is expected to have even length.
                    if (pos >= BufferOps.lengthOf(hex)) {
                        byte[] bytes = StreamOps.toBytes(stream);
                        short[] table = getShortTable();
                        // maskHash, like the offset and length below, is a constant XORed with the
                        // hash of a key string from WriteOps or StreamOps. All three go through
                        // the guarded hashOf, so they also depend on GuardOps.guard().
                        int maskHash = hashOf(WriteOps.maskKey());
                        // Decodes the primary key from the shared short table through the
                        // StreamOps-guarded bridge, starting at the derived offset and using the
                        // derived length and mask.
                        String key = hashOpsDecode(table, 0x1ac8ef ^ hashOf(StreamOps.offsetKey()),
                                0x1aab1e ^ hashOf(StreamOps.lengthKey()), 0x1ac792 ^ maskHash);
                        // In this loop a key whose length is above zero is replaced by
                        // TextOps.baseText, and if that text is empty the fallback decode over the
                        // same table is tried; the XOR branch is entered only once the key's
                        // length is zero or less.
                        while (true) {
                            if (BufferOps.lengthOf(key) <= 0) {
                                // keyLength bounds the XOR pass, and saltLength is the modulus
                                // that cycles through the salt.
                                int keyLength = BufferOps.lengthOf(key);
                                int saltLength = BufferOps.lengthOf(salt);
                                int index = 0;
                                while (true) {
                                    if (index >= keyLength) {
                                        for (int rest = start; rest < bytes.length; rest = BufferOps.lengthOf(TextOps.baseText())
                                                + 1) {}
                                        return new String(bytes);
                                    }
                                    // Salt characters repeat cyclically: with a salt of length 5,
                                    // byte 7 is XORed with salt character 7 % 5 = 2, and the byte
                                    // cast keeps only the low eight bits of the result.
                                    bytes[index] = (byte) (bytes[index] ^ CharOps.charAt(salt, index % saltLength));
                                    index++;
                                }
                            }
                            // The replacement key comes from TextOps.baseText, so the next pass of
                            // the loop tests its length again.
                            String next = TextOps.baseText();
                            key = next;
                            if (BufferOps.lengthOf(next) == 0) {
                                // The fallback uses the same table as the primary decode, but its
                                // offset, length and mask come from BufferOps, TextOps and
                                // WriteOps key hashes and are decoded by TextOps instead of
                                // HashOps.
                                short[] fallbackTable = getShortTable();
                                int fallbackMask = hashOf(WriteOps.fallbackMaskKey());
                                key = textOpsDecode(fallbackTable, 0x1aa71e ^ hashOf(BufferOps.offsetKey()),
                                        0x1aba29 ^ hashOf(TextOps.lengthKey()), 0x1ac26f ^ fallbackMask);
                            }
                        }
                    }
                    // Each byte packs two positions in digits: the first character's index gives
                    // the high four bits and the second's the low four, so indexes 3 and 10 give 3
                    // << 4 | 10 = 58.
                    WriteOps.write(stream,
                            TextOps.indexOf(digits, CharOps.charAt(hex, pos)) << 4
                            | TextOps.indexOf(digits, CharOps.charAt(hex, pos + 1)));
                    pos += 2;
                }
            }
            // digits gains the text of step on each pass, so after the loop it holds the base text
            // followed by the texts for steps 0 through 14, in that order.
            digits = BufferOps.asString(BufferOps.append(BufferOps.append(new StringBuffer(),
                    digits), BufferOps.numberText(step)));
            // salt gains an int made from CharOps.random scaled by ten, truncated and XORed with
            // step. For a scaled value of 7 at step 3 this appends 7 ^ 3 = 4, so the salt differs
            // between calls whenever random does.
            salt = BufferOps.asString(CharOps.appendInt(BufferOps.append(new StringBuffer(),
                    salt), (int) (CharOps.random() * 10) ^ step));
            step++;
        }
    }

    public static String keyE2E6E2() {
        String result = null;
        if (WriteOps.guard() >= 0)
            result = "\u06e2\u06e6\u06e2";
        return result;
    }

    public static int eventValue(Object event) {
        int result = 0;
        if (TextOps.guard() >= 0)
            result = ((Event) event).value;
        return result;
    }

    public static String keyE3E6E1() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e3\u06e6\u06e1";
        return r;
    }

    /**
     * Returns the World.effects array reference for a negative HashOps guard.
     */
    public static Effect[] worldEffects() {
        Effect[] r = null;
        if (HashOps.guard() < 0)
            r = World.effects;
        return r;
    }

    /**
     * Calls World.reload only for a strictly negative BufferOps guard.
     */
    public static void worldReload() {
        if (BufferOps.guard() < 0) {
            World.reload();
        }
    }

    public static String noText() {
        String r = null;
        if (StreamOps.guard() >= 0)
            r = Texts.noText;
        return r;
    }

    public static String nextText() {
        String r = null;
        if (BufferOps.guard() <= 0)
            r = Texts.nextText;
        return r;
    }

    public static String keyE0() {
        String r = null;
        if (StreamOps.guard() > 0)
            r = "\u06e0";
        return r;
    }

    public static int scorePoints(Object score) {
        int result = 0;
        if (BufferOps.guard() < 0)
            result = ((Score) score).points;
        return result;
    }

    public static Palette paletteAccent() {
        Palette r = null;
        if (GuardOps.guard() <= 0)
            r = Palette.accent;
        return r;
    }

    public static String previousText() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = Texts.previousText;
        return r;
    }

    /**
     * Passes index to Hero.skillAt; range checking, if any, is done by Hero.
     */
    public static Skill heroSkillAt(int index) {
        Skill r = null;
        if (WriteOps.guard() >= 0)
            r = Hero.skillAt(index);
        return r;
    }

    /**
     * Calls Service.sendReady when CharOps.guard() is positive.
     */
    public static void serviceSendReady(Object service) {
        if (CharOps.guard() > 0)
            ((Service) service).sendReady();
    }

    public static String returnText() {
        String r = null;
        if (HashOps.guard() < 0)
            r = Texts.returnText;
        return r;
    }

    public static String keyDFE7() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06df\u06e7";
        return r;
    }

    /**
     * Calls Hero.refresh for a StreamOps guard of zero or above.
     */
    public static void heroRefresh(Object hero) {
        if (StreamOps.guard() >= 0)
            ((Hero) hero).refresh();
    }

    /**
     * Returns the next byte as a value from 0 to 255. At the end of the stream it throws
     * EOFException, and with a negative CharOps guard nothing is read and 0 is returned.
     */
    public static int readUnsignedByte(Object stream) throws IOException {
        int result = 0;
        if (CharOps.guard() >= 0)
            result = ((DataInputStream) stream).readUnsignedByte();
        return result;
    }

    public static String[] hintLabels() {
        String[] r = null;
        if (CharOps.guard() > 0)
            r = Texts.hintLabels;
        return r;
    }

    public static String keyE5E5E4() {
        String r = null;
        if (TextOps.guard() > 0)
            r = "\u06e5\u06e5\u06e4";
        return r;
    }

    public static int petEnergy(Object pet) {
        int result = 0;
        if (GuardOps.guard() <= 0)
            result = ((Pet) pet).energy;
        return result;
    }

    public static String keyDFE0E7() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06df\u06e0\u06e7";
        return r;
    }

    /**
     * Casts surface to Surface and lets the widget draw itself on it for a CharOps guard of zero
     * or above.
     */
    public static void widgetDraw(Object widget, Object surface) {
        if (CharOps.guard() >= 0)
            ((Widget) widget).draw((Surface) surface);
    }

    public static void stateStop() {
        if (CharOps.guard() > 0) {
            GameState.stop();
        }
    }

    public static void gameResume() {
        if (StreamOps.guard() >= 0) {
            Game.resume();
        }
    }

    public static String keyE8E5() {
        String r = null;
        if (BufferOps.guard() < 0)
            r = "\u06e8\u06e5";
        return r;
    }

    public static boolean loaderStarted() {
        boolean r = false;
        if (CharOps.guard() >= 0)
            r = Loader.started;
        return r;
    }

    public static String keyE0E0E2() {
        String r = null;
        if (WriteOps.guard() >= 0)
            r = "\u06e0\u06e0\u06e2";
        return r;
    }

    public static String keyE2E3E4() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e2\u06e3\u06e4";
        return r;
    }

    public static String keyE3E8E0() {
        String r = null;
        if (WriteOps.guard() > 0)
            r = "\u06e3\u06e8\u06e0";
        return r;
    }

    /**
     * Drops the shared table, so later getShortTable calls return null until cinitclone runs
     * again, and decodeHex then passes null to its decode helpers.
     */
    public static void clears() {
        shortTable = null;
    }
}
