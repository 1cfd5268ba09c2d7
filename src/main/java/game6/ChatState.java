/*
 * Queues incoming chat messages and shows them one at a time as a single line that slides in from
 * the right edge, holds, slides out to the left, then pauses before the next. handleMessage drops
 * exact repeats, merges a message into the shown or last queued one when their first eight
 * characters match, and otherwise appends it to the queue. Repeated update calls step a phase
 * machine (0 slide in, 2 hold, 3 slide out, 4 pause, 5 take next) over shared static fields, and
 * draw paints the selected entry at x offset target. Each read of that state goes through a getter
 * that yields null or zero unless an outside check passes.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class ChatState {

    /**
     * Set to 15 at init and to 20 by update while StringTable.isReady(); it drops to 0 when the
     * queue drains under the same condition, or in clears.
     */
    public static int delay;

    public static Font getRegion(Object obj) {
        if (Strings.limit() <= 0)
            return null;
        return ((MessageEntry) obj).region;
    }

    public static int lengthOf(Object obj) {
        if (MainAccess.probe() < 0)
            return 0;
        return Controls.lengthOf(obj);
    }

    /**
     * Phase 5 makes the first update pull from the queue; flag 2 is the left stop the slide-in
     * settles near.
     */
    public static void cinitclone() {
        ChatState.shortTable = new short[]{
                1218, 1230, 3044, 3048
        };
        ChatState.session = new SynchronizedVector();
        ChatState.phase = 5;
        ChatState.flag = 2;
        delay = 15;
    }

    public static void clears() {
        delay = 0;
        ChatState.session = null;
        ChatState.selected = null;
        ChatState.phase = 0;
        ChatState.counter = 0;
        ChatState.target = 0;
        ChatState.score = 0;
        ChatState.flag = 0;
        ChatState.shortTable = null;
    }

    public static void update() {
        if (StringTable.isReady())
            delay = 20;
        if (getPhase() == 0) {
            // Moves a third of the remaining gap, truncated toward zero: from width 128 with flag
            // 2, target goes 86, 58, 40, 28, 20, 14, 10, 8, 6, 5, 4.
            int pos = getTarget() + (getFlag() - getTarget()) / 3;
            ChatState.target = pos;
            // While the gap is 3 or more each step moves at least 1, so this branch is always
            // reached.
            if (pos - getFlag() < 3) {
                ChatState.target = getFlag() + 2;
                ChatState.phase = 2;
                ChatState.counter = 0;
            }
        } else if (getPhase() == 2) {
            int cnt = getCounter() + 1;
            ChatState.counter = cnt;
            // The hold lasts durationOf(selected) updates, counted from 0.
            if (cnt > Strings.durationOf(getSelected())) {
                ChatState.phase = 3;
                ChatState.counter = 0;
            }
        } else if (getPhase() == 3) {
            // Moves 6 per update while the line's far end (target plus score) is well inside the
            // screen, then slows to 2 near the left edge.
            if (getTarget() + getScore() < (getFlag() + MainAccess.getWidth()) - 160)
                ChatState.target = getTarget() - 6;
            else
                ChatState.target = getTarget() - 2;
            // Slide-out ends once target plus score drops below flag.
            if (getTarget() + getScore() < getFlag()) {
                ChatState.phase = 4;
                ChatState.counter = 0;
            }
        } else if (getPhase() == 4) {
            int cnt2 = getCounter() + 1;
            ChatState.counter = cnt2;
            // Pauses ten updates before taking the next entry.
            if (cnt2 > 10) {
                ChatState.phase = 5;
                ChatState.counter = 0;
            }
        } else if (getPhase() == 5) {
            if (Controls.size(getSession()) > 0) {
                MessageEntry cl = (MessageEntry) Strings.elementAt(getSession());
                StringTable.removeAt(getSession(), 0);
                // An entry whose text equals the one just shown is discarded; phase stays 5 so the
                // next update tries the following entry.
                if ((getSelected() == null) || (!StringTable.sameText(StringTable.textOf(cl), StringTable.textOf(getSelected())))) {
                    ChatState.selected = cl;
                    ChatState.score = ConnectionFactory.computeScore(getRegion(cl), StringTable.textOf(getSelected()));
                    ChatState.counter = 0;
                    ChatState.phase = 0;
                    // The new entry starts at the right edge and slides in from there.
                    ChatState.target = MainAccess.getWidth();
                }
            } else {
                // With the queue empty nothing is selected, so draw paints nothing.
                ChatState.selected = null;
                if (StringTable.isReady())
                    delay = 0;
            }
        }
    }

    /**
     * Each incoming message either extends an existing entry, is ignored as a duplicate, or
     * becomes a new queued entry.
     */
    public static void handleMessage(String str, int len, Font so) {
        boolean consumed = false;
        if ((getSelected() != null) && (StringTable.textOf(getSelected()) != null) && (StringTable.sameText(str, StringTable.textOf(getSelected())))) {
            consumed = true;
        } else if ((Controls.size(getSession()) > 0) && (StringTable.sameText(str, StringTable.textOf((MessageEntry) StringTable.lastOf(getSession())))))
            consumed = true;
        else {
            // a message sharing its first 8 characters with a shown or queued one continues it
            if (ValueLookup.length(str) < 8)
                consumed = false;
            else if ((getSelected() != null) && (StringTable.textOf(getSelected()) != null) && (getPhase() < 3) && (ValueLookup.length(StringTable.textOf(getSelected())) >= 8) && (StringTable.sameText(ConnectionFactory.substring(str, 0, 8), ConnectionFactory.substring(StringTable.textOf(getSelected()), 0, 8)))) {
                // Index 7 is already known to match, so the scan starts there and stops at the
                // first differing index: "Player1: hi" against "Player1: hello" stops at 10,
                // leaving the tail "ello".
                int upd = 7;
                while ((upd < ValueLookup.length(str)) && (upd < ValueLookup.length(StringTable.textOf(getSelected()))) && (Strings.charAt(str, upd) == Strings.charAt(StringTable.textOf(getSelected()), upd))) {
                    upd++;
                }
                String ns = ConnectionFactory.substring(str, upd, ValueLookup.length(str));
                MessageEntry mg = getSelected();
                // The shown text gets a decoded separator followed by the new tail, in place on
                // the selected entry.
                mg.text = ValueLookup.toText(ValueLookup.append(ValueLookup.append(new StringBuffer(ConnectionFactory.plain(StringTable.textOf(getSelected()))), decodeText(getShortTable(), 0x1ac96a ^ lengthOf(ValueLookup.keyA()), 0x1aaafc ^ lengthOf(Strings.keyB()), 0x1ac1c7 ^ lengthOf(MainAccess.getDensity()))), ns));
                ChatState.score = ConnectionFactory.computeScore(getRegion(mg), StringTable.textOf(mg));
                // Returning to phase 2 with counter 0 restarts the hold so the extended text stays
                // for a full duration; merging here is limited to phases below 3 so text already
                // leaving is not changed.
                ChatState.phase = 2;
                ChatState.counter = 0;
                consumed = true;
            } else if (Controls.size(getSession()) <= 0)
                consumed = false;
            else if (ValueLookup.length(StringTable.textOf((MessageEntry) StringTable.lastOf(getSession()))) < 8)
                consumed = false;
            else {
                String lm = StringTable.textOf((MessageEntry) StringTable.lastOf(getSession()));
                if (StringTable.sameText(ConnectionFactory.substring(str, 0, 8), ConnectionFactory.substring(lm, 0, 8))) {
                    int upd2 = 7;
                    while ((upd2 < ValueLookup.length(str)) && (upd2 < ValueLookup.length(lm)) && (Strings.charAt(str, upd2) == Strings.charAt(lm, upd2)))
                        upd2++;
                    String ns2 = ConnectionFactory.substring(str, upd2, ValueLookup.length(str));
                    // The queued entry gets a decoded separator and then the differing tail.
                    ((MessageEntry) StringTable.lastOf(getSession())).text = ValueLookup.toText(ValueLookup.append(ValueLookup.append(new StringBuffer(ConnectionFactory.plain(lm)), decodeChars(getShortTable(), 0x1ac5a4 ^ lengthOf(StringTable2.keyD()), 0x1abae2 ^ lengthOf(MainAccess.keyC()), 0x1ab568 ^ lengthOf(StringTable.peekValue()))), ns2));
                    consumed = true;
                } else
                    consumed = false;
            }
        }
        // Before appending, the oldest entry is dropped once the queue holds more than 10, so it
        // never grows past 11 through this path.
        if (!consumed) {
            // At a screen width of exactly 128 the left stop becomes 1.
            if (MainAccess.getWidth() == 128)
                ChatState.flag = 1;
            if (Controls.size(getSession()) > 10)
                StringTable.removeAt(getSession(), 0);
            ValueLookup.add(getSession(), new MessageEntry(str, so, len));
        }
    }

    /**
     * Paints only when an entry is selected: a background box, a frame or bar that depends on
     * StringTable.isReady(), a box of lineHeight plus 5, then the text at x target and y 5.
     */
    public static void draw(ScaledGraphics g2) {
        MainAccess.reset();
        int scrw = MainAccess.getWidth();
        if (getSelected() != null) {
            ConnectionFactory.fillBox(g2, 0, 0, MainAccess.getWidth(), MainAccess.getHeight());
            if (!StringTable.isReady())
                ConnectionFactory.drawFrame(-6, -4, scrw + 10, Strings.lineHeight() + 8, g2);
            else {
                ValueLookup.clip(g2, 0);
                StringTable.drawBar(g2, 0, 0, scrw, Strings.lineHeight());
            }
            ConnectionFactory.fillBox(g2, 0, 0, scrw, Strings.lineHeight() + 5);
            Strings.drawText(getRegion(getSelected()), g2, StringTable.textOf(getSelected()), getTarget(), 5, 0);
        }
    }

    /**
     * Returns the separator table only while StringTable2.tock() is non-negative.
     */
    public static short[] getShortTable() {
        if (StringTable2.tock() >= 0)
            return shortTable;
        else
            return null;
    }

    /**
     * Used for the separator on queued entries; returns null when ValueLookup.depth() is positive.
     */
    public static String decodeChars(Object pos, int len, int delta, int one) {
        if (ValueLookup.depth() <= 0)
            return StringDecoder.decodeBytes((short[]) pos, len, delta, one);
        else
            return null;
    }

    /**
     * Gives the queue only while ValueLookup.depth() is negative, else null.
     */
    public static SynchronizedVector getSession() {
        if (ValueLookup.depth() < 0)
            return session;
        else
            return null;
    }

    /**
     * Used for the separator on the shown entry; returns null unless Controls.rank() is negative.
     */
    public static String decodeText(Object pos, int len, int delta, int one) {
        if (Controls.rank() < 0)
            return ConnectionFactory.decodeSeq((short[]) pos, len, delta, one);
        else
            return null;
    }

    public static int getCounter() {
        if (Strings.limit() > 0)
            return counter;
        else
            return 0;
    }

    public static MessageEntry getSelected() {
        if (ValueLookup.depth() <= 0)
            return selected;
        else
            return null;
    }

    public static int getFlag() {
        if (ConnectionFactory.tick() >= 0)
            return flag;
        else
            return 0;
    }

    public static int getPhase() {
        if (Strings.limit() > 0)
            return phase;
        else
            return 0;
    }

    public static int getScore() {
        if (ConnectionFactory.tick() >= 0)
            return score;
        else
            return 0;
    }

    public static int getTarget() {
        if (Controls.rank() <= 0)
            return target;
        else
            return 0;
    }

    /**
     * Read only through getShortTable by the two separator decoders.
     */
    private static short[] shortTable;

    /**
     * Queue of pending MessageEntry objects; update takes from its front, handleMessage appends to
     * or merges into its last element.
     */
    private static SynchronizedVector session;

    private static MessageEntry selected;

    /**
     * Takes 0, 2, 3, 4 or 5 in update; no branch handles other values.
     */
    private static int phase;

    private static int counter;

    /**
     * Current x offset of the shown text, updated each step of the slide.
     */
    private static int target;

    /**
     * Result of computeScore for the shown entry, added to target to find where the line ends.
     */
    private static int score;

    /**
     * Left stop for slide-in and slide-out, 2 from init or 1 at width 128.
     */
    private static int flag;

    static {
        // Registers the class under 161 before setting the initial state.
        Static.regClass(161);
        ChatState.cinitclone();
    }
}
