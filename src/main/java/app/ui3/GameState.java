/*
 * Runs a one-line message ticker. onCommand queues incoming text in a bounded buffer, either
 * dropping exact repeats or merging text that shares a prefix. tick steps a state machine that
 * slides the current message in from the right, holds it, scrolls it out to the left, pauses and
 * then pulls the next message. render draws that message at the x position tick computes. All
 * state is static and shared by these entry points; most reads go through getters that return the
 * field only while an external check passes, and 0 or null otherwise.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class GameState {

    public static int delay;

    /**
     * Queue of waiting messages: phase 5 takes from the head (index 0) and onCommand adds at the
     * tail.
     */
    private static SyncVector buffer;
    private static ChatMessage pending;
    /**
     * Ticker state: 0 slides in, 2 holds, 3 scrolls out, 4 pauses, 5 fetches the next message; no
     * code here sets 1.
     */
    private static int phase;
    private static int step;
    /**
     * Current x position of the shown text, moved by tick and read by render.
     */
    private static int target;
    /**
     * computeScore result for the shown message's font and text; phase 3 adds it to target to test
     * when the text has passed the left edge.
     */
    private static int score;
    /**
     * Left x position the text settles at; set to 2 here, or to 1 by onCommand when the width is
     * 128.
     */
    private static int count;
    private static short[] table;

    static {
        Static.regClass(161);
        cinitclone();
    }

    public static void cinitclone() {
        table = new short[]{(short) 0x4C2, (short) 0x4CE, (short) 0xBE4, (short) 0xBE8};
        buffer = new SyncVector();
        // Starting in phase 5 makes the first tick pull a message from the buffer.
        phase = 5;
        count = 2;
        delay = 15;
    }

    public static void tick() {
        if (StringTables.isActive()) {
            delay = 20;
        }
        if (getPhase() == 0) {
            // The text moves a third of its remaining distance each tick, so it eases in; with
            // target 200 and count 2, next is 200 + (-198)/3 = 134.
            int next = getTarget() + (getCount() - getTarget()) / 3;
            target = next;
            // Integer division stops shrinking the step near the goal, so once the text is within
            // 3 pixels it snaps to count + 2 and the hold begins.
            if (next - getCount() < 3) {
                target = getCount() + 2;
                phase = 2;
                step = 0;
            }

        } else if (getPhase() == 2) {
            step = getStep() + 1;
            // The hold lasts one tick per character plus one, so longer text stays on screen
            // longer.
            if (step > ConstantTable.charCountOf(getPending())) {
                phase = 3;
                step = 0;
            }

        } else if (getPhase() == 3) {
            // The text moves 6 pixels per tick until its end is within 160 pixels of the right
            // edge, then 2 per tick.
            if (getTarget() + getScore() < getCount() + StaticValues.getWidth() - 160) {
                target = getTarget() - 6;
            } else {
                target = getTarget() - 2;
            }

            if (getTarget() + getScore() < getCount()) {
                phase = 4;
                step = 0;
            }

        } else if (getPhase() == 4) {
            step = getStep() + 1;
            // Pause of 11 ticks between messages.
            if (step > 10) {
                phase = 5;
                step = 0;
            }

        } else if (getPhase() == 5) {
            if (StringConstants.sizeOf(getBuffer()) > 0) {
                ChatMessage message = (ChatMessage) ConstantTable.firstOf(getBuffer());
                StringTables.removeAt(getBuffer(), 0);
                // A queued message whose text equals the shown one is still removed, but phase
                // stays 5, so the next tick tries the following message.
                if (getPending() == null || !StringTables.sameText(StringTables.textOf(message), StringTables.textOf(getPending()))) {
                    pending = message;
                    // pending has just been replaced, so the score is computed from the new
                    // message's text.
                    score = GuardedAccessors.computeScore(getTargetOf(message), StringTables.textOf(getPending()));
                    step = 0;
                    phase = 0;
                    // Each new message starts at the right edge of the screen.
                    target = StaticValues.getWidth();
                }
            } else {
                // With the queue empty, nothing is shown and render draws nothing.
                pending = null;
                if (StringTables.isActive()) {
                    delay = 0;
                }
            }
        }
    }

    /**
     * The delay parameter shadows the static field; it goes only into the new ChatMessage.
     */
    public static void onCommand(String text, int delay, BitmapFont target) {
        boolean appended = false;
        // Text equal to the shown message or to the queue head is not queued again.
        if (getPending() != null && StringTables.textOf(getPending()) != null && StringTables.sameText(text, StringTables.textOf(getPending()))) {
            appended = true;
        } else if (StringConstants.sizeOf(getBuffer()) > 0
                && StringTables.sameText(text,
                        StringTables.textOf((ChatMessage) StringTables.firstOf(getBuffer())))) {
            appended = true;
        } else if (StaticAccessors.lengthOf(text) >= 8) {
            // Merging into the shown message needs both texts to be at least 8 characters long
            // with the same first 8, and the message must still be sliding in or holding (phase
            // below 3).
            if (getPending() != null && StringTables.textOf(getPending()) != null && getPhase() < 3
                    && StaticAccessors.lengthOf(StringTables.textOf(getPending())) >= 8
                    && StringTables.sameText(GuardedAccessors.substring(text, 0, 8),
                            GuardedAccessors.substring(StringTables.textOf(getPending()), 0, 8))) {
                // The scan starts at 7, inside the shared prefix, and stops at the first differing
                // character; with "Player1: hi" shown and "Player1: hi there" arriving, idx
                // reaches 11 and the suffix is " there".
                int idx = 7;
                while (idx < StaticAccessors.lengthOf(text)
                        && idx < StaticAccessors.lengthOf(StringTables.textOf(getPending())) && ConstantTable.charAt(text, idx) == ConstantTable
                                .charAt(StringTables.textOf(getPending()), idx)) {
                    idx++;
                }

                String diff = GuardedAccessors.substring(text, idx, StaticAccessors.lengthOf(text));
                ChatMessage current = getPending();
                StringBuffer sb = new StringBuffer(GuardedAccessors.copyOf(StringTables.textOf(getPending())));
                // A separator decoded from table goes between the old text and the new suffix.
                sb = StaticAccessors
                        .append(sb,
                                decodeBytes(getTable(), 0x1AC96A ^ hashOf(StaticAccessors.bufferKey()),
                                        0x1AAAFC ^ hashOf(ConstantTable.offsetKey()),
                                        0x1AC1C7 ^ hashOf(StaticValues.keyRef())));
                sb = StaticAccessors.append(sb, diff);
                // The shown message is changed in place. Going back to phase 2 restarts the hold
                // so the added text stays readable; a message still sliding in keeps sliding.
                current.text = StaticAccessors.toText(sb);
                score = GuardedAccessors.computeScore(getTargetOf(current), StringTables.textOf(current));
                if (getPhase() != 0) {
                    phase = 2;
                }
                step = 0;
                appended = true;

            } else if (StringConstants.sizeOf(getBuffer()) > 0) {
                // firstOf returns the queue head, the oldest waiting message, so the merge targets
                // that one and not the newest.
                String lastText = StringTables.textOf((ChatMessage) StringTables.firstOf(getBuffer()));
                if (StaticAccessors.lengthOf(lastText) >= 8
                        && StringTables.sameText(GuardedAccessors.substring(text, 0, 8),
                                GuardedAccessors.substring(lastText, 0, 8))) {
                    int idx = 7;
                    while (idx < StaticAccessors.lengthOf(text) && idx < StaticAccessors.lengthOf(lastText)
                            && ConstantTable.charAt(text, idx) == ConstantTable.charAt(lastText, idx)) {
                        idx++;
                    }

                    String suffix = GuardedAccessors.substring(text, idx, StaticAccessors.lengthOf(text));
                    StringBuffer sb2 = new StringBuffer(GuardedAccessors.copyOf(lastText));
                    short[] table = getTable();
                    int key = hashOf(StringTables.keyOf());
                    String xyz = decodeString(table, 0x1AC5A4 ^ hashOf(ArrayUtil.baseKey()),
                            0x1ABAE2 ^ hashOf(StaticValues.rollKey()), 0x1AB568 ^ key);
                    // Same merge as above, applied to the queued head; no score is computed
                    // because phase 5 computes it when the message is taken.
                    sb2 = StaticAccessors.append(sb2, xyz);
                    sb2 = StaticAccessors.append(sb2, suffix);
                    ((ChatMessage) StringTables.firstOf(getBuffer())).text = StaticAccessors.toText(sb2);

                    appended = true;
                }
            }
        }

        if (!appended) {
            if (StaticValues.getWidth() == 128) {
                count = 1;
            }

            // The oldest entry is dropped before adding whenever more than 10 are queued, so the
            // buffer holds at most 11 after this step.
            if (StringConstants.sizeOf(getBuffer()) > 10) {
                StringTables.removeAt(getBuffer(), 0);
            }
            ChatMessage message = new ChatMessage(text, target, delay);
            StaticAccessors.add(getBuffer(), message);
        }
    }

    /**
     * Draws only while a message is current: it clears the screen, draws a frame or a panel
     * depending on isActive, then draws the text at x target and y 5.
     */
    public static void render(ScaledGraphics g) {
        StaticValues.beginFrame();
        int w = StaticValues.getWidth();

        if (getPending() != null) {
            GuardedAccessors.fillPanel(g, 0, 0, StaticValues.getWidth(), StaticValues.getHeight());

            if (!StringTables.isActive()) {
                GuardedAccessors.drawFrame(-6, -4, w + 10, ConstantTable.panelHeight() + 8, g);
            } else {
                StaticAccessors.setColor(g, 0);
                StringTables.drawPanel(g, 0, 0, w, ConstantTable.panelHeight());
            }

            GuardedAccessors.fillPanel(g, 0, 0, w, ConstantTable.panelHeight() + 5);
            ConstantTable.drawTextShadow(getTargetOf(getPending()), g, StringTables.textOf(getPending()), getTarget(), 5, 0);
        }
    }

    /**
     * Resets every field, leaving buffer and table null until cinitclone runs again.
     */
    public static void clears() {
        delay = 0;
        buffer = null;
        pending = null;
        phase = 0;
        step = 0;
        target = 0;
        score = 0;
        count = 0;
        table = null;
    }

    // Guarded accessors
    public static short[] getTable() {
        // Each getter below returns its field only while an external check passes, and returns 0
        // or null otherwise, so callers then see an empty or reset ticker.
        return ArrayUtil.guardMath() >= 0 ? table : null;
    }

    public static String decodeString(Object src, int len, int roll, int idx) {
        return StaticAccessors.guardLevel() <= 0 ? StringDecoder.decodeShorts((short[]) src, len, roll, idx) : null;
    }

    public static SyncVector getBuffer() {
        return (StaticAccessors.guardLevel() < 0) ? buffer : null;
    }

    public static String decodeBytes(Object src, int len, int roll, int idx) {
        return StringConstants.guardStep() < 0 ? GuardedAccessors.decodeChars((short[]) src, len, roll, idx) : null;
    }

    public static int getStep() {
        return ConstantTable.guardPositive() > 0 ? step : 0;
    }

    public static ChatMessage getPending() {
        return (StaticAccessors.guardLevel() <= 0) ? pending : null;
    }

    public static int getCount() {
        return (GuardedAccessors.guardIndex() >= 0) ? count : 0;
    }

    public static int getPhase() {
        return (ConstantTable.guardPositive() > 0) ? phase : 0;
    }

    public static int getScore() {
        return GuardedAccessors.guardIndex() >= 0 ? score : 0;
    }

    public static int getTarget() {
        return (StringConstants.guardStep() <= 0) ? target : 0;
    }

    /**
     * Returns 0 when the check fails, which leaves only the constant in the XOR keys passed to the
     * decoders.
     */
    public static int hashOf(Object s) {
        return StaticValues.guardValue() >= 0 ? StringConstants.hashValue(s) : 0;
    }

    public static BitmapFont getTargetOf(Object m) {
        // The cast requires a ChatMessage; target here is that message's font, not the x position
        // field.
        return ConstantTable.guardPositive() > 0 ? ((ChatMessage) m).target : null;
    }
}
