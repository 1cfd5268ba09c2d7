/*
 * Runs a single-line chat ticker. addMessage queues ChatMessage objects in a shared static buffer,
 * update advances a state machine by one step per call, and draw paints the current message at
 * posX inside a box near the bottom of the screen. update moves through state 0 (slide in from the
 * right toward flag), 2 (count one tick per character), 3 (scroll left), 4 (pause) and 5 (take the
 * next buffered message). Before anything is queued, matchesObject drops repeats and may splice a
 * new message's tail into the current or first queued message. All fields are static, so every
 * caller shares one ticker, and the static block sets it up through cinitclone.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

public final class ChatState {

    /**
     * Step of the ticker's state machine; update uses the values 0, 2, 3, 4 and 5, and cinitclone
     * starts it at 5.
     */
    private static int  state;

    /**
     * Queue of pending ChatMessage objects; update takes entries from index 0 and addMessage
     * appends at the end.
     */
    private static SyncVector buffer;

    /**
     * Message being shown; null when the buffer ran dry in state 5, which makes draw paint
     * nothing.
     */
    private static ChatMessage current;

    /**
     * X at which draw starts the current text; update moves it each tick.
     */
    private static int  posX;
    /**
     * Set by computeOffset for the current message's font and text; state 3 uses posX + offsetX as
     * the text's right end.
     */
    private static int  offsetX;
    /**
     * Tick counter for states 2 and 4, reset to 0 on every state change.
     */
    private static int  counter;

    /**
     * Box height passed to the frame and panel calls in draw.
     */
    private static int  padY;

    /**
     * addMessage sets it to 1 on a 128-wide screen, and draw overwrites it with boxX + 2 in the
     * wide layout, which shifts where update stops sliding.
     */
    private static int  flag;  // left edge of the chat box

    /**
     * Passed only to decode while merging messages.
     */
    private static short[] key;


    public ChatState() {
    }

    public static void update() {

        if (ChatState.getState() == 0) {
            // Moves a third of the remaining distance toward flag. With flag 2 and a 128-wide
            // screen, posX goes 128, 86, 58, 40, and so on.
            posX = ChatState.getPosX() + (ChatState.getFlag() - ChatState.getPosX())/3;

            // Integer division shrinks the step to 0 near flag, for example (2 - 4) / 3 == 0, so
            // the check snaps posX to flag + 2 rather than waiting for it to converge.
            if (posX - ChatState.getFlag() < 3) {
                posX = ChatState.getFlag() + 2;

                //Now start typesetting it
                //Now COUNTING NO OF CHARS
                state   = 2;
                counter = 0;
            }
        }

        else if (ChatState.getState() == 2) {  //state == COUNTING_NO_OF_CHARS_TO_DRAW

            // One tick per character of the current text; with a 5-character text the state
            // changes on the sixth call.
            counter = ChatState.getCounter() + 1;  //string size get incremented by 1

            if (counter > ConstantTable.textLength(ChatState.getCurrent())) {
                //current text is typeset to screen . Now scroll it to the LEFT
                state = 3;  // MOVING_TO_LEFT_NOW
                counter = 0;
            }
        }

        else if (ChatState.getState() == 3) {  //state == MOVING_TO_LEFT_NOW

            //once the end of the text is on screen move at a speed of 6,
            //else just 2.
            if (ChatState.getPosX() + ChatState.getOffsetX() < ChatState.getFlag() + StaticValues.getScreenWidth() - 20) {
                posX = ChatState.getPosX() - 6;
            }
            else {
                posX = ChatState.getPosX() - 2;
            }

            // Ends once the right end of the text has passed the box's left edge.
            if (ChatState.getPosX() + ChatState.getOffsetX() < ChatState.getFlag()) {
                state = 4;  // PAUSING_TIME_BEFORE_REMOVING_FROM_SCRN
                counter =0;
            }
        }
        else if (ChatState.getState() == 4) {

            // Holds the finished message for 11 calls, since counter must exceed 10 starting from
            // 0.
            counter = ChatState.getCounter() + 1;

            if (counter > 10) {
                state = 5;  // GETTING_NEXT_MSG_FROM_BUFFER
                counter =0;
            }
        }
        else if (ChatState.getState() == 5) {

            //mssgs r not scrolling but the buffer has msgs;
            if (StringConstants.size(ChatState.getBuffer()) > 0) {

                ChatMessage nextChat = (ChatMessage)ConstantTable.peekItem(ChatState.getBuffer());
                // The head is removed before the comparison, so a duplicate of the current text is
                // simply discarded and state stays 5 for the next call.
                StringTables.removeAt(ChatState.getBuffer(), 0);

                if (ChatState.getCurrent() != null  &&
                StringTables.sameText( StringTables.getText(nextChat), StringTables.getText(ChatState.getCurrent()) )) {
                    // do nothing leave it as it is
                }
                else {
                    ChatState.current = nextChat;
                    // getCurrent() already returns nextChat here, so the offset is measured for
                    // the new message's font and text.
                    ChatState.offsetX = GuardedAccessors.computeOffset( ChatState.getTarget(nextChat), StringTables.getText(ChatState.getCurrent()) );
                    ChatState.counter = 0;
                    ChatState.state   = 0;  // => init state
                    // Starts the text just past the right edge so state 0 slides it in.
                    posX = StaticValues.getScreenWidth();
                }

            }
            else {
                //no msgs r available in the buffer
                ChatState.current = null;
            }


        }

    }

    public static void addMessage(String s) {

        // Drops the message when it repeats the current or first queued text, or when it was
        // merged into one of them.
        if (ChatState.matchesObject(s)) {
            // already shown or queued
            return;
        }

        // On a 128-pixel-wide screen the left edge moves to 1.
        if (StaticValues.getScreenWidth() == 128) {
            ChatState.flag = 1;
        }

        if (StringConstants.size(ChatState.getBuffer()) > 10) {
            // allow max 10 msgs in the buffer
            StringTables.removeAt(ChatState.getBuffer(), 0);

        }

        // The one-argument ChatMessage constructor supplies the default font and size 20.
        StaticAccessors.add(ChatState.getBuffer(), new ChatMessage(s)); //default size & dft font
    }

    /**
     * Same as addMessage(String) but with a caller-chosen font and size.
     */
    public static void addMessage(String s, int size, BitmapFont fonts) {

        if (ChatState.matchesObject(s)) {
            // already shown or queued
            return;
        }

        if (StaticValues.getScreenWidth() == 128) {
            ChatState.flag = 1;
        }

        if (StringConstants.size(ChatState.getBuffer()) > 10) {
            // allow max 10 msgs in the buffer
            StringTables.removeAt(ChatState.getBuffer(), 0);
        }

        StaticAccessors.add(ChatState.getBuffer(), new ChatMessage(s,fonts,size));

    }


    /**
     * Paints nothing when no message is current or when the focused object passes the find check.
     */
    public static void draw(ScaledGraphics g) {

        int boxX = ChatState.getFlag();
        int boxY = StaticValues.getScreenHeight() - 23;

        int boxWidth = StaticValues.getScreenWidth() ;

        // Wide layout: the box is inset from both sides and sits 60 pixels above the bottom. For
        // example, a 480-wide screen gives boxX 130 and boxWidth 220, and a 400-wide screen gives
        // 80 and 230.
        if (StringTables.isWide()) {
            if (StaticValues.getScreenWidth() >= 450) {
                boxX = 130;
                boxWidth = StaticValues.getScreenWidth() - (boxX * 2);
            }
            else {
                boxX = 80;
                boxWidth = StaticValues.getScreenWidth() - (160 + 10);
            }

            boxY = StaticValues.getScreenHeight();
            // Writes the layout's left edge back into flag, so update's slide-in target follows
            // this layout.
            ChatState.flag = boxX + 2;
            boxY -= 60;
        }

        if(ChatState.getCurrent() != null) {

            if (ArrayUtil.currentObject() != null && StringConstants.find(ArrayUtil.currentObject()) != null) {
                // the focus index is on edit field. DO NOT DRAW THIS.
                return;
            }


            // Paints the full-screen panel first, then the box background, then the box, then the
            // text, so each layer covers the one before.
            GuardedAccessors.drawPanel(g, 0, 0, StaticValues.getScreenWidth(), StaticValues.getScreenHeight()) ;

            if (StringTables.isWide()) {
                GuardedAccessors.fillPanel(boxX, boxY - 4, boxWidth + 10 , ChatState.getPadY() + 8,g);
            }
            else {
                StaticAccessors.setColor(g, 0);
                StringTables.drawFrame(g, boxX -2, boxY, boxWidth + 2, ChatState.getPadY());
            }

            GuardedAccessors.drawPanel(g,boxX, boxY, boxWidth, ChatState.getPadY());

            ConstantTable.drawString(ChatState.getTarget(ChatState.getCurrent()), g, StringTables.getText(ChatState.getCurrent()), ChatState.getPosX(), boxY + 3, 0);

        }
    }


    /**
     * True only when the ticker is waiting for messages and none are queued.
     */
    public static boolean isReady() {
        return (ChatState.getState() == 5 && StringConstants.size(ChatState.getBuffer()) == 0);

    }

    /**
     * Returns true when s must not be queued: it matches the current text or the first queued
     * text, or its tail was merged into one of them. Nothing is checked unless isEnabled() is
     * positive, and strings shorter than 8 characters are only compared whole.
     */
    public static boolean matchesObject(Object o) {
        boolean handled_prev = false;
        if (GuardedAccessors.isEnabled() > 0) {

            // check for the previously handled
            String s = (String)o;
            if ( getCurrent() != null
                    && StringTables.getText(getCurrent()) != null
                    && StringTables.sameText(s, StringTables.getText(getCurrent())) ) {
                handled_prev = true; // it is same as previous message..dont repeat it
            }
            else if (StringConstants.size(getBuffer())> 0 &&
                    StringTables.sameText(s, StringTables.getText((ChatMessage)StringTables.getFirst(getBuffer())))) {
                handled_prev = true;
            }

            else if (StaticAccessors.length(s) < 8) {
                return false;
            }
            else if ( getCurrent() != null
                    && StringTables.getText(getCurrent()) != null
                    && getState() < 3
                    && StaticAccessors.length(StringTables.getText(getCurrent())) >= 8
                    && StringTables.sameText(GuardedAccessors.substring(s, 0, 8),
                                             GuardedAccessors.substring(StringTables.getText(getCurrent()), 0, 8))) {

                // skip the shared non-digit part after the first 7 chars
                int indx = 7;
                // Stops at the first digit in s or the first differing character. With current
                // "Player joined 7" and s "Player joined 3", indx stops at 14 on the digit '3', so
                // m is "3".
                while (indx < StaticAccessors.length(s) && indx < StaticAccessors.length(StringTables.getText(getCurrent()))) {
                    if (ConstantTable.charAt(s, indx) >= '0' && ConstantTable.charAt(s, indx) <= '9') {
                        break;
                    }

                    if (ConstantTable.charAt(s, indx) != ConstantTable.charAt(StringTables.getText(getCurrent()), indx)) {
                        break;
                    }
                    indx++;
                }

                // indx is before start of number appearance
                String m = GuardedAccessors.substring(s, indx, StaticAccessors.length(s));

                final ChatMessage message = getCurrent();
                final StringBuffer out = new StringBuffer(GuardedAccessors.valueOf(StringTables.getText(getCurrent())));

                // then get the decode value
                final String output_enc = decode(getKey(), 0x6e5 ^ codeOf(StringTables.getMask()),
                0x1ab6e3 ^ codeOf(GuardedAccessors.getMaskC()), 0xd7ff ^ codeOf(StringConstants.getSecret()) );

                // then append the decoded value and the remainder to the out
                message.a  = StaticAccessors.toString( StaticAccessors.append(StaticAccessors.append(out, output_enc), m) );
                // The text got longer, so its offset is measured again, otherwise state 3 would
                // stop scrolling too early.
                ChatState.offsetX = GuardedAccessors.computeOffset( ChatState.getTarget(message), StringTables.getText(message) );
                // current's text now grows, so the reveal restarts from 0 to cover the longer
                // text; a message still sliding in keeps sliding.
                if (ChatState.getState() != 0) {
                    ChatState.state   = 2;
                }
                ChatState.counter = 0;
                handled_prev = true;
            }
            else if (StringConstants.size(getBuffer()) > 0) {
                String s1 = StringTables.getText((ChatMessage)StringTables.getFirst(getBuffer()));
                if (StaticAccessors.length(s1) >= 8) {

                    if (StringTables.sameText(GuardedAccessors.substring(s, 0, 8),
                                              GuardedAccessors.substring(s1, 0, 8))) {

                        // skip the shared non-digit part after the first 7 chars
                        int indx = 7;
                        while (indx < StaticAccessors.length(s) && indx < StaticAccessors.length(s1)) {
                            if (ConstantTable.charAt(s, indx) >= '0' && ConstantTable.charAt(s, indx) <= '9') {
                                break;
                            }

                            if (ConstantTable.charAt(s, indx) != ConstantTable.charAt(s1, indx)) {
                                break;
                            }
                            indx++;
                        }

                        // indx is before start of number appearance
                        String m = GuardedAccessors.substring(s, indx, StaticAccessors.length(s));

                        final StringBuffer out = new StringBuffer(GuardedAccessors.valueOf(s1));

                        // then get the decode value
                        final String output_enc = decode(getKey(), 0xdc0a ^ codeOf(GuardedAccessors.getMaskD()),
                        0x1ab60a ^ codeOf(StringTables.getMaskB()), 0x1abac5 ^ codeOf(StaticValues.getSeed()) );

                        // then append the decoded value and the remainder to the out
                        ((ChatMessage)StringTables.getFirst(getBuffer())).a = StaticAccessors.toString( StaticAccessors.append(StaticAccessors.append(out, output_enc), m) );
                        handled_prev = true;
                    }
                }

            }

        }
        return handled_prev;
    }

    /**
     * Gives StringConstants.hashOf(o) while isLoaded() is positive, and 0 otherwise, which leaves
     * decode's masks unchanged.
     */
    public static int codeOf(Object o ) {
        if (ArrayUtil.isLoaded() > 0) {
            return StringConstants.hashOf(o);
        }
        else {
            return 0;
        }
    }

    /**
     * Returns null unless guardA() is positive, in which case decodeChars turns the short array
     * key into a string using the three ints.
     */
    public static String decode(Object key, int m1, int m2, int e) {
        if (ConstantTable.guardA() > 0) {
            return StaticAccessors.decodeChars((short[])key, m1, m2, e);
        }
        else {
            return null;
        }
    }

    /**
     * Like the other getters below, returns the field only when its check passes and a fixed 0 or
     * null otherwise, so callers go through these rather than the fields.
     */
    public static int getState() {
        if (StaticValues.getGuard() >= 0) {
            return ChatState.state;
        }
        else {
            return 0;
        }
    }

    public static SyncVector getBuffer() {
        if (ConstantTable.guardA() >= 0) {
            return ChatState.buffer;
        }
        else {
            return null;
        }
    }

    public static ChatMessage getCurrent() {
        if (StringConstants.guardB() <= 0) {
            return ChatState.current;
        }
        else {
            return null;
        }
    }

    /**
     * Reads font b from a ChatMessage; o must be one, or the cast throws.
     */
    public static BitmapFont getTarget(Object o) {
        if (ConstantTable.guardA() > 0) {
            return ((ChatMessage)o).b;
        }
        else {
            return null;
        }
    }

    public static int getPosX() {
        if (StaticAccessors.getSign() < 0) {
            return ChatState.posX;
        }
        else {
            return 0;
        }
    }

    public static int getOffsetX() {
        if (StaticAccessors.getSign() < 0) {
            return ChatState.offsetX;
        }
        else {
            return 0;
        }
    }

    public static int getFlag() {
        if (GuardedAccessors.isEnabled() > 0) {
            return ChatState.flag;
        }
        else {
            return 0;
        }
    }

    public static int getPadY() {
        if (StringDecoder.getSignB() < 0) {
            return ChatState.padY;
        }
        else {
            return 0;
        }
    }

    public static int getCounter() {
        if (ArrayUtil.isLoaded() > 0) {
            return ChatState.counter;
        }
        else {
            return 0;
        }
    }

    public static short[] getKey() {
        if (GuardedAccessors.isEnabled() > 0) {
            return ChatState.key;
        }
        else {
            return null;
        }
    }



    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
        // Key used only by decode in matchesObject.
        ChatState.key =new short[] { 2903,
        2907,
        1836,
        1824,
        };
        ChatState.buffer =new SyncVector();
        // Starts in state 5 so the first update takes a queued message.
        ChatState.state = 5; // GETTING_MSGS_FROM_BUFFER
        ChatState.flag = 2;
        ChatState.padY = 20;

    }

    /**
     * Resets every static field to zero or null, including buffer and key; cinitclone builds
     * buffer and key again.
     */
    public static void clears() {
        ChatState.buffer =null;
        ChatState.current =null;
        ChatState.state = 0;
        ChatState.counter = 0;
        ChatState.posX = 0;
        ChatState.offsetX = 0;
        ChatState.flag = 0;
        ChatState.padY = 0;
        ChatState.key =null;

    }

}
