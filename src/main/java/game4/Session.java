/*
 * Session is an Actor whose static counter is shared by every instance and whose pending message
 * is held per instance. Static setup fills a short table and decodes three strings from it: a
 * limit message, a counter prefix and a counter suffix; parseCounter uses them to read the counter
 * out of status text. onTick reads the counter, the owner, the slot and the status to pick one
 * path: expire the session, start, finish or advance a pending message, or count progress on it.
 * Every static helper below forwards to another class only when that class's gate() value passes a
 * check, and otherwise yields null, zero or nothing.
 */
package game4;

import game4.main.Display;
import game4.Game;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStrings;
import app.main3.StringTable;
import game4.main.Values;

public final class Session extends Actor {
    /**
     * Set to false during static setup, by clears and after each progress line is shown in onTick.
     */
    public static boolean dirty8;
    /**
     * Packed text table; each decode call picks a span of it by start, length and key arguments.
     */
    private static short[] shortTable2;
    /**
     * Holds three entries in order: index 0 is the limit message, 1 is the counter prefix and 2 is
     * the counter suffix.
     */
    private static String[] names;
    /**
     * Static, so a value read by parseCounter or cleared by reset applies to every Session at
     * once.
     */
    private static int counter;
    /**
     * Null means no message is in progress, so the next ready tick takes the start path; reset and
     * onExpire replace it with a fresh createPending(0).
     */
    private Message3 pending;

    static {
        Static.regClass(151);
        // Setup runs after the class is registered, so the table and names exist before any method
        // here can read them.
        cinitclone();
    }

    /**
     * Rebuilds the table and names; clears undoes both, so it must run again before parseCounter
     * or onTick use the names.
     */
    public static void cinitclone() {
        shortTable2 = new short[]{2660, 2776, 2625, 2572, 2626, 2637, 2645, 2572, 2639, 2627, 2626, 2572, 2877, 2767, 2572,
                2624, 2764, 2625, 2572, 2628, 5267, 2648, 2572, 2626, 2628, 2629, 5355, 2625, 2572, 2650, 5321, 2572,
                2648, 2637, 2572, 2635, 2629, 2637, 2627, 2562, 2572, 2660, 2767, 2645, 2572, 2653, 2649, 2637, 2645,
                2572, 2624, 5261, 2629, 2572, 2650, 2764, 2627, 2572, 2626, 2635, 2764, 2645, 2572, 2628, 2776, 2625,
                2572, 2655, 2637, 2649, 2562, 2123, 2489, 2338, 2427, 2359, 2491, 2427, 2359, 6140, 2357, 2427, 2357,
                2355, 6134, 2357, 2427, 2357, 2355, 2354, 6044, 2358, 2427, 2349, 6078, 2427, 2351, 2355, 6066, 2427,
                1423, 1499, 1501, 1472, 1473, 1480, 1423, 1473, 1480, 1359, 1494, 1423, 1479, 1371, 1474, 1423, 1473,
                1486, 1494, 1409, 1423, 1506, 7032, 1478, 1423, 1473, 1480, 1359, 1494, 1423, 1214, 1055, 6988, 1484,
                1423, 1473, 1479, 6914, 1473, 1423, 1499, 7038, 1478, 1423, 1214, 1486, 1423, 1437, 1439, 1423, 1475,
                6920, 1473, 1423, 1484, 1472, 1473, 1423, 1473, 1479, 1350, 1409, 2934, 2896, 5525, 2902, 2840, 2934,
                2926, 2840, 328, 341, 343, 1907, 2011, 1877, 1875, 1819, 1871, 1865, 1882, 1877, 1884, 1819, 1578, 6556,
                1858, 3024, 3063, 2936, 3062, 3000, 3052, 3056, 2936, 3062, 3056, 3000, 3030, 3022, 3000, 2805, 2792,
                2794, 1784, 1921, 1992, 1924, 1800, 1925, 1992, 1958, 1982, 1992, 2890, 2903, 2901, 2530, 2500, 2501,
                5995, 2497, 2444, 2522, 5961, 2444, 435, 430, 428, 422, 444, 1463, 451, 2777, 2814, 2673, 2815, 2737,
                2789, 2809, 2673, 2815, 2809, 2736, 2215, 2195, 2194, 2185, 2246, 2216, 2190, 2191, 5665, 2187, 2246,
                2192, 5635, 2246, 2190, 5719, 2184, 2177, 2246, 2184, 2177, 2054, 2207, 2268, 2246, 2731, 2742, 2740};
        // The table is assigned above first, because each getShortTable call below reads it.
        dirty8 = false;
        short[] table = getShortTable();
        // Each decode takes three ints, start, length and key, formed as a constant XORed with
        // keyOf of a seed object; if keyOf yields 0 through its gate, the constant alone is used.
        int key = keyOf(GameStrings.limitTextKeySeed());
        String limitText = decodeConfig(table, 0xdc05 ^ keyOf(Config.limitTextStartSeed()),
                0xdc7a ^ keyOf(Display.limitTextLengthSeed()), 0x1ac872 ^ key);
        short[] table1 = getShortTable();
        int key1 = keyOf(Values.counterPrefixKeySeed());
        String counterPrefix = decodeStringTable(table1, 0x1aa79e ^ keyOf(GameMain.counterPrefixStartSeed()),
                0x1aab62 ^ keyOf(GameStrings.counterPrefixLengthSeed()), 0x1accdf ^ key1);
        short[] table2 = getShortTable();
        int key2 = keyOf(Values.counterSuffixKeySeed());
        // The order in this array sets the index that parseCounter uses for each string.
        names = new String[]{limitText, counterPrefix,
                decodeConfig(table2, 0xdc22 ^ keyOf(GameMain.counterSuffixStartSeed()),
                0x1abe7a ^ keyOf(StringTable.counterSuffixLengthSeed()), 0xd9d0 ^ key2)};
    }

