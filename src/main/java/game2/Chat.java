/*
 * Shows one message at a time in a strip near the bottom of the screen, fed from a queue of
 * Message2 entries. Callers add text through enqueue, which first tries to merge it into the shown
 * or last queued message. update is called once per frame and steps a five-state cycle: the text
 * slides in from the right, pauses, slides out to the left, rests, and then the next entry is
 * taken. draw paints the strip from the shared timer (the text's x), offset (its pixel width) and
 * gap (its left edge). Each field is read through a getter that returns it only when a guard check
 * passes, and 0 or null otherwise.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class Chat {

    /**
     * Pending messages, oldest first; update takes from index 0, and matches compares against the
     * last element.
     */
    private static SyncVector queue;
    /**
     * Message on screen, or null once update finds the queue empty while idle.
     */
    private static Message2 current;
    /**
     * state is 0 slide in, 2 pause, 3 slide out, 4 rest, 5 idle; counter counts updates within
     * pause and rest; timer is the text's x; offset is the current text's width; gap is the x the
     * text settles at; lineHeight is the strip height.
     */
    private static int state,
		    counter,
		    timer,
		    offset,
		    gap,
		    lineHeight;
    /**
     * Packed table that readChars decodes the joining text from when messages are merged.
     */
    private static short[] encodedData;

    static {
        // Runs cinitclone once, when the class is first initialised.
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Sets the starting values: an empty queue, the idle state, a 2-pixel left gap and a 20-pixel
     * line.
     */
    public static void cinitclone() {
        encodedData = new short[]{2903, 2907, 1836, 1824};
        queue = new SyncVector();
        state = 5; // STATE_IDLE
        gap = 2;
        lineHeight = 20;
    }

    public static void update() {
        // Sliding in: each update the x moves a third of the remaining distance toward gap. For
        // example, from a width of 240 with gap 2 it becomes 240 + (-238 / 3) = 161, then 108,
        // then 73. Once it is within 3 pixels it snaps to gap + 2 and the pause starts.
        if (getState() == 0) { // STATE_SLIDE_IN
            int currentTimer = getTimer();
            timer = currentTimer + ((getGap() - getTimer()) / 3);
            if (timer - getGap() < 3) {
                timer = getGap() + 2;
                state = 2; // STATE_PAUSE
                counter = 0;
            }
        } else if (getState() == 2) { // STATE_PAUSE
            // Pausing: holds the text until counter passes the delay Levels.getDelay gives for the
            // current message.
            int nextCounter = getCounter() + 1;
            counter = nextCounter;
            if (nextCounter > Levels.getDelay(getCurrent())) {
                state = 3; // STATE_SLIDE_OUT
                counter = 0;
            }
        } else if (getState() == 3) { // STATE_SLIDE_OUT
            int currentTimer = getTimer();
            // Sliding out: while the text's right end (timer + offset) lies left of 20 pixels
            // before the strip's right edge, it moves 6 pixels per update, otherwise 2, so text
            // whose end is still near or past the right edge scrolls slowly.
            if (currentTimer + getOffset() < getGap() + ConstantAccessor.getWidth() - 20) {
                timer = getTimer() - 6;
            } else {
                timer = getTimer() - 2;
            }
            // Once the whole text has passed left of gap, the rest starts.
            if (getTimer() + getOffset() < getGap()) {
                state = 4; // STATE_RESTING
                counter = 0;
            }
        } else if (getState() == 4) { // STATE_RESTING
            int nextCounter = getCounter() + 1;
            counter = nextCounter;
            // Resting lasts 11 updates, since counter must exceed 10.
            if (nextCounter > 10) {
                state = 5; // STATE_IDLE
                counter = 0;
            }
        } else if (getState() == 5) { // STATE_IDLE
            // Idle: takes the oldest entry. One whose text equals the current message's is dropped
            // and the state stays idle, so the next update tries the following entry.
            if (StringHelper.size(getQueue()) > 0) {
                Message2 nextMessage = (Message2) Levels.firstElement(getQueue());
                ResourceStrings.removeAt(getQueue(), 0);
                if (getCurrent() == null || !ResourceStrings.stringEquals(ResourceStrings.getText(nextMessage), ResourceStrings.getText(getCurrent()))) {
                    current = nextMessage;
                    // current is already nextMessage here, so offset is the new text's width in
                    // its font, and timer starts at the screen width, off the right edge.
                    offset = ConstantAccessors.stringWidth(getTarget(nextMessage), ResourceStrings.getText(getCurrent()));
                    counter = 0;
                    state = 0;
                    timer = ConstantAccessor.getWidth();
                }
            } else {
                // Nothing is queued, so draw has nothing to show.
                current = null;
            }
        }
    }

    /**
     * Queues text in the default font with a delay of 20, unless matches reports it as a repeat or
     * has merged it.
     */
    public static void enqueue(String message) {
        if (matchesText(message)) {
            return;
        }
        // On a 128-pixel-wide screen the text settles 1 pixel from the left instead of 2.
        if (ConstantAccessor.getWidth() == 128) {
            gap = 1;
        }
        // Dropping the oldest entry when more than 10 are waiting keeps additions made here from
        // growing the queue past 11.
        if (StringHelper.size(getQueue()) > 10) {
            ResourceStrings.removeAt(getQueue(), 0);
        }
        ErrorHandler.addElement(getQueue(), new Message2(message));
    }

    /**
     * Same as enqueue(String), but with a chosen delay and font.
     */
    public static void enqueue(String message, int delay, BitmapFont target) {
        if (matchesText(message)) {
            return;
        }
        if (ConstantAccessor.getWidth() == 128) {
            gap = 1;
        }
        if (StringHelper.size(getQueue()) > 10) {
            ResourceStrings.removeAt(getQueue(), 0);
        }
        ErrorHandler.addElement(getQueue(), new Message2(message, target, delay));
    }

    /**
     * Paints the current message clipped to a one-line strip, with the text at x = timer.
     */
    public static void draw(ScaledPainter painter) {
        int drawX = getGap();
        int drawY = ConstantAccessor.getHeight() - 23;
        int drawWidth = ConstantAccessor.getWidth();
        // Wide layout puts the strip in a frame 60 pixels above the bottom, inset 130 pixels on
        // each side; a 480-wide screen gives x 130 and width 220. Below 450 wide it uses x 80 and
        // width w - 170. gap moves to x + 2 so the sliding text settles inside the frame.
        if (ResourceStrings.useWideLayout()) {
            drawX = 130;
            drawWidth = ConstantAccessor.getWidth() - 260;
            if (ConstantAccessor.getWidth() < 450) {
                drawX = 80;
                drawWidth = (ConstantAccessor.getWidth() - 160) - 10;
            }
            drawY = ConstantAccessor.getHeight();
            gap = drawX + 2;
            drawY -= 60;
        }
        // Nothing is drawn when there is no message or while the screen has a popup; the layout
        // and gap above are still updated.
        if (getCurrent() == null || Platform.getScreen() != null && StringHelper.getPopup(Platform.getScreen()) != null) {
            return;
        }
        // The full-screen clip lets the background be drawn; the second clip then cuts off text
        // that has slid outside the strip.
        ConstantAccessors.setClip(painter, 0, 0, ConstantAccessor.getWidth(), ConstantAccessor.getHeight());
        if (ResourceStrings.useWideLayout()) {
            ConstantAccessors.drawFrame(drawX, drawY - 4, drawWidth + 10, getLineHeightValue() + 8, painter);
        } else {
            ErrorHandler.setColor(painter, 0);
            ResourceStrings.fillRect(painter, drawX - 2, drawY, drawWidth + 2, getLineHeightValue());
        }
        ConstantAccessors.setClip(painter, drawX, drawY, drawWidth, getLineHeightValue());
        // The text sits 3 pixels below the strip top.
        Levels.drawString(getTarget(getCurrent()), painter, ResourceStrings.getText(getCurrent()), getTimer(), drawY + 3, 0);
    }

    /**
     * True only when idle with nothing waiting, so a message that is still resting gives false.
     */
    public static boolean isIdle() {
        return getState() == 5 && StringHelper.size(getQueue()) == 0;
    }

    // Returns true when the message repeats the shown or last queued one; messages sharing
    // an 8-character prefix are merged into the existing one instead of being queued.
    private static boolean matches(String newMessage) {
	int commonPrefixIndex;
        // An exact repeat of the current text skips every check below and reaches the final return
        // true.
        if (getCurrent() == null || ResourceStrings.getText(getCurrent()) == null || !ResourceStrings.stringEquals(newMessage, ResourceStrings.getText(getCurrent()))) {
            // An exact repeat of the last queued text is also reported as handled.
            if (StringHelper.size(getQueue()) > 0 && ResourceStrings.stringEquals(newMessage, ResourceStrings.getText((Message2) ResourceStrings.lastElement(getQueue())))) {
                return true;
            }
            if (ErrorHandler.length(newMessage) < 8) {
                return false;
            }
            // Merging into the current message needs it to be sliding in or pausing (state below
            // 3) and to share its first 8 characters with the new text.
            if (getCurrent() != null && ResourceStrings.getText(getCurrent()) != null && getState() < 3 && 
			    ErrorHandler.length(ResourceStrings.getText(getCurrent())) >= 8 && ResourceStrings.stringEquals(ConstantAccessors.substring(newMessage, 0, 8), 
			    ConstantAccessors.substring(ResourceStrings.getText(getCurrent()), 0, 8))) {
                // The scan starts at index 7 and stops at the first digit in the new text or the
                // first differing character. "Picked up 3 coins" followed by "Picked up 4 gems"
                // stops at index 10, leaving "4 gems".
                commonPrefixIndex = 7;
                while (commonPrefixIndex < ErrorHandler.length(newMessage) && 
			        commonPrefixIndex < ErrorHandler.length(ResourceStrings.getText(getCurrent())) && ((Levels.charAt(newMessage, commonPrefixIndex) < '0' || 
			        Levels.charAt(newMessage, commonPrefixIndex) > '9') && 
			        Levels.charAt(newMessage, commonPrefixIndex) == 
			        Levels.charAt(ResourceStrings.getText(getCurrent()), commonPrefixIndex))) {
                    ++commonPrefixIndex;
                }
                String remainingNewMessage = ConstantAccessors.substring(newMessage, commonPrefixIndex, ErrorHandler.length(newMessage));
                Message2 currentMessage = getCurrent();
                StringBuffer buffer = new StringBuffer(ConstantAccessors.valueOf(ResourceStrings.getText(getCurrent())));
                short[] encoded = getEncodedData();
                int startHash = hash(StringHelper.startKey());
                // Appends the joining text decoded from the packed table, then the new remainder,
                // to the current message's text.
                currentMessage.text = ErrorHandler.bufferToString(ErrorHandler.append(ErrorHandler.append(buffer, readChars(encoded, 0x6e5 ^ hash(ResourceStrings.offsetKey()), 0x1ab6e3 ^ hash(ConstantAccessors.lengthKey()), 0xd7ff ^ startHash)), remainingNewMessage));
                // The longer text needs a new width for the slide out, and returning to the pause
                // with counter 0 shows it for a full delay again.
                offset = ConstantAccessors.stringWidth(getTarget(currentMessage), ResourceStrings.getText(getCurrent()));
                state = 2;
                counter = 0;
                return true;
            }
            // Otherwise the same prefix merge is tried on the last queued message; its state is
            // left alone because it is not shown yet.
            if (StringHelper.size(getQueue()) > 0) {
                Message2 lastMessage = (Message2) ResourceStrings.lastElement(getQueue());
                String lastText = ResourceStrings.getText(lastMessage);
                if (ErrorHandler.length(lastText) >= 8 && ResourceStrings.stringEquals(ConstantAccessors.substring(newMessage, 0, 8),
                        ConstantAccessors.substring(lastText, 0, 8))) {
                    commonPrefixIndex = 7;
                    while (commonPrefixIndex < ErrorHandler.length(newMessage) &&
                            commonPrefixIndex < ErrorHandler.length(lastText) && ((Levels.charAt(newMessage, commonPrefixIndex) < '0' ||
                            Levels.charAt(newMessage, commonPrefixIndex) > '9') &&
                            Levels.charAt(newMessage, commonPrefixIndex) == Levels.charAt(lastText, commonPrefixIndex))) {
                        ++commonPrefixIndex;
                    }
                    String remainingNewMessage = ConstantAccessors.substring(newMessage, commonPrefixIndex, ErrorHandler.length(newMessage));
                    StringBuffer buffer = new StringBuffer(ConstantAccessors.valueOf(lastText));
                    short[] encoded = getEncodedData();
                    int startHash = hash(ConstantAccessor.startKey());
                    lastMessage.text = ErrorHandler.bufferToString(ErrorHandler.append(ErrorHandler.append(buffer, readChars(encoded, 0xdc0a ^ hash(ConstantAccessors.offsetKey()), 0x1ab60a ^ hash(ResourceStrings.lengthKey()), 0x1abac5 ^ startHash)), remainingNewMessage));
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Each getter returns its field only when its guard check holds, and 0 or null otherwise; the
     * guard and the condition differ between getters.
     */
    public static int getCounter() {
        int currentCounter = 0;
        if (Platform.guard() > 0) {
            currentCounter = counter;
        }
        return currentCounter;
    }

    public static int getLineHeightValue() {
        int currentLineHeight = 0;
        if (StringDecoder.guard() < 0) {
            currentLineHeight = lineHeight;
        }
        return currentLineHeight;
    }

    public static int getOffset() {
        int currentOffset = 0;
        if (ErrorHandler.guard() < 0) {
            currentOffset = offset;
        }
        return currentOffset;
    }

    public static int getTimer() {
        int currentTimer = 0;
        if (ErrorHandler.guard() < 0) {
            currentTimer = timer;
        }
        return currentTimer;
    }

    public static int getGap() {
        int currentGap = 0;
        if (ConstantAccessors.guard() > 0) {
            currentGap = gap;
        }
        return currentGap;
    }

    public static short[] getEncodedData() {
        short[] currentEncodedData = null;
        if (ConstantAccessors.guard() > 0) {
            currentEncodedData = encodedData;
        }
        return currentEncodedData;
    }

    /**
     * message must be a Message2, since it is cast before its font is read.
     */
    public static BitmapFont getTarget(Object message) {
        BitmapFont currentTarget = null;
        if (Levels.guard() > 0) {
            currentTarget = ((Message2) message).target;
        }
        return currentTarget;
    }

    public static Message2 getCurrent() {
        Message2 currentMessage = null;
        if (StringHelper.guard() <= 0) {
            currentMessage = current;
        }
        return currentMessage;
    }

    public static SyncVector getQueue() {
        SyncVector currentQueue = null;
        if (Levels.guard() >= 0) {
            currentQueue = queue;
        }
        return currentQueue;
    }

    /**
     * Key hashes from here are combined with the constants passed to readChars.
     */
    public static int hash(Object data) {
        int hashValue = 0;
        if (Platform.guard() > 0) {
            hashValue = StringHelper.hashOf(data);
        }
        return hashValue;
    }

    /**
     * When the guard fails this returns false without checking, so enqueue then queues the message
     * unchanged.
     */
    public static boolean matchesText(Object newMessage) {
        boolean matchesCurrent = false;
        if (ConstantAccessors.guard() > 0) {
            matchesCurrent = matches((String) newMessage);
        }
        return matchesCurrent;
    }

    // Decodes a string from the packed short table.
    public static String readChars(Object data, int offsetXor, int lengthXor, int startIndexXor) {
        return Levels.guard() > 0 ? ErrorHandler.decode((short[]) data, offsetXor, lengthXor, startIndexXor) : null;
    }

    public static int getState() {
        int currentState = 0;
        if (ConstantAccessor.guard() >= 0) {
            currentState = state;
        }
        return currentState;
    }

    /**
     * Sets every field to null or zero; cinitclone restores the starting values.
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        counter = 0;
        timer = 0;
        offset = 0;
        gap = 0;
        lineHeight = 0;
        encodedData = null;
    }
}
