/*
 * Keeps a list of text lines, holding at most 50 by dropping the oldest first. append splits a
 * string into pieces of at most 160 before adding each one. appendPair adds one line made from a
 * decoded prefix plus a, then one prefixed line per piece of b. When the log is the current one
 * and the current index points at its last entry, the current sink is flushed after adding.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

/**
 * A chat log/conversation container
 */
public final class MessageLog {

    /**
     * Oldest lines sit at the front, which trimEntries removes first.
     */
    public SynchronizedVector entries = new SynchronizedVector();

    private static final int MAX_SIZE = 50;

    public int index;
    public String name;
    public long timestamp = 0;

    static {
        Static.regClass(70);
        cinitclone();
    }

    /**
     * The table feeds decodeAt and decodeAltAt, which turn it into the line prefixes used by
     * appendPair.
     */
    public static void cinitclone() {
        shortTable = new short[]{
            0x04ef, 0x04bf, 0x04cc, 0x0c7a, 0x0c29
        };
    }

    public MessageLog(String s, int n) {
        name = s;
        index = n;
    }

    /**
     * Remove first items to ensure a maximum log size.
     */
    private void trimEntries() {
        // drop first
        while (ObfuscatedHelpers.sizeOf(GameData.entriesOf(this)) > MAX_SIZE) {
            StringDecoder.dropFirst(GameData.entriesOf(this), 1);
        }
    }

    public final void append(String s) {
        boolean sync = false;

        // The check runs before adding, because new entries change the size and the index would no
        // longer match the last entry.
        if (StringDecoder.isActive()
            && GameData.logOf(MathUtil.currentLog()) == this
            && ObfuscatedHelpers.currentIndex() == ObfuscatedHelpers.sizeOf(GameData.entriesOf(this)) - 1) {
            sync = true;
        }

        // string must be split into multiple strings if longer than max length

        SynchronizedVector v = GameData.splitText(GameData.defaultSplitter(), s, 160);
        for (int i = 0; i < ObfuscatedHelpers.sizeOf(v); i++) {
            GameData.add(GameData.entriesOf(this), Lists.itemAt(v, i));
        }

        if (sync) {
            GameData.flush(GameUtil.currentSink());
        }

        // The trim only runs when trimIfNeeded's guard test is negative.
        trimIfNeeded(this);
    }

    public final void appendPair(String a, String b) {
        boolean sync = false;

        if (StringDecoder.isActive()
            && GameData.logOf(MathUtil.currentLog()) == this
            && ObfuscatedHelpers.currentIndex() == ObfuscatedHelpers.sizeOf(GameData.entriesOf(this)) - 1) {
            sync = true;
        }

        // The key arguments are fixed values XOR-ed with numbers read from several accessors.
        int mask = intOf(GameData.sourceId());
        GameData.add(GameData.entriesOf(this), GameData.finishText(GameData.appendText(
            new StringBuffer(decodeAt(shortTable(), 0x1ac90f ^ intOf(ObfuscatedHelpers.keyA()), 0x1ac165
                ^ intOf(GameData.keyB()), 0x1acdeb ^ mask)),
            a)));

        // string must be split into multiple strings if longer than max length

        SynchronizedVector v = GameData.splitText(GameData.defaultSplitter(), b, 160);
        for (int i = 0; i < ObfuscatedHelpers.sizeOf(v); i++) {
            // A fresh key is read for each piece rather than once per call.
            int itemMask = intOf(MathUtil.currentKey());
            GameData.add(GameData.entriesOf(this), GameData.finishText(StringDecoder.appendItem(
                new StringBuffer(decodeAltAt(shortTable(), 0x1aae87 ^ intOf(Lists.keyC()), 0x1ac50a
                    ^ intOf(StringDecoder.keyD()), 0x1ab6bf ^ itemMask)),
                Lists.itemAt(v, i))));
        }

        if (sync) {
            GameData.flush(GameUtil.currentSink());
        }

        trimIfNeeded(this);
    }

    /**
     * Returns null instead of decoding when the guard value is positive.
     */
    public static String decodeAt(Object data, int key0, int key1, int mask) {
        if (GameData.levelGuard() > 0) {
            return null;
        }
        return GuardedAccessors.decodeShortAt((short[]) data, key0, key1, mask);
    }

    public static String decodeAltAt(Object data, int key0, int key1, int mask) {
        if (Lists.listsGuard() >= 0) {
            return GameUtil.decodeChars((short[]) data, key0, key1, mask);
        }
        return null;
    }

    public static short[] shortTable() {
        if (ObfuscatedHelpers.helperGuard() > 0) {
            return null;
        }
        return shortTable;
    }

    /**
     * Returns 0 when the guard check is negative, which then feeds into the decode keys.
     */
    public static int intOf(Object value) {
        if (GuardedAccessors.guardedCheck() >= 0) {
            return ObfuscatedHelpers.numberOf(value);
        }
        return 0;
    }

    public static void trimIfNeeded(Object log) {
        if (ObfuscatedHelpers.helperGuard() < 0) {
            ((MessageLog) log).trimEntries();
        }
    }

    private static short[] shortTable;

    /**
     * Afterwards shortTable() returns null, so decoding needs cinitclone to run again.
     */
    public static void clears() {
        shortTable = null;
    }
}
