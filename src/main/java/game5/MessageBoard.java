/*
 * A scrolling one-line message banner kept entirely in static state. receive queues incoming
 * texts, drops repeats and merges texts that share an 8-character prefix with the shown or
 * last-queued message. update advances a per-tick phase machine that takes the oldest queued
 * message, slides it in, holds it, scrolls it out and pauses. draw paints the current message at
 * the x position update computed. Every field read goes through a getter that returns the field
 * only while a global check passes, and otherwise returns null or 0.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class MessageBoard {
    /**
     * Starts at 15; update sets it to 20 while Config is enabled, and to 0 when the queue runs dry
     * with Config enabled.
     */
    public static int delay;
    /**
     * Message2 queue: receive appends at the end and update takes from index 0, so the oldest is
     * shown first.
     */
    private static SynchronizedVector store;
    private static Message2 current;
    private static int phase;
    private static int counter;
    /**
     * The x coordinate draw uses for the text; it starts at the screen width and eases toward
     * pending.
     */
    private static int position;
    /**
     * Result of Accessors.offsetOf for the current message's font and text; phase 3 adds it to
     * position to decide when scrolling out is finished.
     */
    private static int offset;
    /**
     * Left stop for the slide-in; 2 by default, and receive sets it to 1 when the width is exactly
     * 128.
     */
    private static int pending;
    private static short[] keyCodes;

    static {
        Static.regClass(161);
        cinitclone();
    }

    /**
     * Phase 5 lets the first update pull from the queue at once; after clears, store and keyCodes
     * stay null until this runs again.
     */
    public static void cinitclone() {
        keyCodes = new short[]{(short) 0x4c2, (short) 0x4ce, (short) 0xbe4, (short) 0xbe8};
        store = new SynchronizedVector();
        phase = 5;
        pending = 2;
        delay = 15;
    }

    // Phases: 0 slides the message in, 2 holds it, 3 scrolls it out, 4 pauses, 5 takes the next queued message
    public static void update() {
        if (Config.isEnabled()) {
            delay = 20;
        }
        if (getPhase() == 0) {
            // Eases in by one third of the remaining gap, with Java division truncating toward
            // zero: from 320 with pending 2, it moves to 320 + (-318/3) = 214.
            int next = getPosition() + (getPending() - getPosition()) / 3;
            position = next;
            // Within 3 pixels of the stop, it snaps to pending+2 so the easing cannot crawl
            // forever, and the hold starts.
            if (next - getPending() < 3) {
                position = getPending() + 2;
                phase = 2;
                counter = 0;
            }
        } else if (getPhase() == 2) {
            int next = getCounter() + 1;
            counter = next;
            if (next > Constants.durationOf(getCurrent())) {
                phase = 3;
                counter = 0;
            }
        } else if (getPhase() == 3) {
            // Steps 6 pixels once position+offset falls below pending+width-160 (below 162 at
            // width 320 with pending 2), and 2 pixels before that.
            if (getPosition() + getOffset() < getPending() + GameStateGuards.width() - 160) {
                position = getPosition() - 6;
            } else {
                position = getPosition() - 2;
            }
            if (getPosition() + getOffset() < getPending()) {
                phase = 4;
                counter = 0;
            }
        } else if (getPhase() == 4) {
            int next = getCounter() + 1;
            counter = next;
            // The pause lasts 11 ticks, because counter must exceed 10.
            if (next > 10) {
                phase = 5;
                counter = 0;
            }
        } else if (getPhase() == 5) {
            if (StringTable.size(getStore()) > 0) {
                Message2 msg = (Message2) Constants.first(getStore());
                Config.removeAt(getStore(), 0);
                // A queued message with the same text as the current one is consumed without being
                // shown; phase stays 5, so the next tick tries the following entry.
                if (getCurrent() == null || !Config.sameText(Config.textOf(msg), Config.textOf(getCurrent()))) {
                    current = msg;
                    offset = Accessors.offsetOf(targetOf(msg), Config.textOf(getCurrent()));
                    counter = 0;
                    phase = 0;
                    position = GameStateGuards.width();
                }
            } else {
                // A null current makes draw skip painting entirely.
                current = null;
                if (Config.isEnabled()) {
                    delay = 0;
                }
            }
        }
    }

    /**
     * result 1 means the text was absorbed, as an exact repeat of the current or last-queued
     * message or as a merge; 0 means it is queued as a new message.
     */
    public static void receive(String text, int timeout, BitmapFont target) {
        int start = 7;
        int result;
        if (getCurrent() != null && Config.textOf(getCurrent()) != null
                && Config.sameText(text, Config.textOf(getCurrent()))) {
            result = 1;
        } else if (StringTable.size(getStore()) > 0
                && Config.sameText(text, Config.textOf((Message2) Config.last(getStore())))) {
            result = 1;
        } else if (ConfigAccessor.length(text) >= 8) {
            // A merge into the current message is only allowed before scroll-out (phase below 3),
            // and both texts need 8 or more characters with an equal first 8.
            if (getCurrent() != null && Config.textOf(getCurrent()) != null && getPhase() < 3
                    && ConfigAccessor.length(Config.textOf(getCurrent())) >= 8
                    && Config.sameText(Accessors.substring(text, 0, 8),
                    Accessors.substring(Config.textOf(getCurrent()), 0, 8))) {
                int idx;
                // Starts at 7 because the first 8 characters are already equal, so idx ends at 8
                // or later; "Score: 10" against "Score: 12" stops at 8, and the tail is "2".
                for (idx = 7; idx < ConfigAccessor.length(text)
                        && idx < ConfigAccessor.length(Config.textOf(getCurrent()))
                        && Constants.charAt(text, idx)
                        == Constants.charAt(Config.textOf(getCurrent()), idx); idx++) {
                }
                String other = Accessors.substring(text, idx, ConfigAccessor.length(text));
                Message2 msg = getCurrent();
                StringBuffer buffer = new StringBuffer(Accessors.copyString(Config.textOf(getCurrent())));
                short[] codes = getKeyCodes();
                int keyHash = hash(GameStateGuards.keyA());
                // The current text becomes itself, then a string decoded from keyCodes, then the
                // differing tail of the new text.
                msg.text = ConfigAccessor.appendToString(ConfigAccessor.append(ConfigAccessor.append(buffer,
                        decodeB(codes, 0x1ac96a ^ hash(ConfigAccessor.keyC()),
                                0x1aaafc ^ hash(Constants.keyD()), 0x1ac1c7 ^ keyHash)), other));
                // The text grew, so the offset is recomputed; phase 2 with counter 0 restarts the
                // hold, even if the message was still sliding in.
                offset = Accessors.offsetOf(targetOf(msg), Config.textOf(msg));
                phase = 2;
                counter = 0;
                result = 1;
            } else if (StringTable.size(getStore()) > 0) {
                String other = Config.textOf((Message2) Config.last(getStore()));
                if (ConfigAccessor.length(other) >= 8
                        && Config.sameText(Accessors.substring(text, 0, 8), Accessors.substring(other, 0, 8))) {
                    for (; start < ConfigAccessor.length(text) && start < ConfigAccessor.length(other)
                            && Constants.charAt(text, start) == Constants.charAt(other, start); start++) {
                    }
                    String tail = Accessors.substring(text, start, ConfigAccessor.length(text));
                    StringBuffer buffer = new StringBuffer(Accessors.copyString(other));
                    short[] codes = getKeyCodes();
                    int key = hash(Config.keyB());
                    Message2 last = (Message2) Config.last(getStore());
                    // The last queued entry is edited in place; its phase is not touched, because
                    // it has not been shown yet.
                    last.text = ConfigAccessor.appendToString(ConfigAccessor.append(ConfigAccessor.append(buffer,
                            decodeA(codes, 0x1ac5a4 ^ hash(Math2.keyF()),
                                    0x1abae2 ^ hash(GameStateGuards.keyE()), 0x1ab568 ^ key)), tail));
                    result = 1;
                } else {
                    result = 0;
                }
            } else {
                result = 0;
            }
        } else {
            result = 0;
        }
        if (result == 0) {
            if (GameStateGuards.width() == 128) {
                pending = 1;
            }
            // Drops the oldest entry when more than 10 are queued, so additions here never push
            // the queue past 11.
            if (StringTable.size(getStore()) > 10) {
                Config.removeAt(getStore(), 0);
            }
            ConfigAccessor.add(getStore(), new Message2(text, target, timeout));
        }
    }

    public static void draw(Painter painter) {
        GameStateGuards.beginFrame();
        int w = GameStateGuards.width();
        if (getCurrent() != null) {
            // Clears the whole area, draws the box or the framed panel depending on Config, then
            // fills a strip lineHeight+5 tall and draws the text at x=position, y=5.
            Accessors.fillRect(painter, 0, 0, GameStateGuards.width(), GameStateGuards.height());
            if (!Config.isEnabled()) {
                Accessors.drawBox(-6, -4, w + 10, Constants.lineHeight() + 8, painter);
            } else {
                ConfigAccessor.drawFrame(painter, 0);
                Config.drawPanel(painter, 0, 0, w, Constants.lineHeight());
            }
            Accessors.fillRect(painter, 0, 0, w, Constants.lineHeight() + 5);
            Constants.drawMessage(targetOf(getCurrent()), painter, Config.textOf(getCurrent()),
                    getPosition(), 5, 0);
        }
    }

    /**
     * Each getter below returns the stored field only while its own global check passes, and null
     * or 0 otherwise; the checks and thresholds differ from getter to getter.
     */
    public static short[] getKeyCodes() {
        short[] keyCodes;
        if (Math2.checkSign() >= 0) {
            keyCodes = MessageBoard.keyCodes;
        } else {
            keyCodes = null;
        }
        return keyCodes;
    }

    public static String decodeA(Object data, int k1, int k2, int k3) {
        String text;
        if (ConfigAccessor.guardState() <= 0) {
            text = StringDecoder.decodeShorts((short[]) data, k1, k2, k3);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Unlike getCurrent, which accepts a guard state of 0, this needs a strictly negative guard
     * state.
     */
    public static SynchronizedVector getStore() {
        SynchronizedVector store;
        if (ConfigAccessor.guardState() < 0) {
            store = MessageBoard.store;
        } else {
            store = null;
        }
        return store;
    }

    /**
     * Same shape as decodeA, but gated by StringTable.checkLevel and decoded through
     * Accessors.unpack.
     */
    public static String decodeB(Object data, int k1, int k2, int k3) {
        String text;
        if (StringTable.checkLevel() < 0) {
            text = Accessors.unpack((short[]) data, k1, k2, k3);
        } else {
            text = null;
        }
        return text;
    }

    public static int getCounter() {
        int counter;
        if (Constants.checkActive() > 0) {
            counter = MessageBoard.counter;
        } else {
            counter = 0;
        }
        return counter;
    }

    public static Message2 getCurrent() {
        Message2 current;
        if (ConfigAccessor.guardState() <= 0) {
            current = MessageBoard.current;
        } else {
            current = null;
        }
        return current;
    }

    public static int getPending() {
        int pending;
        if (Accessors.checkMode() >= 0) {
            pending = MessageBoard.pending;
        } else {
            pending = 0;
        }
        return pending;
    }

    /**
     * A failed check yields 0, which update treats as the slide-in phase.
     */
    public static int getPhase() {
        int phase;
        if (Constants.checkActive() > 0) {
            phase = MessageBoard.phase;
        } else {
            phase = 0;
        }
        return phase;
    }

    public static int getOffset() {
        int offset;
        if (Accessors.checkMode() >= 0) {
            offset = MessageBoard.offset;
        } else {
            offset = 0;
        }
        return offset;
    }

    public static int getPosition() {
        int position;
        if (StringTable.checkLevel() <= 0) {
            position = MessageBoard.position;
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * The hash feeds the XOR keys given to the decoders in receive, so a failed check changes the
     * keys passed to them.
     */
    public static int hash(Object o) {
        int h;
        if (GameStateGuards.checkPhase() >= 0) {
            h = StringTable.hashOf(o);
        } else {
            h = 0;
        }
        return h;
    }

    /**
     * When the check passes, the argument must be a Message2 or the cast throws
     * ClassCastException.
     */
    public static BitmapFont targetOf(Object o) {
        BitmapFont target;
        if (Constants.checkActive() > 0) {
            target = ((Message2) o).target;
        } else {
            target = null;
        }
        return target;
    }

    /**
     * Resets everything to zero or null, including store and keyCodes, so cinitclone must run
     * before the board is used again.
     */
    public static void clears() {
        delay = 0;
        store = null;
        current = null;
        phase = 0;
        counter = 0;
        position = 0;
        offset = 0;
        pending = 0;
        keyCodes = null;
    }
}
