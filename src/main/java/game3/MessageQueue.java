/*
 * Runs a one-at-a-time banner for text messages: enqueue adds them to a bounded queue or merges
 * them into a message already waiting or shown, advance moves the shown one through slide, hold,
 * scroll and pause phases, and draw paints it at the current x offset. All state is static and
 * shared by these three methods. advance is expected once per tick and draw after it, with target
 * serving as the x position of the text.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class MessageQueue {
    /**
     * Set to 20 while a message runs and to 0 once the queue drains, but only when StringTable
     * reports it is loaded.
     */
    public static int limit;
    /**
     * Pending messages, taken from index 0 in advance; holds at most 11 entries.
     */
    private static SyncVector cache;
    private static Message2 current;
    /**
     * Phase of the banner; starts at 5 so the first advance pulls from the queue.
     */
    private static int step;
    private static int counter;
    /**
     * X position of the shown text; starts at the panel width and moves left.
     */
    private static int target;
    /**
     * Width value from computeScore for the shown text, so target + score is the text's right
     * edge.
     */
    private static int score;
    /**
     * Left stop position for the slide-in and scroll phases.
     */
    private static int retries;
    private static short[] encodedKey;

    // Steps: 0 slide in, 2 hold, 3 scroll, 4 pause, 5 take the next queued message.
    public static void advance() {
        if (StringTable.isLoaded()) {
            limit = 20;
        }

        if (getStep() == 0) {
            // Eases target a third of the remaining distance toward retries each tick, with Java
            // division rounding toward zero: at target 128 and retries 2 this gives 128 + (-126)/3
            // = 86, then 44, then 16.
            int next = getTarget() + (getRetries() - getTarget()) / 3;
            target = next;
            // Once within 3 of the stop, target snaps to retries + 2, so the slide always ends at
            // the same spot.
            if (next - getRetries() < 3) {
                target = getRetries() + 2;
                step = 2;
                counter = 0;
            }
        } else if (getStep() == 2) {
            int next = getCounter() + 1;
            counter = next;
            // The hold lasts one tick per unit of lengthOf for the current message, so longer
            // messages stay still longer.
            if (next > ValueLookup.lengthOf(getCurrent())) {
                step = 3;
                counter = 0;
            }
        } else if (getStep() == 3) {
            // While the right edge is still more than 160 past the panel's right side, the text
            // scrolls 6 per tick, then slows to 2.
            if (getTarget() + getScore() < getRetries() + StringPool.getWidth() - 160) {
                target = getTarget() - 6;
            } else {
                target = getTarget() - 2;
            }

            // The phase ends only when the whole text, right edge included, has passed the left
            // stop.
            if (getTarget() + getScore() < getRetries()) {
                step = 4;
                counter = 0;
            }
        } else if (getStep() == 4) {
            int next = getCounter() + 1;
            counter = next;
            // Pauses for 11 ticks before taking the next message.
            if (next > 10) {
                step = 5;
                counter = 0;
            }
        } else if (getStep() == 5) {
            if (FieldReader.size(getCache()) > 0) {
                Message2 next = (Message2) ValueLookup.getFirst(getCache());
                StringTable.removeAt(getCache(), 0);
                // A queued message with the same text as the one just shown is dropped, and step
                // stays 5, so the next tick tries the following entry.
                if (getCurrent() == null || !StringTable.equalsText(StringTable.getText(next), StringTable.getText(getCurrent()))) {
                    current = next;
                    score = Defaults.computeScore(targetOf(next), StringTable.getText(getCurrent()));
                    counter = 0;
                    step = 0;
                    target = StringPool.getWidth();
                }
            } else {
                // With nothing queued the banner clears and draw paints nothing.
                current = null;
                if (StringTable.isLoaded()) {
                    limit = 0;
                }
            }
        }

    }

    // Duplicates are dropped; a text sharing its first 8 characters with the shown one is merged into it.
    public static void enqueue(String text, int kind, BitmapFont font) {
        boolean handled = false;
        // Identical text to the shown message, or to the queued message that peek returns, is
        // ignored.
        if (getCurrent() != null && StringTable.getText(getCurrent()) != null && StringTable.equalsText(text, StringTable.getText(getCurrent()))) {
            handled = true;
        } else if (FieldReader.size(getCache()) > 0 && StringTable.equalsText(text, StringTable.getText((Message2) StringTable.peek(getCache())))) {
            handled = true;
        } else if (Accessors.length(text) >= 8) {
            // Merging into the shown message happens only before scrolling starts, so the appended
            // part is seen while the text is still still.
            if (getCurrent() != null && StringTable.getText(getCurrent()) != null && getStep() < 3 && Accessors.length(StringTable.getText(getCurrent())) >= 8 && StringTable.equalsText(Defaults.substring(text, 0, 8), Defaults.substring(StringTable.getText(getCurrent()), 0, 8))) {
                // The scan starts at index 7 because the first 8 characters are already known
                // equal; for "Level 1 done" and "Level 1 lost" it stops at 8 and the suffix is
                // "lost".
                int matched = 7;

                while (matched < Accessors.length(text) && matched < Accessors.length(StringTable.getText(getCurrent())) && ValueLookup.charAt(text, matched) == ValueLookup.charAt(StringTable.getText(getCurrent()), matched)) {
                    ++matched;
                }

                String suffix = Defaults.substring(text, matched, Accessors.length(text));
                Message2 message = getCurrent();
                StringBuffer buffer = new StringBuffer(Defaults.copyText(StringTable.getText(getCurrent())));
                short[] pool = getEncodedKey();
                int poolHash = hashOf(StringPool.getPoolKey());
                message.text = Accessors.toText(Accessors.append(Accessors.append(buffer, decodeString(pool, 0x1ac96a ^ hashOf(Accessors.getSeed()), 0x1aaafc ^ hashOf(ValueLookup.getOffset()), 0x1ac1c7 ^ poolHash)), suffix));
                // The width is recomputed for the longer text, and the phase goes back to hold so
                // the merged text stays up for a full hold.
                score = Defaults.computeScore(targetOf(message), StringTable.getText(message));
                step = 2;
                counter = 0;
                handled = true;
            } else if (FieldReader.size(getCache()) > 0) {
                String queued = StringTable.getText((Message2) StringTable.peek(getCache()));
                // The same prefix merge is tried against the queued message from peek, with no
                // phase limit because it is not yet on screen.
                if (Accessors.length(queued) >= 8 && StringTable.equalsText(Defaults.substring(text, 0, 8), Defaults.substring(queued, 0, 8))) {
                    int matched = 7;

                    while (matched < Accessors.length(text) && matched < Accessors.length(queued) && ValueLookup.charAt(text, matched) == ValueLookup.charAt(queued, matched)) {
                        ++matched;
                    }

                    String suffix = Defaults.substring(text, matched, Accessors.length(text));
                    StringBuffer buffer = new StringBuffer(Defaults.copyText(queued));
                    short[] pool = getEncodedKey();
                    int tableHash = hashOf(StringTable.getCodeTable());
                    // The merged text is built in a buffer and then replaces the queued message's
                    // text.
                    ((Message2) StringTable.peek(getCache())).text = Accessors.toText(Accessors.append(Accessors.append(buffer, decodeChars(pool, 0x1ac5a4 ^ hashOf(ArrayUtil.getSeed()), 0x1abae2 ^ hashOf(StringPool.getPoolSeed()), 0x1ab568 ^ tableHash)), suffix));
                    handled = true;
                }
            }
        }

        if (!handled) {
            // A panel width of exactly 128 moves the stop position to 1.
            if (StringPool.getWidth() == 128) {
                retries = 1;
            }

            // Drops the entry at index 0 when more than 10 are waiting, so the queue never grows
            // past 11.
            if (FieldReader.size(getCache()) > 10) {
                StringTable.removeAt(getCache(), 0);
            }

            Accessors.add(getCache(), new Message2(text, font, kind));
        }

    }

    /**
     * Paints nothing while no message is current; otherwise fills the panel, draws a frame or a
     * panel depending on whether StringTable is loaded, and draws the text at x = target, y = 5.
     */
    public static void draw(Painter painter) {
        StringPool.reset();
        int width = StringPool.getWidth();
        if (getCurrent() != null) {
            Defaults.fillPanel(painter, 0, 0, StringPool.getWidth(), StringPool.getHeight());
            if (!StringTable.isLoaded()) {
                Defaults.drawFrame(-6, -4, width + 10, ValueLookup.getFrameHeight() + 8, painter);
            } else {
                Accessors.clearBackground(painter, 0);
                StringTable.drawPanel(painter, 0, 0, width, ValueLookup.getFrameHeight());
            }

            Defaults.fillPanel(painter, 0, 0, width, ValueLookup.getFrameHeight() + 5);
            ValueLookup.drawText(targetOf(getCurrent()), painter, StringTable.getText(getCurrent()), getTarget(), 5, 0);
        }

    }

    /**
     * Each accessor below returns its field only when the check on another class passes, and
     * otherwise 0 or null.
     */
    public static short[] getEncodedKey() {
        return ArrayUtil.isValid() >= 0 ? encodedKey : null;
    }

    public static String decodeChars(Object data, int start, int length, int key) {
        return Accessors.isValid() <= 0 ? StringDecoder.decodeChars((short[]) data, start, length, key) : null;
    }

    public static SyncVector getCache() {
        return Accessors.isValid() < 0 ? cache : null;
    }

    public static String decodeString(Object data, int start, int length, int key) {
        return FieldReader.isValid() < 0 ? Defaults.decodeString((short[]) data, start, length, key) : null;
    }

    public static int getCounter() {
        return ValueLookup.isValid() > 0 ? counter : 0;
    }

    public static Message2 getCurrent() {
        return Accessors.isValid() <= 0 ? current : null;
    }

    public static int getRetries() {
        return Defaults.isValid() >= 0 ? retries : 0;
    }

    public static int getStep() {
        return ValueLookup.isValid() > 0 ? step : 0;
    }

    public static int getScore() {
        return Defaults.isValid() >= 0 ? score : 0;
    }

    public static int getTarget() {
        return FieldReader.isValid() <= 0 ? target : 0;
    }

    public static int hashOf(Object value) {
        return StringPool.isValid() >= 0 ? FieldReader.hashCodeOf(value) : 0;
    }

    public static BitmapFont targetOf(Object message) {
        return ValueLookup.isValid() > 0 ? ((Message2) message).target : null;
    }

    /**
     * Resets every static field to 0 or null; cache stays null until cinitclone runs again.
     */
    public static void clears() {
        limit = 0;
        cache = null;
        current = null;
        step = 0;
        counter = 0;
        target = 0;
        score = 0;
        retries = 0;
        encodedKey = null;
    }

    static {
        Static.regClass(161);
        cinitclone();
    }

    /**
     * Sets the starting state: an empty queue, phase 5 so the next advance reads the queue, and a
     * stop position of 2.
     */
    public static void cinitclone() {
        encodedKey = new short[]{1218, 1230, 3044, 3048};
        cache = new SyncVector();
        step = 5;
        retries = 2;
        limit = 15;
    }
}
