/*
 * Shows short text messages one at a time in a strip near the bottom of the screen: each slides in
 * from the right, holds, then scrolls off to the left. add puts messages on a shared static queue,
 * unless matches drops them as repeats or merges them into the shown or queued message. Each
 * update call advances a five-state machine that pulls from that queue into current. draw paints
 * current at the horizontal position that update computes. All state is static; cinitclone sets it
 * and clears wipes it.
 */
package c;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class Dialog {

    /**
     * Pending Message3 entries; state 5 takes them from index 0.
     */
    private static SyncVector queue;
    /**
     * Message being shown, or null once the queue has run dry.
     */
    private static Message3 current;
    private static int state;
    private static int ticks;
    /**
     * Passed to drawMessage as the x coordinate of the text's left end, so it moves horizontally.
     */
    private static int offsetY;
    private static int textWidth;
    /**
     * Left edge the slide-in aims for; draw and add can change it.
     */
    private static int scale;
    private static int height;
    /**
     * Table that fromChars reads to build the text inserted between merged messages.
     */
    private static short[] codeTable;

    static {
        // Registers the class under the number 43, then sets the defaults.
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
        codeTable = new short[]{2903, 2907, 1836, 1824};
        queue = new SyncVector();
        state = 5;
        scale = 2;
        height = 20;
    }

    // States: 0 slides the message in, 2 holds it, 3 scrolls it out,
    // 4 pauses, 5 takes the next message from the queue.
    public static void update() {
        if (getState() == 0) {
            // Moves a third of the remaining distance each call, with integer division. With width
            // 240 and scale 2: 240 + (-238 / 3) = 161, then 161 - 53 = 108, and so on.
            int y = getOffsetY() + (getScale() - getOffsetY()) / 3;
            offsetY = y;
            // Once the gap is under 3 pixels, the step (gap / 3) would round to zero, so the
            // position snaps to scale + 2 instead of stalling.
            if (y - getScale() < 3) {
                offsetY = getScale() + 2;
                state = 2;
                ticks = 0;
            }
            return;
        }
        if (getState() == 2) {
            int t = getTicks() + 1;
            ticks = t;
            // Holds until ticks passes the value textLength gives for the current message.
            if (t > ConfigAccess.textLength(getCurrent())) {
                state = 3;
                ticks = 0;
            }
            return;
        }
        if (getState() == 3) {
            // Scrolls 6 pixels per call once the text's right end is inside a 20-pixel margin from
            // the right edge, and 2 pixels while it still reaches past that margin.
            if (getOffsetY() + getTextWidth() < getScale()
                    + GameConfig.getWidth() - 20) {
                offsetY = getOffsetY() - 6;
            } else {
                offsetY = getOffsetY() - 2;
            }
            // Finished when the right end has passed the left edge, so the whole text is off the
            // strip.
            if (getOffsetY() + getTextWidth() < getScale()) {
                state = 4;
                ticks = 0;
            }
            return;
        }
        if (getState() == 4) {
            int t = getTicks() + 1;
            ticks = t;
            // Pause lasts 11 calls, because the check is t > 10 with ticks starting at 0.
            if (t > 10) {
                state = 5;
                ticks = 0;
            }
            return;
        }
        if (getState() == 5) {
            if (StringTable.size(getQueue()) > 0) {
                Message3 pulled = (Message3) ConfigAccess.peek(getQueue());
                game.main2.Config.removeAt(getQueue(), 0);
                // The head is always removed. A message with the same text as the one just shown
                // is discarded, and the state stays 5 so the next call tries the following entry.
                if (getCurrent() == null
                        || !game.main2.Config.sameText(game.main2.Config.textOf(pulled),
                                game.main2.Config.textOf(getCurrent()))) {
                    current = pulled;
                    // current was just set to pulled, so this measures the new text.
                    textWidth = Config.measureWidth(getColor(pulled),
                            game.main2.Config.textOf(getCurrent()));
                    ticks = 0;
                    state = 0;
                    // Starts the slide from the right screen edge.
                    offsetY = GameConfig.getWidth();
                }
                return;
            }
            // With nothing queued, current becomes null and draw stops painting the strip.
            current = null;
        }
    }

    public static void add(String s) {
        if (!matchesAny(s)) {
            // On a 128-wide screen the left edge shrinks to 1 pixel.
            if (GameConfig.getWidth() == 128) {
                scale = 1;
            }
            // Drops the oldest entry when more than 10 are waiting, so the queue never grows past
            // 11.
            if (StringTable.size(getQueue()) > 10) {
                game.main2.Config.removeAt(getQueue(), 0);
            }
            Constants.enqueue(getQueue(), new Message3(s));
        }
    }

    public static void add(String s, int duration, BitmapFont font) {
        if (!matchesAny(s)) {
            if (GameConfig.getWidth() == 128) {
                scale = 1;
            }
            if (StringTable.size(getQueue()) > 10) {
                game.main2.Config.removeAt(getQueue(), 0);
            }
            // The constructor takes the font before the duration, the reverse of this method's
            // parameters.
            Constants.enqueue(getQueue(), new Message3(s, font, duration));
        }
    }

    public static void draw(GfxHelper g) {
        int x = getScale();
        int y = GameConfig.getHeight() - 23;
        int w = GameConfig.getWidth();
        // Wide layout: with width 480, x = 130 and w = 220; with width 400, x = 80 and w = 230.
        // The strip sits 60 pixels above the bottom.
        if (game.main2.Config.isWide()) {
            if (GameConfig.getWidth() >= 450) {
                x = 130;
                w = GameConfig.getWidth() - 260;
            } else {
                x = 80;
                w = GameConfig.getWidth() - 160 - 10;
            }
            y = GameConfig.getHeight();
            // Updating scale makes the next slide-in stop inside the panel rather than at the
            // screen's left edge.
            scale = x + 2;
            y -= 60;
        }
        // Paints only while a message is current and Display2.lastEntry() is null or has no
        // StringTable entry.
        if (getCurrent() != null && (Display2.lastEntry() == null
                || StringTable.lookup(Display2.lastEntry()) == null)) {
            // Full-screen background first, then the panel or a pen-0 box, then the strip's own
            // background, so the text lands on top.
            Config.drawBackground(g, 0, 0, GameConfig.getWidth(),
                    GameConfig.getHeight());
            if (game.main2.Config.isWide()) {
                Config.drawPanel(x, y - 4, w + 10, getHeight() + 8, g);
            } else {
                Constants.setPen(g, 0);
                game.main2.Config.drawBox(g, x - 2, y, w + 2, getHeight());
            }
            Config.drawBackground(g, x, y, w, getHeight());
            ConfigAccess.drawMessage(getColor(getCurrent()), g,
                    game.main2.Config.textOf(getCurrent()), getOffsetY(), y + 3, 0);
        }
    }

    public static boolean isIdle() {
        boolean result;
        // Idle only when waiting for input and the queue is empty. A message mid-animation or
        // still queued makes this false.
        if (getState() == 5 && StringTable.size(getQueue()) == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    // Returns true when the text repeats the shown or queued message; texts sharing
    // their first eight characters are merged into the existing message instead.
    private static boolean matches(String s) {
        boolean result;
        if (getCurrent() != null && game.main2.Config.textOf(getCurrent()) != null
                && game.main2.Config.sameText(s, game.main2.Config.textOf(getCurrent()))) {
            result = true;
        } else if (StringTable.size(getQueue()) > 0
                && game.main2.Config.sameText(s,
                        game.main2.Config.textOf((Message3) game.main2.Config.getItem(getQueue())))) {
            result = true;
        } else if (Constants.length(s) < 8) {
            result = false;
        } else if (getCurrent() == null
                || game.main2.Config.textOf(getCurrent()) == null
                || getState() >= 3
                || Constants.length(game.main2.Config.textOf(getCurrent())) < 8
                || !game.main2.Config.sameText(Config.substring(s, 0, 8),
                        Config.substring(game.main2.Config.textOf(getCurrent()), 0, 8))) {
            // The current message cannot take the text, so it tries the queued item with the same
            // eight-character prefix test.
            if (StringTable.size(getQueue()) > 0) {
                String queued = game.main2.Config.textOf((Message3) game.main2.Config.getItem(getQueue()));
                int i;
                if (Constants.length(queued) >= 8
                        && game.main2.Config.sameText(Config.substring(s, 0, 8),
                                Config.substring(queued, 0, 8))) {
                    // Starts at index 7 and stops at the first digit, at a differing character, or
                    // at the end of either text. For "Picked up 3 coins" against "Picked up 2
                    // coins", it stops at index 10 on '3'.
                    for (i = 7; i < Constants.length(s)
                            && i < Constants.length(queued)
                            && (ConfigAccess.charAt(s, i) < '0' || ConfigAccess.charAt(s, i) > '9')
                            && ConfigAccess.charAt(s, i) == ConfigAccess.charAt(queued, i); i++) {
                    }
                    // In that example the remainder is "3 coins". It is appended after the
                    // fromChars text to the existing queued text.
                    String remainder = Config.substring(s, i, Constants.length(s));
                    StringBuffer buf = new StringBuffer(Config.copyString(queued));
                    short[] table = getCodeTable();
                    int drawX = Dialog.codeOf(GameConfig.getKey());
                    ((Message3) game.main2.Config.getItem(getQueue())).text = Constants.toText(Constants.append(Constants.append(buf,
                                    fromChars(table, 0xdc0a ^ Dialog.codeOf(Config.getSeedB()),
                                    0x1ab60a ^ Dialog.codeOf(game.main2.Config.getSeedB()),
                                    0x1abac5 ^ drawX)), remainder));
                    // The merged text replaces the queued item's text, so s itself is not
                    // enqueued.
                    return true;
                }
            }
            // Neither message shares the prefix, so add enqueues s as a new message.
            result = false;
        } else {
            int i;
            // Same scan as for the queued item, but against the message on screen. It is reached
            // only while that message is sliding in or holding (state below 3).
            for (i = 7; i < Constants.length(s)
                    && i < Constants.length(game.main2.Config.textOf(getCurrent()))
                    && (ConfigAccess.charAt(s, i) < '0' || ConfigAccess.charAt(s, i) > '9')
                    && ConfigAccess.charAt(s, i) == ConfigAccess.charAt(game.main2.Config.textOf(getCurrent()), i); i++) {
            }
            String remainder = Config.substring(s, i, Constants.length(s));
            Message3 msg = getCurrent();
            StringBuffer buf = new StringBuffer(Config.copyString(game.main2.Config.textOf(getCurrent())));
            short[] table = getCodeTable();
            int drawX = Dialog.codeOf(StringTable.getSeed());
            msg.text = Constants.toText(Constants.append(Constants.append(buf,
                            fromChars(table, 0x6e5 ^ Dialog.codeOf(game.main2.Config.getSeedA()),
                            0x1ab6e3 ^ Dialog.codeOf(Config.getSeedA()),
                            0xd7ff ^ drawX)), remainder));
            // The merged text is longer, so the width is measured again. The scroll-out end test
            // in update depends on this value.
            textWidth = Config.measureWidth(getColor(msg), game.main2.Config.textOf(msg));
            // Returning to hold with ticks reset keeps the merged message on screen for a full
            // hold again; a message still sliding in keeps sliding.
            if (getState() != 0) {
                state = 2;
            }
            ticks = 0;
            result = true;
        }
        return result;
    }

    public static int getTicks() {
        int result;
        // Each getter below returns its field only when its guard check passes, and otherwise
        // returns 0 or null.
        if (Display2.guard() > 0) {
            result = Dialog.ticks;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getHeight() {
        int result;
        if (StringDecoder.guard() < 0) {
            result = Dialog.height;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getTextWidth() {
        int result;
        if (Constants.guard() < 0) {
            result = Dialog.textWidth;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getOffsetY() {
        int result;
        if (Constants.guard() < 0) {
            result = offsetY;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getScale() {
        int result;
        if (Config.guard() > 0) {
            result = Dialog.scale;
        } else {
            result = 0;
        }
        return result;
    }

    public static short[] getCodeTable() {
        short[] result;
        if (Config.guard() > 0) {
            result = Dialog.codeTable;
        } else {
            result = null;
        }
        return result;
    }

    public static BitmapFont getColor(Object o) {
        BitmapFont result;
        if (ConfigAccess.guard() > 0) {
            result = ((Message3) o).color;
        } else {
            result = null;
        }
        return result;
    }

    public static Message3 getCurrent() {
        Message3 result;
        if (StringTable.guard() <= 0) {
            result = Dialog.current;
        } else {
            result = null;
        }
        return result;
    }

    public static SyncVector getQueue() {
        SyncVector result;
        if (ConfigAccess.guard() >= 0) {
            result = Dialog.queue;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Hash that StringTable.hashOf gives for o; matches feeds it into the fromChars arguments.
     */
    public static int codeOf(Object o) {
        int result;
        if (Display2.guard() > 0) {
            result = StringTable.hashOf(o);
        } else {
            result = 0;
        }
        return result;
    }

    public static boolean matchesAny(Object o) {
        boolean result;
        if (Config.guard() > 0) {
            result = matches((String) o);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Builds a string from arr between start and end, using key, through Constants.charsToString.
     */
    public static String fromChars(Object arr, int start, int end, int key) {
        String result;
        if (ConfigAccess.guard() > 0) {
            result = Constants.charsToString((short[]) arr, start, end, key);
        } else {
            result = null;
        }
        return result;
    }

    public static int getState() {
        int result;
        if (GameConfig.valueCheck() >= 0) {
            result = Dialog.state;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Sets every static field to null or zero; cinitclone restores the queue and the defaults.
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        ticks = 0;
        offsetY = 0;
        textWidth = 0;
        scale = 0;
        height = 0;
        codeTable = null;
    }
}
