package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

/** Shows and controls timed on-screen messages with a scrolling transition */
public final class StatusBar {
    /** Message currently on screen */
    private static Message3 current;

    /** Pending messages queued for later display */
    private static ItemList queue;

    /** Display stage: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next message */
    private static int state;

    /** Iteration count inside the current stage */
    private static int counter;

    /** Horizontal position of the caption */
    private static int target;

    /** Measured extent of the current caption, taken from its font and text */
    private static int offset;

    /** Left edge of the caption area */
    private static int mode;

    /** Starts at 15; while StringTable.isReady(), set to 20 on each tick and to 0 once the queue is empty */
    public static int level;

    /** Encoded string data */
    private static short[] codes;

    static {
        Static.regClass(161);
        cinitclone();
    }

    public static void cinitclone() {
        // The code table is read through getCodes and passed to the decoders, which extract the
        // separator text used when merging messages.
        codes = new short[]{1218, 1230, 3044, 3048};
        queue = new ItemList();
        // Starting in stage 5 makes the first tick take a queued message right away.
        state = 5;
        mode = 2;
        level = 15;
    }

    /**
     * Advances the message display pipeline one tick: slide in (0), hold (2),
     * scroll out (3), pause (4), then take the next queued message (5).
     */
    public static void updateState() {
        if (StringTable.isReady()) {
            level = 20;
        }
        if (getState() == 0) {
            // Closes a third of the remaining gap each tick, with integer division. Example: mode
            // 2, target 128 gives 128 + (2 - 128) / 3 = 86, then 58, and so on toward the left
            // edge.
            int i = getTarget() + (getMode() - getTarget()) / 3;

            target = i;
            // Once the caption is within 3 of the left edge it is pinned at mode + 2, so the slide
            // ends without stepping through the last fractional moves.
            if (i - getMode() < 3) {
                target = getMode() + 2;
                state = 2;
                counter = 0;
            }
        } else if (getState() == 2) {
            int i = getCounter() + 1;

            counter = i;
            if (i > Drawing.sizeOf(getCurrent())) {
                state = 3;
                counter = 0;
            }
        } else if (getState() == 3) {
            // Scrolls at 6 per tick while the caption's right end is more than 160 short of the
            // right side of the area. Closer in, it moves at 2 per tick, so the tail of the text
            // stays readable.
            if (getTarget() + getOffset() < getMode() + StringPool.getWidth() - 160) {
                target = getTarget() - 6;
            } else {
                target = getTarget() - 2;
            }
            // Leaves the stage only after the whole caption, position plus measured extent, has
            // passed the left edge.
            if (getTarget() + getOffset() < getMode()) {
                state = 4;
                counter = 0;
            }
        } else if (getState() == 4) {
            int i = getCounter() + 1;

            counter = i;
            // The pause ends on the 11th tick after entering stage 4.
            if (i > 10) {
                state = 5;
                counter = 0;
            }
        } else if (getState() == 5) {
            if (StringTable2.size(getQueue()) > 0) {
                Message3 message = (Message3) Drawing.getAt(getQueue());

                // The head entry is removed before the duplicate test. A queued message with the
                // same text as the one on screen is therefore dropped, and the stage stays at 5
                // for the next tick.
                StringTable.removeAt(getQueue(), 0);
                if (getCurrent() != null && StringTable.equals(
                        StringTable.getText(message), StringTable.getText(getCurrent()))
                ) {
                    return;
                }
                current = message;
                // The extent is measured after current is reassigned, so it is taken from the new
                // message's font and text.
                offset = ConstantLookup.compare(getStyle(message), StringTable.getText(getCurrent()));
                counter = 0;
                state = 0;
                // A new caption starts at the full width and then slides left in stage 0.
                target = StringPool.getWidth();
            } else {
                current = null;
                // The level is cleared only while StringTable.isReady(). Otherwise it keeps its
                // previous value.
                if (StringTable.isReady()) {
                    level = 0;
                }
            }
        }
    }

