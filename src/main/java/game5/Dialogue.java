/*
 * Keeps a queue of text messages and shows them one at a time in a bar along the bottom of the
 * screen. addMessage and addMessageAt first pass the text to isMatch, which drops repeats and
 * merges near-repeats into the current or next message, and only then append it to the queue.
 * Repeated update calls step the phase machine: take a message, slide it in from the right, hold
 * it, scroll it off to the left, pause, then go idle. render draws the bar and the text at the
 * scrolled x. All state is static and shared, and render can move mode, the left edge that update
 * slides toward.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

// Dialogue: queue of messages shown one at a time in a scrolling bar.
// phase: 0=sliding in, 2=holding, 3=sliding out, 4=pause, 5=idle.
public final class Dialogue {

    /**
     * Pending messages in arrival order; index 0 is the one update takes next and the one isMatch
     * compares against.
     */
    private static SynchronizedVector session;
    /**
     * Message on display; update replaces it only with a queued message whose text differs, and
     * clears it when idle with an empty queue.
     */
    private static Message2 current;
    private static int phase;
    private static int counter;
    /**
     * Width from Accessors.measureWidth for the current text and its font, so position plus score
     * is the text's right end.
     */
    private static int score;
    private static int position;
    /**
     * Left x of the bar, used as the slide-in target and exit threshold; 2 by default, 1 on a
     * 128-wide screen, and set by render in compact layout.
     */
    private static int mode;
    /**
     * Bar height passed to the panel and frame drawing calls.
     */
    private static int limit;
    private static short[] scrambleKey;

    // Advances the scroll animation and takes the next queued message when idle.
    public static void update() {
        if (getPhase() == 0) {
            // Closes a third of the gap to mode on each call, truncating toward zero: with mode 2
            // and a start at 128, next is 128 + (-126 / 3) = 86, then 58, then 40.
            int next = getPosition() + ((getMode() - getPosition()) / 3);
            Dialogue.position = next;
            // A gap of 2 divides to 0 and the text would stop, so any gap under 3 snaps to mode +
            // 2 and starts the hold.
            if ((next - getMode()) < 3) {
                Dialogue.position = getMode() + 2;
                Dialogue.phase = 2;
                Dialogue.counter = 0;
            }
        } else if (getPhase() == 2) {
            int next = getCounter() + 1;
            Dialogue.counter = next;
            // Holds until the counter exceeds the value Constants.limitOf gives for the current
            // message.
            if (next > Constants.limitOf(getCurrent())) {
                Dialogue.phase = 3;
                Dialogue.counter = 0;
            }
        } else if (getPhase() == 3) {
            // Scrolls 2 per call while the right end is within 20 of the bar's right edge or past
            // it, so a long tail stays readable, and 6 once the end is further in.
            if ((getPosition() + getScore()) < ((Dialogue.getMode() + GameStateGuards.screenWidth()) - 20)) {
                Dialogue.position = getPosition() - 6;
            } else {
                Dialogue.position = getPosition() - 2;
            }
            // Ends when the right end has passed the bar's left edge.
            if ((getPosition() + getScore()) < Dialogue.getMode()) {
                Dialogue.phase = 4;
                Dialogue.counter = 0;
            }
        } else if (getPhase() == 4) {
            int next = getCounter() + 1;
            Dialogue.counter = next;
            // Pauses for 11 calls before going idle.
            if (next > 10) {
                Dialogue.phase = 5;
                Dialogue.counter = 0;
            }
        } else if (getPhase() == 5) {
            if (StringTable.size(getSession()) > 0) {
                // The entry is removed before comparing, so a repeat of the current text is
                // discarded and the phase stays idle.
                Message2 msg = (Message2)Constants.firstOf(getSession());
                Config.removeAt(getSession(), 0);
                if ((getCurrent() == null) || !Config.matches(Config.textOf(msg), Config.textOf(getCurrent()))) {
                    Dialogue.current = msg;
                    // current was just set, so this measures the new message; starting position at
                    // the screen width makes phase 0 slide it in from the right.
                    Dialogue.score = Accessors.measureWidth(Dialogue.getFont(msg), Config.textOf(getCurrent()));
                    Dialogue.counter = 0;
                    Dialogue.phase = 0;
                    Dialogue.position = GameStateGuards.screenWidth();
                }
            } else {
                Dialogue.current = null;
            }
        }
    }

    public static Message2 getCurrent() {
        // While StringTable reports pending entries, update, render and isMatch see no current
        // message, but the field is kept.
        if (StringTable.pendingCount() > 0) {
            return null;
        }
        return Dialogue.current;
    }

    public static boolean isIdle() {
        // A message still on screen in phases 0 to 4 counts as busy.
        if ((getPhase() == 5) && (StringTable.size(getSession()) == 0)) {
            return true;
        }
        return false;
    }

    // Queues a message for display; with more than 10 queued the oldest is dropped.
    public static void addMessage(String text) {
        // True means the text was a repeat or was merged into an existing message, so nothing is
        // queued.
        boolean handled = checkInput(text);
        if (!handled) {
            if (GameStateGuards.screenWidth() == 128) {
                Dialogue.mode = 1;
            }
            // The size check runs before adding, so the queue can reach 11 entries.
            if (StringTable.size(getSession()) > 10) {
                Config.removeAt(getSession(), 0);
            }
            ConfigAccessor.add(getSession(), new Message2(text));
        }
    }

    /**
     * Same as addMessage but stores the given font and duration in the queued message.
     */
    public static void addMessageAt(String text, int duration, BitmapFont font) {
        boolean handled = checkInput(text);
        if (!handled) {
            if (GameStateGuards.screenWidth() == 128) {
                Dialogue.mode = 1;
            }
            if (StringTable.size(getSession()) > 10) {
                Config.removeAt(getSession(), 0);
            }
            ConfigAccessor.add(getSession(), new Message2(text, font, duration));
        }
    }

    // Draws the message bar; the compact layout uses a narrower, raised panel.
    public static void render(Painter painter) {
        int drawX = getMode();
        int drawY = GameStateGuards.screenHeight() - 23;
        int drawWidth = GameStateGuards.screenWidth();
        if (Config.isCompact()) {
            // For example a 480-wide screen gives drawX 130, width 220 and mode 132; a 400-wide
            // one gives drawX 80 and width 230.
            if (GameStateGuards.screenWidth() >= 450) {
                drawX = 130;
                drawWidth = GameStateGuards.screenWidth() - 260;
            } else {
                drawX = 80;
                drawWidth = GameStateGuards.screenWidth() - 160 - 10;
            }
            drawY = GameStateGuards.screenHeight();
            // Writing mode here moves update's slide target and exit threshold onto the compact
            // panel.
            mode = drawX + 2;
            drawY -= 60;
        }
        // Nothing is drawn without a current message or while the current source has a StringTable
        // entry.
        if ((getCurrent() == null) || ((Math2.currentSource() != null) && (StringTable.findEntry(Math2.currentSource()) != null))) {
            return;
        }
        Accessors.drawFrame(painter, 0, 0, GameStateGuards.screenWidth(), GameStateGuards.screenHeight());
        if (!Config.isCompact()) {
            ConfigAccessor.setStyle(painter, 0);
            Config.drawPanel(painter, drawX - 2, drawY, drawWidth + 2, getLimit());
        } else {
            // The compact panel is 4 higher, 10 wider and 8 taller than the bar.
            Accessors.drawLabel(drawX, drawY - 4, drawWidth + 10, getLimit() + 8, painter);
        }
        Accessors.drawFrame(painter, drawX, drawY, drawWidth, getLimit());
        Constants.drawMessage(getFont(getCurrent()), painter, Config.textOf(getCurrent()), getPosition(), drawY + 3, 0);
    }

    // Returns true when the text repeats the current or next message; a text sharing
    // an 8-character prefix with one of them is merged into it instead.
    private static boolean isMatch(String text) {
        int idx = 7;
        // Exact repeats of the current or next queued text count as handled, so they are dropped.
        if ((getCurrent() != null) && (Config.textOf(getCurrent()) != null) && Config.matches(text, Config.textOf(getCurrent()))) {
            return true;
        }
        if (StringTable.size(getSession()) > 0) {
            Message2 msg = (Message2)Config.firstOf(getSession());
            if (Config.matches(text, Config.textOf(msg))) {
                return true;
            }
        }
        // Texts under 8 characters can only match exactly.
        if (ConfigAccessor.length(text) < 8) {
            return false;
        }
        // Merging into the current message happens only while it slides in or holds, not once it
        // is scrolling away.
        if ((getCurrent() != null) && (Config.textOf(getCurrent()) != null) && (getPhase() < 3) && (ConfigAccessor.length(Config.textOf(getCurrent())) >= 8) && Config.matches(Accessors.substring(text, 0, 8), Accessors.substring(Config.textOf(getCurrent()), 0, 8))) {
            idx = 7;
            // Extends the shared prefix while characters agree and the new text's character is not
            // a digit (48 to 57): current 'Picked up 3 coins' and new 'Picked up 5 coins' stop at
            // index 10, leaving rest '5 coins'.
            while ((idx < ConfigAccessor.length(text)) && (idx < ConfigAccessor.length(Config.textOf(getCurrent()))) && ((Constants.charAt(text, idx) < 48) || (Constants.charAt(text, idx) > 57)) && (Constants.charAt(text, idx) == Constants.charAt(Config.textOf(getCurrent()), idx))) {
                idx++;
            }
            String rest = Accessors.substring(text, idx, ConfigAccessor.length(text));
            Message2 old = getCurrent();
            // appends a runtime-decoded string and the differing tail
            StringBuffer buf = new StringBuffer(Accessors.asText(Config.textOf(getCurrent())));
            short[] arr = getScrambleKey();
            // Each key is a constant XORed with codeOf of a seed value; when codeOf returns 0 the
            // constant is used unchanged.
            int c = 55295 ^ Dialogue.codeOf(StringTable.keySeed());
            int a = 1765 ^ Dialogue.codeOf(Config.secretKey());
            int b = 1750755 ^ Dialogue.codeOf(Accessors.tableSeed());
            String decoded = Dialogue.decodeChars(arr, a, b, c);
            buf = ConfigAccessor.append(buf, decoded);
            buf = ConfigAccessor.append(buf, rest);
            old.text = ConfigAccessor.toText(buf);
            // Re-measuring keeps the scroll-out matched to the longer text; phase 2 with counter 0
            // restarts the hold without moving the text.
            Dialogue.score = Accessors.measureWidth(Dialogue.getFont(old), Config.textOf(old));
            Dialogue.phase = 2;
            Dialogue.counter = 0;
            return true;
        }
        // Otherwise the same prefix merge is tried on the oldest queued message, which is not
        // re-measured or restarted since it is not yet shown.
        if (StringTable.size(getSession()) > 0) {
            Message2 msg = (Message2)Config.firstOf(getSession());
            String txt = Config.textOf(msg);
            if ((ConfigAccessor.length(txt) >= 8) && Config.matches(Accessors.substring(text, 0, 8), Accessors.substring(txt, 0, 8))) {
                // idx is still 7 here, because the branch above returns every time it changes idx.
                while ((idx < ConfigAccessor.length(text)) && (idx < ConfigAccessor.length(txt)) && ((Constants.charAt(text, idx) < 48) || (Constants.charAt(text, idx) > 57)) && (Constants.charAt(text, idx) == Constants.charAt(txt, idx))) {
                    idx++;
                }
                String rest = Accessors.substring(text, idx, ConfigAccessor.length(text));
                // appends a runtime-decoded string and the differing tail
                StringBuffer buf = new StringBuffer(Accessors.asText(txt));
                short[] arr = getScrambleKey();
                int c = 1751749 ^ Dialogue.codeOf(GameStateGuards.codeSeed());
                int a = 56330 ^ Dialogue.codeOf(Accessors.altSeed());
                int b = 1750538 ^ Dialogue.codeOf(Config.secretSeed());
                String decoded = Dialogue.decodeChars(arr, a, b, c);
                buf = ConfigAccessor.append(buf, decoded);
                buf = ConfigAccessor.append(buf, rest);
                // The merged text is stored back into the queued message.
                msg.text = ConfigAccessor.toText(buf);
                return true;
            }
        }
        return false;
    }

    public static int codeOf(Object obj) {
        // Gives StringTable.hashOf(obj) while Math2.isEnabled() is positive, otherwise 0.
        if (Math2.isEnabled() > 0) {
            return StringTable.hashOf(obj);
        }
        return 0;
    }

    public static boolean checkInput(Object obj) {
        // Repeat and merge checks run only while Accessors.isReady() is positive; otherwise every
        // message is queued. The argument must be a String.
        if (Accessors.isReady() > 0) {
            return Dialogue.isMatch((String)obj);
        }
        return false;
    }

    public static String decodeChars(Object src, int xorKey, int addKey, int mulKey) {
        // Passes the array and three keys to ConfigAccessor.decodeShorts while Constants.isSet()
        // is positive, otherwise yields null.
        if (Constants.isSet() > 0) {
            return ConfigAccessor.decodeShorts((short[])src, xorKey, addKey, mulKey);
        }
        return null;
    }

    public static int getPhase() {
        // Phase reads as 0 while GameStateGuards.guardLevel() is negative.
        if (GameStateGuards.guardLevel() < 0) {
            return 0;
        }
        return Dialogue.phase;
    }

    public static int getCounter() {
        if (Math2.isEnabled() > 0) {
            return Dialogue.counter;
        }
        return 0;
    }

    public static int getScore() {
        // score and position read as 0 unless ConfigAccessor.sign() is negative.
        if (ConfigAccessor.sign() < 0) {
            return Dialogue.score;
        }
        return 0;
    }

    public static int getPosition() {
        if (ConfigAccessor.sign() < 0) {
            return Dialogue.position;
        }
        return 0;
    }

    public static int getMode() {
        if (Accessors.isReady() > 0) {
            return Dialogue.mode;
        }
        return 0;
    }

    public static int getLimit() {
        if (StringDecoder.sign() < 0) {
            return Dialogue.limit;
        }
        return 0;
    }

    public static short[] getScrambleKey() {
        if (Accessors.isReady() > 0) {
            return Dialogue.scrambleKey;
        }
        return null;
    }

    public static SynchronizedVector getSession() {
        if (Constants.isSet() >= 0) {
            return Dialogue.session;
        }
        return null;
    }

    public static BitmapFont getFont(Object obj) {
        if (Constants.isSet() > 0) {
            // The argument must be a Message2; its stored font is returned.
            return ((Message2)obj).target;
        }
        return null;
    }

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
        // Starting in phase 5 makes the first update take a queued message.
        Dialogue.scrambleKey = new short[] {2903, 2907, 1836, 1824};
        Dialogue.session = new SynchronizedVector();
        Dialogue.phase = 5;
        Dialogue.mode = 2;
        Dialogue.limit = 20;
    }

    public static void clears() {
        // Leaves the queue null and phase 0; cinitclone restores a fresh queue and the idle
        // defaults.
        Dialogue.session = null;
        Dialogue.current = null;
        Dialogue.phase = 0;
        Dialogue.counter = 0;
        Dialogue.score = 0;
        Dialogue.position = 0;
        Dialogue.mode = 0;
        Dialogue.limit = 0;
        Dialogue.scrambleKey = null;
    }
}
