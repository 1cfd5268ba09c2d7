/*
 * Shows chat messages one at a time in a strip that each one slides into, holds in, then scrolls
 * out of. addMessage and addMessageFrom queue new text in the shared screen vector unless
 * isAutoComplete reports it as a repeat or merges it into the shown or queued message. update must
 * be called once per frame and advances a five-stage machine that moves posY, the text's x
 * position. draw paints the current message at posY inside a frame whose left edge is flag.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class ChatManager {
    private static SynchronizedVector screen;
    private static ChatMessage currentMessage;
    private static int stage;
    private static int counter;
    /**
     * X coordinate passed to drawString for the current message, starting at Lists.getHeight()
     * when a message begins.
     */
    private static int posY;
    /**
     * Pixel width of the current message's text, used to tell when its right end has scrolled past
     * the left edge.
     */
    private static int shift;
    /**
     * Left edge that sliding text settles at; draw overwrites it in compact mode so the target
     * follows the box.
     */
    private static int flag;
    private static int padding;
    private static short[] keyTable;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
        // Passed to decodeChars to build the joiner that tryAutoComplete puts between merged
        // texts.
        keyTable = new short[]{2903, 2907, 1836, 1824};
        screen = new SynchronizedVector();
        // Starting at stage 5 lets the first update pick up any queued message.
        stage = 5;
        flag = 2;
        padding = 20;
    }

    // Stages: 0 slides the message in, 2 holds it, 3 scrolls it out, 4 pauses, 5 takes the next queued message
    public static void update() {
        if (getStage() == 0) {
            // Eases in by a third of the remaining gap per call, but integer division stops moving
            // once the gap is under 3, so the check below snaps it instead. With flag 2 and posY
            // 128: 86, 58, 40, 28, 20, 14, 10, 8, 6, 5, 4, then 4 - 2 < 3 sets posY to 4 and stage
            // 2.
            posY = getPosY() + (getFlag() - getPosY()) / 3;
            if (posY - getFlag() < 3) {
                posY = getFlag() + 2;
                stage = 2;
                counter = 0;
            }
        } else if (getStage() == 2) {
            counter = getCounter() + 1;
            // The hold ends on the first call after counter exceeds GameUtil.getCount of the
            // message.
            if (counter > GameUtil.getCount(getCurrentMessage())) {
                stage = 3;
                counter = 0;
            }
        } else if (getStage() == 3) {
            // Moves 6 per call once the text's right end is more than 20 pixels inside flag +
            // Lists.getHeight(), and only 2 before that. With shift 100, flag 2 and height 128,
            // the step is 2 while posY >= 10 and 6 afterwards, until posY + 100 < 2.
            if (getPosY() + getShift() < getFlag() + Lists.getHeight() - 20) {
                posY = getPosY() - 6;
            } else {
                posY = getPosY() - 2;
            }
            if (getPosY() + getShift() < getFlag()) {
                stage = 4;
                counter = 0;
            }
        } else if (getStage() == 4) {
            counter = getCounter() + 1;
            // Counter must reach 11, so the pause lasts 11 calls.
            if (counter > 10) {
                stage = 5;
                counter = 0;
            }
        } else if (getStage() == 5) {
            if (ObfuscatedHelpers.size(getScreen()) > 0) {
                ChatMessage messageToShow = (ChatMessage) GameUtil.getElementAt(getScreen());
                // Everything else in the queue is discarded once one message is taken.
                StringDecoder.setSize(getScreen(), 0);
                // A message whose text matches the one just shown is dropped and the stage stays
                // 5, so the next call looks at the queue again.
                if (getCurrentMessage() == null || !StringDecoder.matches(StringDecoder.getText(messageToShow),
                        StringDecoder.getText(getCurrentMessage()))) {
                    currentMessage = messageToShow;
                    shift = GuardedAccessors.stringWidth(getFontFrom(messageToShow), StringDecoder.getText(getCurrentMessage()));
                    counter = 0;
                    stage = 0;
                    posY = Lists.getHeight();
                }
            } else {
                // With an empty queue the last message is released, which also stops draw from
                // painting.
                currentMessage = null;
            }
        }
    }

    public static void addMessage(String textToAdd) {
        // Text that isAutoComplete repeats or merges is never queued.
        if (!isAutoComplete(textToAdd)) {
            if (Lists.getHeight() == 128) {
                flag = 1;
            }
            // When the queue holds more than 10 entries it is emptied before the new one goes in.
            if (ObfuscatedHelpers.size(getScreen()) > 10) {
                StringDecoder.setSize(getScreen(), 0);
            }
            // Uses the default font and a delay of 20 from the one-argument ChatMessage
            // constructor.
            GameData.addElement(getScreen(), new ChatMessage(textToAdd));
        }
    }

    public static void addMessageFrom(String textToAdd, int delay, BitmapFont sender) {
        if (!(isAutoComplete(textToAdd))) {
            if (Lists.getHeight() == 128) {
                flag = 1;
            }
            if (ObfuscatedHelpers.size(getScreen()) > 10) {
                StringDecoder.setSize(getScreen(), 0);
            }
            // Same as addMessage, but the message carries the given font and delay.
            GameData.addElement(getScreen(), new ChatMessage(textToAdd, sender, delay));
        }
    }

    public static void draw(ScaledGraphics g) {
        int x = getFlag();
        int y = Lists.getWidth() - 23;
        int h = Lists.getHeight();
        // Compact mode picks a fixed left edge of 130 with width height - 260 on screens of height
        // 450 or more, or 80 with width height - 170 otherwise, and moves the strip 60 up from
        // Lists.getWidth().
        if (StringDecoder.isCompact()) {
            if (Lists.getHeight() >= 450) {
                x = 130;
                h = Lists.getHeight() - 260;
            } else {
                x = 80;
                h = Lists.getHeight() - 160 - 10;
            }
            y = Lists.getWidth();
            // Keeps the slide target 2 pixels inside the compact box.
            flag = x + 2;
            y -= 60;
        }
        // Nothing is drawn while a selection exists whose getFontA result is non-null.
        if (getCurrentMessage() != null && (MathUtil.getSelection() == null
                || ObfuscatedHelpers.getFontA(MathUtil.getSelection()) == null)) {
            GuardedAccessors.drawFrame(g, 0, 0, Lists.getHeight(), Lists.getWidth());
            if (StringDecoder.isCompact()) {
                GuardedAccessors.drawTextBox(x, y - 4, h + 10, getPadding() + 8, g);
            } else {
                GameData.clip(g, 0);
                StringDecoder.drawBorder(g, x - 2, y, h + 2, getPadding());
            }
            GuardedAccessors.drawFrame(g, x, y, h, getPadding());
            // The text is drawn at the animated x posY and 3 pixels below the box top.
            GameUtil.drawString(getFontFrom(getCurrentMessage()), g, StringDecoder.getText(getCurrentMessage()),
                    getPosY(), y + 3, 0);
        }
    }

    public static boolean isIdle() {
        // True only when no message is waiting and the machine is at the stage that takes the next
        // one.
        return getStage() == 5 && ObfuscatedHelpers.size(getScreen()) == 0;
    }

    // Returns true when the text repeats or continues the shown or the queued message
    private static boolean tryAutoComplete(String textToAdd) {
        // An exact repeat of the shown or the first queued message is swallowed.
        if (getCurrentMessage() != null && StringDecoder.getText(getCurrentMessage()) != null && StringDecoder.matches(textToAdd, StringDecoder.getText(getCurrentMessage()))) {
            return true;
        } else if (ObfuscatedHelpers.size(getScreen()) > 0 && StringDecoder.matches(textToAdd, StringDecoder.getText((ChatMessage) StringDecoder.getElement(getScreen())))) {
            return true;
        } else if (GameData.length(textToAdd) < 8) {
            return false;
        }
        int i = 7;
        // Merging into the shown message is allowed only before it starts scrolling out and when
        // both texts share their first 8 characters.
        if (getCurrentMessage() != null && StringDecoder.getText(getCurrentMessage()) != null
                && getStage() < 3
                && GameData.length(StringDecoder.getText(getCurrentMessage())) >= 8
                && StringDecoder.matches(GuardedAccessors.substring(textToAdd, 0, 8), GuardedAccessors.substring(StringDecoder.getText(getCurrentMessage()), 0, 8))) {
            // Stops at the first digit, the first difference, or the end of either text, starting
            // at index 7. For "Picked up 3 coins" shown and "Picked up 5 gems" new, it stops at
            // the digit 5 at index 10.
            for (i = 7; i < GameData.length(textToAdd) && i < GameData.length(StringDecoder.getText(getCurrentMessage()))
                    && (GameUtil.charAt(textToAdd, i) < '0' || GameUtil.charAt(textToAdd, i) > '9')
                    && GameUtil.charAt(textToAdd, i) == GameUtil.charAt(StringDecoder.getText(getCurrentMessage()), i)
                    ; i++) {
                // Empty cycle
            }
            // The new text from that index on, "5 gems" in the example, is appended after the
            // decoded joiner.
            String midPart = GuardedAccessors.substring(textToAdd, i, GameData.length(textToAdd));
            ChatMessage current = getCurrentMessage();
            StringBuffer stringBuffer = new StringBuffer(GuardedAccessors.toBuffer(StringDecoder.getText(getCurrentMessage())));
            short[] encoded = getKeyTable();
            int keyC = 0xd7ff ^ toHash(ObfuscatedHelpers.getKeyF());
            current.text = GameData.toText(GameData.append(GameData.append(stringBuffer,
                    decodeChars(encoded, 0x6e5 ^ toHash(StringDecoder.getKeyA()), 0x1ab6e3 ^ toHash(GuardedAccessors.getKeyD()), keyC)), midPart));
            // The width is recomputed so stage 3 scrolls the longer text fully out.
            shift = GuardedAccessors.stringWidth(getFontFrom(current), StringDecoder.getText(current));
            // Returns to the hold stage with the counter reset, so the extended message is held
            // for its full time again; a message still sliding in keeps sliding.
            if (getStage() != 0) {
                stage = 2;
            }
            counter = 0;
            return true;
        } else {
            // Otherwise the same prefix merge is tried against the first queued message, which
            // needs no stage or width update as it is not shown yet.
            if (ObfuscatedHelpers.size(getScreen()) > 0) {
                String text1 = StringDecoder.getText((ChatMessage) StringDecoder.getElement(getScreen()));
                if (GameData.length(text1) >= 8
                        && StringDecoder.matches(GuardedAccessors.substring(textToAdd, 0, 8), GuardedAccessors.substring(text1, 0, 8))) {
                    for (i = 7; i < GameData.length(textToAdd) && i < GameData.length(text1)
                            && (GameUtil.charAt(textToAdd, i) < '0' || GameUtil.charAt(textToAdd, i) > '9')
                            && GameUtil.charAt(textToAdd, i) == GameUtil.charAt(text1, i)
                            ; i++) {
                        // Empty cycle
                    }
                    String midPart = GuardedAccessors.substring(textToAdd, i, GameData.length(textToAdd));
                    StringBuffer stringBuffer = new StringBuffer(GuardedAccessors.toBuffer(text1));
                    short[] encoded = getKeyTable();
                    int keyC = 0x1abac5 ^ toHash(Lists.getKeyB());
                    ((ChatMessage) StringDecoder.getElement(getScreen())).text = GameData.toText(GameData.append(GameData.append(stringBuffer,
                            decodeChars(encoded, 0xdc0a ^ toHash(GuardedAccessors.getKeyE()), 0x1ab60a ^ toHash(StringDecoder.getKeyC()), keyC)), midPart));
                    return true;
                }
            }
        }
        return false;
    }

    public static int getCounter() {
        // Each getter below returns its field only while its guard call passes, otherwise 0 or
        // null.
        return MathUtil.getThreshold() > 0 ? counter : 0;
    }

    public static SynchronizedVector getScreen() {
        return GameUtil.getActiveFlag() >= 0 ? screen : null;
    }

    public static int getPadding() {
        return Crypto.getOffsetY() < 0 ? padding : 0;
    }

    public static int getFlag() {
        return GuardedAccessors.getGuard() > 0 ? flag : 0;
    }

    public static BitmapFont getFontFrom(Object chatMessage) {
        return GameUtil.getActiveFlag() > 0 ? ((ChatMessage) chatMessage).sender : null;
    }

    public static ChatMessage getCurrentMessage() {
        return ObfuscatedHelpers.getFlagCount() <= 0 ? currentMessage : null;
    }

    public static int getStage() {
        return Lists.getCount() >= 0 ? stage : 0;
    }

    public static int getPosY() {
        return GameData.getStateA() < 0 ? posY : 0;
    }

    public static int getShift() {
        return GameData.getStateA() < 0 ? shift : 0;
    }

    public static int toHash(Object value) {
        return MathUtil.getThreshold() > 0 ? ObfuscatedHelpers.hashOf(value) : 0;
    }

    public static short[] getKeyTable() {
        return GuardedAccessors.getGuard() > 0 ? keyTable : null;
    }

    public static String decodeChars(Object table, int keyA, int keyB, int keyC) {
        return GameUtil.getActiveFlag() > 0 ? GameData.decodeShorts((short[]) table, keyA, keyB, keyC) : null;
    }

    public static boolean isAutoComplete(Object arg) {
        // Calls with non-positive GuardedAccessors.getGuard() report no match, so the text is
        // queued.
        return GuardedAccessors.getGuard() > 0 ? tryAutoComplete((String) arg) : false;
    }

    /**
     * Resets every static field to null or zero, replacing the values set by cinitclone.
     */
    public static void clears() {
        screen = null;
        currentMessage = null;
        stage = 0;
        counter = 0;
        posY = 0;
        shift = 0;
        flag = 0;
        padding = 0;
        keyTable = null;
    }
}