    // Reads the counter from a status message; the limit message sets it to 21.
    public static void parseCounter(String s) {
        // An exact match on the limit message sets the counter to 21, one above the limit of 20
        // that onTick checks, so the next tick takes the expiry path.
        if (StringTable.safeEquals(s, getNames()[0])) {
            counter = 21;
            GameMain.onLimitReached();
        } else {
            // Without the prefix (index below 0) the counter is left as it was.
            int index = Display.indexOf(s, getNames()[1]);
            if (index >= 0) {
                // The number is the text between the end of the prefix and the start of the
                // suffix; for example, a prefix found at index 4 with length 6 gives a substring
                // from 10 up to the suffix index, which is then trimmed.
                String value = Display.trim(Config.substring(s,
                        index + Game.length(getNames()[1]),
                        Display.indexOf(s, getNames()[2])));
                try {
                    // Text that does not parse leaves the counter unchanged, because the exception
                    // is ignored.
                    counter = Game.parseInt(value);
                } catch (NumberFormatException e) {}
            }
        }
    }

    /**
     * Zeroes the shared counter and gives this instance a fresh pending message before the Actor
     * reset runs.
     */
    @Override
    public final void reset() {
        counter = 0;
        pending = Config.createPending(0);
        super.reset();
        return;
    }

    /**
     * Replaces the pending message without touching the counter.
     */
    @Override
    public final void onExpire() {
        pending = Config.createPending(0);
        return;
    }