    /**
     * Queue a status message for display. Text equal to the message on screen
     * (or the last queued one) is ignored; text sharing its first eight characters
     * with one of them is folded into that entry instead of being queued.
     * @param  text     message body
     * @param  duration value stored with the message
     * @param  style    Font to draw the message with
     */
    public static void enqueue(String text, int duration, Font style) {
        int i = 7;
        boolean flag;

        if (getCurrent() != null && StringTable.getText(getCurrent()) != null &&
            StringTable.equals(text, StringTable.getText(getCurrent()))) {
            flag = true;
        } else if (StringTable2.size(getQueue()) > 0 && StringTable.equals(text,
                   StringTable.getText((Message3) StringTable.getAt(getQueue())))) {
            flag = true;
        } else if (Lookups.length(text) >= 8) {
            // Merging into the message on screen is allowed only during slide-in or hold (stage
            // below 3). Once it scrolls out, the new text is checked against the queue instead.
            if (getCurrent() != null && StringTable.getText(getCurrent()) != null && getState() < 3 &&
                Lookups.length(
                        StringTable.getText(getCurrent())) >= 8 &&
                StringTable.equals(ConstantLookup.substring(text, 0, 8),
                                   ConstantLookup
                                   .substring(
                                           StringTable.getText(getCurrent()), 0, 8))) {
                int k = 7;
                String s;

                // The first eight characters are already known to match, so the scan starts at
                // index 7 and stops at the first differing character or the end of the shorter
                // text.
                for (; k < Lookups.length(text) && k < Lookups.length(
                                        StringTable.getText(getCurrent())) &&
                     Drawing.charAt(text, k) == Drawing.charAt(
                                            StringTable.getText(getCurrent()), k); k++) { /* empty */ }
                // Only the differing tail of the new text is kept. It is appended to the existing
                // text after a decoded separator.
                s = ConstantLookup.substring(text, k, Lookups.length(text));
                Message3 message = getCurrent();
                StringBuffer
                                        stringbuffer = new StringBuffer(ConstantLookup.newBuffer(
                                                        StringTable.getText(getCurrent())));
                short[] table = getCodes();

                int seed = hashOf(StringPool.getSeedA());

                message.text = Lookups.bufferToString(Lookups.append(Lookups.append(stringbuffer,
                                                                              decodeShort(table, 0x1ac96a ^
                                                                                      hashOf(
                                                                                              Lookups.getSeedC()),
                                                                                      0x1aaafc ^
                                                                                      hashOf(
                                                                                              Drawing
                                                                                              .getSeedD()),
                                                                                      0x1ac1c7 ^
                                                                                      seed))
                                                            , s));
                offset = ConstantLookup.compare(getStyle(message), StringTable.getText(getCurrent()));
                // Returning to hold with the counter reset keeps the lengthened caption on screen
                // for a full hold period.
                state = 2;
                counter = 0;
                flag = true;
            } else if (StringTable2.size(getQueue()) > 0) {
                String s1 = StringTable.getText((Message3) StringTable.getAt(getQueue()));

                if (Lookups.length(s1) >= 8 &&
                    StringTable.equals(ConstantLookup.substring(text, 0, 8),
                                       ConstantLookup
                                       .substring(s1, 0, 8))) {
                    String s2;

                    // Same tail scan as above, but against the queued entry returned by
                    // StringTable.getAt.
                    for (; i < Lookups.length(text) && i < Lookups.length(s1) &&
                         Drawing.charAt(text, i) == Drawing.charAt(s1, i); i++) { /* empty */ }
                    s2 = ConstantLookup.substring(text, i, Lookups.length(text));
                    StringBuffer
                                            stringbuffer1 = new StringBuffer(ConstantLookup
                                                                             .newBuffer(s1));
                    short[] table = getCodes();

                    int seed = hashOf(StringTable.getSeedB());

                    ((Message3) StringTable.getAt(getQueue())).text = Lookups.bufferToString(
                            Lookups.append(Lookups.append(stringbuffer1,
                                                                   decodeString(table, 0x1ac5a4 ^
                                                                           hashOf(Flags.getSeedE()),
                                                                           0x1abae2 ^
                                                                           hashOf(StringPool.getSeedF()),
                                                                           0x1ab568 ^ seed)),
                                          s2));
                    flag = true;
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        if (!flag) {
            // A 128-wide screen moves the caption's left edge to 1.
            if (StringPool.getWidth() == 128) {
                mode = 1;
            }
            // When more than 10 entries are waiting, the oldest is dropped before the new one is
            // added. The queue therefore stays at 11 or fewer entries.
            if (StringTable2.size(getQueue()) > 10) {
                StringTable.removeAt(getQueue(), 0);
            }
            Lookups.add(getQueue(), new Message3(text, style, duration));
        }
    }

    /**
     * Draws the status bar to screen. Renders only when a message
     * is active; the caption is drawn at its current horizontal position.
     */
    public static void draw(Graphics3 graphics) {
        // The width is read after the reset, and the background and caption strip are drawn with
        // it.
        StringPool.reset();
        int i = StringPool.getWidth();

        if (getCurrent() != null) {
            ConstantLookup.fillRect(graphics, 0, 0, StringPool.getWidth(), StringPool.getHeight());
            if (!StringTable.isReady()) {
                // The box extends past the area by 6 on the left and 4 on the right, and covers
                // the font height plus 4 above and below.
                ConstantLookup.drawBox(-6, -4, i + 10, Drawing.getFontHeight() + 8, graphics);
            } else {
                Lookups.drawEmpty(graphics, 0);
                StringTable.drawBar(graphics, 0, 0, i, Drawing.getFontHeight());
            }
            // The strip is 5 taller than the font, matching the caption drawn at y = 5.
            ConstantLookup.fillRect(graphics, 0, 0, i, Drawing.getFontHeight() + 5);
            Drawing.drawItem(getStyle(getCurrent()), graphics, StringTable.getText(getCurrent()), getTarget(), 5, 0);
        }
    }

    /**
     * Returns the encoded string data.
     */
    public static short[] getCodes() {
        short[] ai;

        if (Flags.isA() >= 0) {
            ai = codes;
        } else {
            ai = null;
        }
        return ai;
    }

    /**
     * Decodes a string from a packed short array through {@code StringDecoder.decode}.
     */
    public static String decodeString(Object obj, int offset, int begin, int end) {
        String s;

        // A null result here becomes part of the text appended in enqueue.
        if (Lookups.isEmpty() <= 0) {
            s = StringDecoder.decode((short[]) obj, offset, begin, end);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns queued status messages waiting to be displayed.
     */
    public static ItemList getQueue() {
        ItemList list;

        // The queue is returned only when Lookups.isEmpty() is negative, unlike getCurrent, which
        // also accepts zero. Callers in updateState and enqueue use the result without a null
        // check.
        if (Lookups.isEmpty() < 0) {
            list = queue;
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Decodes a string from a packed short array through {@code ConstantLookup.decodeChars}.
     */
    public static String decodeShort(Object arr, int offset, int begin, int end) {
        String s;

        if (StringTable2.getSign() < 0) {
            s = ConstantLookup.decodeChars((short[]) arr, offset, begin, end);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Iteration count inside the current state.
     */
    public static int getCounter() {
        int i;

        // When Drawing.isEmpty() is not positive, both counter and state read as 0. updateState
        // then always takes the slide-in branch.
        if (Drawing.isEmpty() > 0) {
            i = counter;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * The status message currently being displayed.
     */
    public static Message3 getCurrent() {
        Message3 message;

        if (Lookups.isEmpty() <= 0) {
            message = current;
        } else {
            message = null;
        }
        return message;
    }

    /**
     * Left edge of the caption area.
     */
    public static int getMode() {
        int i;

        if (ConstantLookup.getX() >= 0) {
            i = mode;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Display stage: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next message.
     */
    public static int getState() {
        int i;

        if (Drawing.isEmpty() > 0) {
            i = state;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Measured extent of the current caption.
     */
    public static int getOffset() {
        int i;

        if (ConstantLookup.getX() >= 0) {
            i = offset;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Horizontal position of the caption.
     */
    public static int getTarget() {
        int i;

        if (StringTable2.getSign() <= 0) {
            i = target;
        } else {
            i = 0;
        }
        return i;
    }

    public static int hashOf(Object obj) {
        int i;

        if (StringPool.checkState() >= 0) {
            i = StringTable2.indexOf(obj);
        } else {
            i = 0;
        }
        return i;
    }

    public static Font getStyle(Object obj) {
        Font font;

        if (Drawing.isEmpty() > 0) {
            font = ((Message3) obj).style;
        } else {
            font = null;
        }
        return font;
    }

    public static void clears() {
        // Releases every field, including the queue and the code table. After this, updateState
        // and enqueue would see a null queue until cinitclone runs again.
        level = 0;
        queue = null;
        current = null;
        state = 0;
        counter = 0;
        target = 0;
        offset = 0;
        mode = 0;
        codes = null;
    }
}