    /**
     * Each tick takes exactly one path: expiry first, then an empty slot, then a ready status,
     * then a status that matches the pending message's status.
     */
    @Override
    public final void onTick() {
        // By operator precedence this reads as counter > 20, or (owner is a DailyTask and at least
        // 3600000 ms, one hour, have passed since this actor's start time).
        if (Session.getCounter() > 20 ||
                ((Game.getOwner(this) instanceof DailyTask)) && (Values.getNow() - Display.getStartTime(this)
                        >= 3600000L)) {
            short[] table = getShortTable();
            int key = keyOf(StringTable.expiredTextKeySeed());
            Display.showText(decodeConfig(table, 0x1aa732 ^ keyOf(GameStrings.expiredTextStartSeed()),
                    0x1ac8c2 ^ keyOf(StringTable.expiredTextLengthSeed()), 0x1aa14c ^ key));
            // State is saved before the session is reset.
            GameMain.saveState();
            GameMain.resetSession();
        } else {
            if (Values.sizeOf(StringTable.getSlot()) <= 0) {
                // With no slot content, only the Actor update runs this tick.
                runActorUpdate(false);
            } else if (StringTable.isReady(GameMain.getStatus())) {
                // Starting: the shown number is the counter plus one, so a counter of 3 shows 4.
                if (pendingOf(this) == null) {
                    short[] table = getShortTable();
                    int key = keyOf(Values.startPrefixKeySeed());
                    StringBuffer buffer = Values.appendInt(new StringBuffer(decodeGameState(table,
                            0x1ac14b ^ keyOf(Values.startPrefixStartSeed()),
                            0x1ac9eb ^ keyOf(Game.commonSeed()), 0x1aac85 ^ key)), Session.getCounter() + 1);
                    short[] table1 = getShortTable();
                    int key1 = keyOf(StringTable.startSuffixKeySeed());
                    Display.showText(Game.toText(Game.appendText(buffer,
                            decodeConfig(table1, 0x1abd4c ^ keyOf(Game.startSuffixStartSeed()),
                            0x1abe5c ^ keyOf(StringTable.startSuffixLengthSeed()), 0xdd23 ^ key1))));
                    // Event 25 carries code 0 for a start, 2 for a finish and 3 for an advance.
                    Game.sendEvent(25, Config.eventTarget(), 0);
                    StringTable.clearStatus();
                    // The status is cleared before a fresh pending message is made, so the next
                    // tick does not take the ready path again at once.
                    this.pending = Config.createPending(0);
                } else if (StringTable.getProgress(pendingOf(this))
                        >= GameMain.getMaxCount(pendingOf(this))) {
                    // Progress has reached the maximum; when mode() is 0 or less, only a text is
                    // shown and the pending message is kept.
                    if (GameStrings.mode() <= 0) {
                        short[] table = getShortTable();
                        int key = keyOf(Game.doneTextKeySeed());
                        Display.showText(decodeGameMain(table,
                                0x1aa70c ^ keyOf(GameStrings.doneTextStartSeed()),
                                0x1ac60c ^ keyOf(GameMain.doneTextLengthSeed()), 0x1ab919 ^ key));
                    } else {
                        short[] table = getShortTable();
                        int key = keyOf(GameStrings.finishPrefixKeySeed());
                        StringBuffer buffer = Values.appendInt(new StringBuffer(decodeGameMain(table,
                                0xdcf8 ^ keyOf(GameMain.finishPrefixStartSeed()),
                                0x1ac9c6 ^ keyOf(Config.finishPrefixLengthSeed()), 0x1ab5bb ^ key)), Session.getCounter());
                        short[] table1 = getShortTable();
                        int key1 = keyOf(Values.finishSuffixKeySeed());
                        Display.showText(Game.toText(Game.appendText(buffer,
                                decodeGame(table1, 0xdccb ^ keyOf(GameStrings.finishSuffixStartSeed()),
                                0x1ab6c5 ^ keyOf(Display.finishSuffixLengthSeed()), 0x1ac8fe ^ key1))));
                        Game.sendEvent(25, Config.eventTarget(), 2);
                        // Clearing pending makes the next ready tick take the start path.
                        this.pending = null;
                    }
                } else {
                    // Progress is below the maximum: the action is finished and the cursor moves
                    // to the next value from Values.getNext.
                    short[] table = getShortTable();
                    int key = keyOf(Display.nextPrefixKeySeed());
                    StringBuffer buffer = Values.appendInt(new StringBuffer(decodeGame(table,
                            0x1ac9a6 ^ keyOf(Game.nextPrefixStartSeed()),
                            0x1ac96d ^ keyOf(Game.nextPrefixLengthSeed()), 0x1ac1ee ^ key)), Session.getCounter());
                    short[] table1 = getShortTable();
                    int key1 = keyOf(Game.nextSuffixKeySeed());
                    Display.showText(Game.toText(Game.appendText(buffer,
                            decodeGameState(table1, 0x1abd7f ^ keyOf(Game.nextSuffixStartSeed()),
                            0xdcf4 ^ keyOf(Config.nextSuffixLengthSeed()), 0x1ab864 ^ key1))));
                    Game.sendEvent(25, Config.eventTarget(), 3);
                    GameMain.finishAction();
                    Session.setCursorOf(this, Values.getNext(this));
                }
            } else if (pendingOf(this) != null
                    && GameMain.getStatus() == GameMain.getStatusOf(pendingOf(this))) {
                if (StringTable.getProgress(pendingOf(this)) < GameMain.getMaxCount(pendingOf(this))) {
                    // Counts one turn of the pending message's type, then calls updateTargets with
                    // -1.
                    Session.processTurnOf(this, Values.getType(pendingOf(this)), 1);
                    Session.updateTargetsOf(this, -1);
                    // The progress line is built as prefix, counter, label, progress, separator,
                    // maximum, type label and type name, and it is shown only when Display is
                    // enabled.
                    if (Display.isEnabled()) {
                        short[] table = getShortTable();
                        int key = keyOf(Values.progressPrefixKeySeed());
                        StringBuffer buffer = Values.appendInt(new StringBuffer(decodeGameMain(table,
                                0x1ac15d ^ keyOf(GameMain.progressPrefixStartSeed()),
                                0x1aaed6 ^ keyOf(Display.progressPrefixLengthSeed()), 0x1aa275 ^ key)), Session.getCounter());
                        short[] table1 = getShortTable();
                        int key1 = keyOf(Values.progressLabelKeySeed());
                        StringBuffer buffer1 = Values.appendInt(Game.appendText(buffer,
                                decodeConfig(table1, 0x1ac5ed ^ keyOf(GameStrings.progressLabelStartSeed()),
                                0x1aa7f8 ^ keyOf(Values.progressLabelLengthSeed()), 0x1abc74 ^ key1)),
                                StringTable.getProgress(pendingOf(this)));
                        short[] table2 = getShortTable();
                        int key2 = keyOf(Game.commonSeed());
                        StringBuffer buffer2 = Values.appendInt(Game.appendText(buffer1,
                                decodeGame(table2, 0x1aae21 ^ keyOf(GameStrings.separatorStartSeed()),
                                0x1ac5fe ^ keyOf(GameMain.separatorLengthSeed()), 0x1acc7b ^ key2)),
                                GameMain.getMaxCount(pendingOf(this)));
                        short[] table3 = getShortTable();
                        int key3 = keyOf(Game.typeLabelKeySeed());
                        Display.showText(Game.toText(Game.appendText(Game.appendText(buffer2,
                                decodeConfig(table3, 0x1aab48 ^ keyOf(Config.typeLabelStartSeed()),
                                0x1ab289 ^ keyOf(StringTable.typeLabelLengthSeed()), 0x1ac4ae ^ key3)),
                                GameStrings.textOf(Values.typeNames()[Values.getType(pendingOf(this))]))));
                        // Reset here, so it is false after each progress line is shown.
                        dirty8 = false;
                    }
                } else {
                    // Progress is already at the maximum, so this tick only waits on the Actor.
                    waitActor();
                }
            }
        }
        return;
    }

    /**
     * Shows the decoded prefix, then the shared counter, then the decoded suffix.
     */
    @Override
    public final String toString() {
        short[] table = getShortTable();
        int key = keyOf(GameStrings.describePrefixKeySeed());
        StringBuffer buffer = Values.appendInt(new StringBuffer(decodeStringTable(table,
                0x1aab28 ^ keyOf(Display.describePrefixStartSeed()),
                0x1ab6dd ^ keyOf(Display.describePrefixLengthSeed()), 0x1aba23 ^ key)), Session.getCounter());
        short[] table1 = getShortTable();
        int key1 = keyOf(Config.describeSuffixKeySeed());
        return Game.toText(Game.appendText(buffer,
                decodeGameMain(table1, 0x1ab24c ^ keyOf(Values.describeSuffixStartSeed()),
                0x1ac9c4 ^ keyOf(Values.describeSuffixLengthSeed()), 0x1acbcc ^ key1)));
    }

    /**
     * Gives the counter only while GameMain.gate() is 0 or more; otherwise 0, which keeps onTick
     * off the counter-based expiry path.
     */
    public static int getCounter() {
        int value;
        if (GameMain.gate() >= 0) {
            value = counter;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Null while GameState.gate() is 0 or more, and then parseCounter's index into the array
     * throws NullPointerException.
     */
    public static String[] getNames() {
        String[] value;
        if (GameState.gate() < 0) {
            value = names;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * The table is given only while Game.gate() is 0 or less; otherwise null is passed on to the
     * decode helpers.
     */
    public static short[] getShortTable() {
        short[] table;
        if (Game.gate() <= 0) {
            table = shortTable2;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Turns a seed object into an int key through GameStrings.seedOf, or gives 0 when the
     * GameState gate is positive.
     */
    public static int keyOf(Object o) {
        int key;
        if (GameState.gate() <= 0) {
            key = GameStrings.seedOf(o);
        } else {
            key = 0;
        }
        return key;
    }

    /**
     * The cast requires o to be a Session; a null result here stands both for no pending message
     * and for a closed gate.
     */
    public static Message3 pendingOf(Object o) {
        Message3 value;
        if (Config.gate() >= 0) {
            value = ((Session) o).pending;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Decoding through Config runs only while Display.gate() is positive; otherwise null.
     */
    public static String decodeConfig(Object o, int i, int i1, int i2) {
        String s;
        if (Display.gate() > 0) {
            s = Config.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Decoding through Game, run only while Values.gate() is positive.
     */
    public static String decodeGame(Object o, int i, int i1, int i2) {
        String s;
        if (Values.gate() > 0) {
            s = Game.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Same Values gate as decodeGame, but decoding runs through GameMain.
     */
    public static String decodeGameMain(Object o, int i, int i1, int i2) {
        String s;
        if (Values.gate() > 0) {
            s = GameMain.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Decoding through GameState; its gate also lets a Display gate of exactly 0 through.
     */
    public static String decodeGameState(Object o, int i, int i1, int i2) {
        String s;
        if (Display.gate() >= 0) {
            s = GameState.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Despite the name, this decodes through Config.decode, and only while GameStrings.gate() is 0
     * or less.
     */
    public static String decodeStringTable(Object o, int i, int i1, int i2) {
        String s;
        if (GameStrings.gate() <= 0) {
            s = Config.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * The static Actor update runs only while Game.gate() is negative.
     */
    public static void runActorUpdate(boolean b) {
        if (Game.gate() < 0) {
            Actor.runUpdate(b);
        }
    }

    /**
     * o must be an Actor; the cursor is set only while Config.gate() is 0 or more.
     */
    public static void setCursorOf(Object o, int i) {
        if (Config.gate() >= 0) {
            ((Actor) o).setCursor(i);
        }
    }

    /**
     * Forwards the target update only while GameStrings.gate() is 0 or less.
     */
    public static void updateTargetsOf(Object o, int i) {
        if (GameStrings.gate() <= 0) {
            ((Actor) o).updateTargets(i);
        }
    }

    /**
     * Waits on the Actor only while Game.gate() is negative, the same check that runActorUpdate
     * uses.
     */
    public static void waitActor() {
        if (Game.gate() < 0) {
            Actor.waitReady();
        }
    }

    /**
     * Passes the type and count to the Actor's turn handler under the GameStrings gate.
     */
    public static void processTurnOf(Object o, int v1, int v2) {
        if (GameStrings.gate() <= 0) {
            ((Actor) o).processTurn(v1, v2);
        }
    }

    /**
     * Drops the table and names and zeroes the counter; cinitclone is needed again before any
     * decoding or parsing.
     */
    public static void clears() {
        shortTable2 = null;
        dirty8 = false;
        names = null;
        counter = 0;
        return;
    }
}
