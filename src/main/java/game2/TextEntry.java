/*
 * Implements a single-line text field for a MIDP game. It keeps the typed string, a caret index
 * and a horizontal scroll offset, and turns keypad presses into letters by multi-tap, while a full
 * keyboard types characters directly. handleKey and appendChar edit buffer and caret, then call
 * rebuildText to refresh the masked copy used in mode 2 and updateScroll to keep the caret in
 * view. paint and paintOverlay draw the text and a blinking caret. tick counts down the multi-tap
 * window and the caret hold, and opens the editor when the pointer is inside the field. Static key
 * tables and timing values are filled by the static initializer before any instance exists, and
 * show can hand the text to a full-screen TextBox instead.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import game2.main.StringUtil;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextEntry implements CommandListener2 {
    /**
     * Key code that cycles keyIndex instead of typing; cinitclone sets it to 11. tick keeps
     * keyIndex 1 in force when lastKey still equals this code.
     */
    private static int clearKey;
    /**
     * Set when a letter key arrives on a device without a full keyboard. The same moment writes a
     * setting with value 1, and the constructor sets this flag again whenever that setting reads
     * back as 1.
     */
    public static boolean active;
    /**
     * Index into lengths that picks the multi-tap window; with step 2 the window is lengths[2] =
     * 11 ticks.
     */
    private static int step;
    /**
     * Tick counts for the multi-tap window, selected by step.
     */
    private static int[] lengths;
    /**
     * Height in pixels of the caret bar. It is 0 until a TextEntry is built, then each constructor
     * sets it to font height plus one, shared by all instances.
     */
    private static int indexBase;
    /**
     * Twelve per-key letter sets used in mode 0, indexed by keyCode - 48 after * and # are
     * remapped to 58 and 59.
     */
    private static String[] labels;
    /**
     * Per-key letter sets used instead of labels in modes 2 and 3, indexed the same way.
     */
    private static String[] altLabels;
    /**
     * Source array for every decode call in this class, so cinitclone fills it before any label is
     * decoded.
     */
    private static short[] shortTable;
    /**
     * The real text; caret and every substring call index into it, also in mode 2.
     */
    private String buffer = ConstantAccessor.emptyString();
    /**
     * Masked copy of buffer, rebuilt only in mode 2 and shown in place of buffer there.
     */
    private String prevText = ConstantAccessor.emptyString();
    /**
     * The string last chosen for measuring and drawing: prevText in mode 2, buffer otherwise, or
     * the placeholder when that is empty during painting.
     */
    private String hint = ConstantAccessor.emptyString();
    /**
     * 0 uses labels, 1 accepts digits only, 2 masks the text and uses altLabels, 3 uses altLabels
     * and lets appendChar add only ASCII letters and digits.
     */
    private int mode;
    /**
     * Insertion index into buffer, from 0 to its length.
     */
    private int caret = 0;
    /**
     * Counts tick calls; paint uses it to blink the caret.
     */
    private int tick = 0;
    private int maxLength = 500;
    private int scrollOffset = 0;
    /**
     * -1984 marks "no key to repeat", so the next keypad press starts a new letter.
     */
    private int lastKey = -1984;
    /**
     * Ticks left in which pressing the same key again replaces the last letter. While it is above
     * 0 the caret is hidden, and in mode 2 the last letter stays readable.
     */
    private int pendingCount = 0;
    /**
     * Position of the current letter within its key's letter set.
     */
    private int repeatCount = 0;
    /**
     * Ticks during which the caret stays drawn without blinking, restarted at 10 on each caret
     * move.
     */
    private int repeatTimer;
    /**
     * Case state from 0 to 3, stepped by the clear key; 0 gives lower case, 1 and 2 upper case,
     * and 3 the last character of the key's set.
     */
    private int keyIndex;
    public int offsetX;
    public int offsetY;
    public int scrollY;
    public int dirtyMark;
    /**
     * Cleared by tick when a pointer press falls outside the field.
     */
    public boolean needsRepaint;
    public String prefix = ConstantAccessor.emptyString();
    public String suffix = ConstantAccessor.emptyString();
    public boolean visible;
    public String label;
    /**
     * Actor made in the constructor with this entry and event 1000, the event that handleEvent
     * reacts to.
     */
    public Actor timer;

    /**
     * Returns buffer through getBuffer, which is the real text even in mode 2, not the masked
     * copy.
     */
    public String getText() {
        return getBuffer(this);
    }

    /**
     * Moves editing to a full-screen TextBox titled by StringUtil.getTitle, holding the current
     * text, limited to maxLength and carrying two commands.
     */
    public void show() {
        // Opens with an empty string and constraint 0 (ANY); the real text is inserted only after
        // the constraints for this mode are set.
        TextBox box = new TextBox(StringUtil.getTitle(this), ConstantAccessor.emptyString(), TextEntry.getMaxLength(this), 0);
        TextEntry.addCommandTo(box, new Command(ResourceStrings.okLabel(), 4, 0));
        short[] table = TextEntry.getShortTable();
        int mask = TextEntry.decodeInt(Levels.backLabelMask());
        // Second command of type 3 (CANCEL in MIDP). Its label is decoded from shortTable, with
        // offset, length and key each made by XOR-ing a constant with a decodeInt result.
        TextEntry.addCommandTo(box, new Command(TextEntry.decodeViaStringUtil(table, 0x1ABEE2 ^ TextEntry.decodeInt(StringUtil.backLabelOffset()), 0x1AAF7A ^ TextEntry.decodeInt(ConstantAccessor.backLabelLength()), 0x1AB303 ^ mask), 3, 0));
        // EditorListener receives both this entry and the box, so command presses can work on
        // either.
        TextEntry.setListenerOf(box, new EditorListener(this, box));
        try {
            // Mode 2 maps to 65536 (PASSWORD) and mode 1 to 2 (NUMERIC); every other mode keeps
            // ANY. An exception here is only reported, and the box is still shown.
            if(TextEntry.getMode(this) == 2) {
                TextEntry.setConstraintsOf(box, 65536);
            }
            else if(TextEntry.getMode(this) == 1) {
                TextEntry.setConstraintsOf(box, 2);
            }
            else {
                TextEntry.setConstraintsOf(box, 0);
            }
        }
        catch(Exception error) {
            StringUtil.reportError(error);
        }

        // MIDP checks the text given to setString against the box's constraints and size at that
        // moment, which is why this follows setConstraintsOf.
        TextEntry.setStringOf(box, TextEntry.getBuffer(this));
        TextEntry.setMaxSizeOf(box, TextEntry.getMaxLength(this));
        // Shows the box on the MIDlet's Display and replaces the screen that was current.
        TextEntry.setCurrentOn(TextEntry.getDisplayOf(Platform.getMidlet()), box);
    }

    @Override
    public void handleEvent(int event, Object arg) {
        // Event 1000 is the number the constructor hands to its Actor; any other event is ignored.
        switch(event) {
            case 1000:
            {
                ConstantAccessors.closeEditor(this);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Replaces the whole text: resets the multi-tap state, rebuilds the masked copy, puts the
     * caret after the last character and rescrolls. A null argument leaves everything unchanged.
     */
    public void setText(String txt) {
        if(txt != null) {
            this.lastKey = -1984;
            this.pendingCount = 0;
            this.repeatCount = 0;
            this.buffer = txt;
            this.hint = txt;
            TextEntry.rebuildTextOf(this);
            // Caret goes to the end, e.g. "abc" gives caret 3, so further typing appends.
            this.caret = StringUtil.length(txt);
            TextEntry.updateScrollOf(this);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMode(int v) {
        this.mode = v;
    }

    /**
     * Resets every static field to its default value. The tables read by handleKey and the decode
     * calls are null until cinitclone runs again.
     */
    public static void clears() {
        TextEntry.clearKey = 0;
        TextEntry.active = false;
        TextEntry.step = 0;
        TextEntry.lengths = null;
        TextEntry.indexBase = 0;
        TextEntry.labels = null;
        TextEntry.altLabels = null;
        TextEntry.shortTable = null;
    }

    /**
     * True only for the ASCII ranges 48-57, 65-90 and 97-122, that is '0'-'9', 'A'-'Z' and
     * 'a'-'z'.
     */
    public static boolean isAlphanumeric(char c) {
        return c >= 48 && c <= 57 ? true : c >= 65 && c <= 90 ? true : c < 97 || c > 122 ? false : true;
    }

    /**
     * Turns one key code into an edit. It returns false after full-keyboard characters, the clear
     * key, caret moves that actually happen and key 19. It returns true for keypad digits, the
     * close keys and any key it does not use.
     */
    public boolean handleKey(int keyCode) {
        boolean handled;
        // Codes 8, -8 and 204 skip every other branch and close the editor.
        if(keyCode != 8 && keyCode != -8 && keyCode != 204) {
            // Codes 65-122 without a full keyboard set active and store the setting that the
            // constructor reads back; handling of the key then continues below.
            if(keyCode >= 65 && keyCode <= 122 && !ConstantAccessor.hasFullKeyboard()) {
                TextEntry.active = true;
                short[] table = TextEntry.getShortTable();
                int mask = TextEntry.decodeInt(Platform.flagWriteMask());
                StringUtil.writeSetting(TextEntry.decodeViaResourceStrings(table, 0x1ABD03 ^ TextEntry.decodeInt(ConstantAccessor.flagWriteOffset()), 0x1AA7A7 ^ TextEntry.decodeInt(StringHelper.flagWriteLength()), 0x1AAC79 ^ mask), 1);
            }

            if(ConstantAccessor.hasFullKeyboard()) {
                if(keyCode == 45) {
                    // a second '-' right after the first turns it into '_'
                    if(keyCode == TextEntry.getLastKey(this) && TextEntry.getPendingCount(this) < TextEntry.getLengths()[TextEntry.getStep()]) {
                        // Rebuilds the text with the character before the caret replaced by '_'.
                        // The caret does not move, because the length is unchanged.
                        String text = StringUtil.bufferToString(Levels.appendChar(new StringBuffer(ConstantAccessors.stringValueOf(ConstantAccessors.substring(TextEntry.getBuffer(this), 0, TextEntry.getCaret(this) - 1))), '_'));
                        if(TextEntry.getCaret(this) < StringUtil.length(TextEntry.getBuffer(this))) {
                            text = StringUtil.bufferToString(StringUtil.appendString(new StringBuffer(ConstantAccessors.stringValueOf(text)), ConstantAccessors.substring(TextEntry.getBuffer(this), TextEntry.getCaret(this), StringUtil.length(TextEntry.getBuffer(this)))));
                        }

                        this.buffer = text;
                        this.hint = TextEntry.getBuffer(this);
                        TextEntry.rebuildTextOf(this);
                        TextEntry.updateScrollOf(this);
                        // Resetting lastKey means a third '-' is typed as a new '-' instead of
                        // toggling again.
                        this.lastKey = -1984;
                        return false;
                    }

                    // Remembers the '-' so the next key can be checked against it; the '-' itself
                    // is still inserted just below.
                    this.lastKey = 45;
                }

                // Printable codes from 32 upward are inserted at the caret as they are; codes
                // below 32 fall through to the keypad handling.
                if(keyCode >= 32) {
                    if(keyCode != 45) {
                        this.lastKey = -1984;
                    }

                    TextEntry.appendCharTo(this, keyCode);
                    return false;
                }
            }

            if(keyCode == TextEntry.getClearKey()) {
                // cycles the letter case / digit mode
                this.keyIndex = TextEntry.getKeyIndex(this) + 1;
                // Wraps after 3, so four presses of the clear key return to keyIndex 0.
                if(TextEntry.getKeyIndex(this) > 3) {
                    this.keyIndex = 0;
                }

                // pendingCount 1 makes the next tick end the window, and lastKey equal to clearKey
                // keeps keyIndex 1 alive through that tick.
                this.pendingCount = 1;
                this.lastKey = keyCode;
                handled = false;
            }
            else {
                // '*' (42) and '#' (35) become 58 and 59, so the range check below covers twelve
                // keys and they index labels at 10 and 11.
                if(keyCode == 42) {
                    keyCode = 58;
                }

                if(keyCode == 35) {
                    keyCode = 59;
                }

                if(keyCode >= 48 && keyCode <= 59) {
                    // Mode 1 inserts the key code itself as a character; modes 0, 2 and 3 go to
                    // multi-tap; any other mode ignores keypad digits.
                    if(TextEntry.getMode(this) != 0 && TextEntry.getMode(this) != 2 && TextEntry.getMode(this) != 3) {
                        if(TextEntry.getMode(this) == 1) {
                            TextEntry.appendCharTo(this, keyCode);
                            this.pendingCount = 1;
                        }
                    }
                    else {
                        // Mode 0 takes its letters from labels, modes 2 and 3 from altLabels.
                        String[] keys = TextEntry.getMode(this) != 2 && TextEntry.getMode(this) != 3 ? TextEntry.getLabels() : TextEntry.getAltLabels();
                        if(keyCode == TextEntry.getLastKey(this)) {
                            // same key again: replace the last letter with the key's next one
                            this.repeatCount = (TextEntry.getRepeatCount(this) + 1) % StringUtil.length(keys[keyCode - 48]);
                            // Example: with a four-letter set, pressing the key five times gives
                            // repeatCount 0, 1, 2, 3 and then 0 again, wrapping to the first
                            // letter.
                            char letter = Levels.charAt(keys[keyCode - 48], TextEntry.getRepeatCount(this));
                            char typed;
                            if(TextEntry.getKeyIndex(this) == 0) {
                                typed = Platform.toLowerCase(letter);
                            }
                            else if(TextEntry.getKeyIndex(this) == 1) {
                                typed = ConstantAccessors.toUpperCase(letter);
                            }
                            else if(TextEntry.getKeyIndex(this) == 2) {
                                typed = ConstantAccessors.toUpperCase(letter);
                            }
                            else {
                                // keyIndex 3 ignores repeatCount and always takes the last
                                // character of the key's set.
                                typed = Levels.charAt(keys[keyCode - 48], StringUtil.length(keys[keyCode - 48]) - 1);
                            }

                            // Replaces the character just before the caret instead of inserting,
                            // so the caret stays put and maxLength is not checked.
                            String head = StringUtil.bufferToString(Levels.appendChar(new StringBuffer(ConstantAccessors.stringValueOf(ConstantAccessors.substring(TextEntry.getBuffer(this), 0, TextEntry.getCaret(this) - 1))), typed));
                            String text = head;
                            if(TextEntry.getCaret(this) < StringUtil.length(TextEntry.getBuffer(this))) {
                                text = StringUtil.bufferToString(StringUtil.appendString(new StringBuffer(ConstantAccessors.stringValueOf(head)), ConstantAccessors.substring(TextEntry.getBuffer(this), TextEntry.getCaret(this), StringUtil.length(TextEntry.getBuffer(this)))));
                            }

                            this.buffer = text;
                            // Each repeat restarts the window at lengths[step], 11 ticks with the
                            // initial step.
                            this.pendingCount = TextEntry.getLengths()[TextEntry.getStep()];
                            TextEntry.rebuildTextOf(this);
                        }
                        else if(StringUtil.length(TextEntry.getBuffer(this)) < TextEntry.getMaxLength(this)) {
                            // Upper case from keyIndex 1 applies to one letter: it drops back to
                            // lower case when a new letter follows one still being picked.
                            if(TextEntry.getKeyIndex(this) == 1 && TextEntry.getLastKey(this) != -1984) {
                                this.keyIndex = 0;
                            }

                            // A new letter always starts at the first character of the key's set.
                            this.repeatCount = 0;
                            char letter = Levels.charAt(keys[keyCode - 48], TextEntry.getRepeatCount(this));
                            char typed;
                            if(TextEntry.getKeyIndex(this) == 0) {
                                typed = Platform.toLowerCase(letter);
                            }
                            else if(TextEntry.getKeyIndex(this) == 1) {
                                typed = ConstantAccessors.toUpperCase(letter);
                            }
                            else if(TextEntry.getKeyIndex(this) == 2) {
                                typed = ConstantAccessors.toUpperCase(letter);
                            }
                            else {
                                typed = Levels.charAt(keys[keyCode - 48], StringUtil.length(keys[keyCode - 48]) - 1);
                            }

                            // Inserts at the caret (prefix 0..caret) instead of replacing.
                            // Example: buffer "ab", caret 2, a key whose set starts with 'd' gives
                            // "abd" and caret 3.
                            String head = StringUtil.bufferToString(Levels.appendChar(new StringBuffer(ConstantAccessors.stringValueOf(ConstantAccessors.substring(TextEntry.getBuffer(this), 0, TextEntry.getCaret(this)))), typed));
                            String text = head;
                            if(TextEntry.getCaret(this) < StringUtil.length(TextEntry.getBuffer(this))) {
                                text = StringUtil.bufferToString(StringUtil.appendString(new StringBuffer(ConstantAccessors.stringValueOf(head)), ConstantAccessors.substring(TextEntry.getBuffer(this), TextEntry.getCaret(this), StringUtil.length(TextEntry.getBuffer(this)))));
                            }

                            this.buffer = text;
                            this.pendingCount = TextEntry.getLengths()[TextEntry.getStep()];
                            // The caret moves past the new letter, and lastKey is stored so that a
                            // second press of the same key within the window changes this letter.
                            this.caret = TextEntry.getCaret(this) + 1;
                            TextEntry.rebuildTextOf(this);
                            TextEntry.updateScrollOf(this);
                            this.lastKey = keyCode;
                        }
                        else {
                            // Buffer is full: the key is dropped and lastKey cleared, so a later
                            // press cannot replace the last letter.
                            this.lastKey = -1984;
                        }
                    }
                }
                else {
                    // Any other key ends the multi-tap letter at once.
                    this.repeatCount = 0;
                    this.lastKey = -1984;
                    // Code 14 moves the caret left and 15 moves it right. At either end nothing
                    // moves, and the method goes on to return true.
                    if(keyCode == 14) {
                        if(TextEntry.getCaret(this) > 0) {
                            this.caret = TextEntry.getCaret(this) - 1;
                            TextEntry.updateScrollOf(this);
                            // Holds the caret steady for 10 ticks after a move, so it stays
                            // visible while it travels.
                            this.repeatTimer = 10;
                            return false;
                        }
                    }
                    else if(keyCode == 15) {
                        if(TextEntry.getCaret(this) < StringUtil.length(TextEntry.getBuffer(this))) {
                            this.caret = TextEntry.getCaret(this) + 1;
                            TextEntry.updateScrollOf(this);
                            this.repeatTimer = 10;
                            return false;
                        }
                    }
                    else {
                        // Code 19 closes the editor and reports false.
                        if(keyCode == 19) {
                            ConstantAccessors.closeEditor(this);
                            return false;
                        }

                        // Unused keys are still remembered, so pressing one of them does not count
                        // as a repeat of a letter key.
                        this.lastKey = keyCode;
                    }
                }

                handled = true;
            }
        }
        else {
            // Close keys reach this branch directly, without touching text or caret.
            ConstantAccessors.closeEditor(this);
            handled = true;
        }

        return handled;
    }

    /**
     * Inserts one character at the caret and advances it. In modes 2 and 3 only ASCII letters and
     * digits are accepted. The character is dropped once buffer has reached maxLength.
     */
    private void appendChar(int c) {
        if(TextEntry.getMode(this) != 2 && TextEntry.getMode(this) != 3 || c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122) {
            if(StringUtil.length(TextEntry.getBuffer(this)) >= TextEntry.getMaxLength(this)) {
                return;
            }

            StringBuffer bs = Levels.appendChar(new StringBuffer(ConstantAccessors.stringValueOf(ConstantAccessors.substring(TextEntry.getBuffer(this), 0, TextEntry.getCaret(this)))), ((char)c));
            String head = StringUtil.bufferToString(bs);
            String text = head;
            if(TextEntry.getCaret(this) < StringUtil.length(TextEntry.getBuffer(this))) {
                // Appends the part after the caret only when the caret is not at the end. Example:
                // "ace" with caret 1 and 'b' gives "a"+"b"+"ce" = "abce".
                text = StringUtil.bufferToString(StringUtil.appendString(new StringBuffer(ConstantAccessors.stringValueOf(head)), ConstantAccessors.substring(TextEntry.getBuffer(this), TextEntry.getCaret(this), StringUtil.length(TextEntry.getBuffer(this)))));
            }

            this.buffer = text;
            this.caret = TextEntry.getCaret(this) + 1;
            TextEntry.rebuildTextOf(this);
            TextEntry.updateScrollOf(this);
        }
    }

    /**
     * Removes the character before the caret and moves the caret back by one. At caret 0 or with
     * an empty buffer nothing changes.
     */
    public void deleteChar() {
        if(TextEntry.getCaret(this) > 0 && StringUtil.length(TextEntry.getBuffer(this)) > 0) {
            this.buffer = StringUtil.bufferToString(StringUtil.appendString(new StringBuffer(ConstantAccessors.stringValueOf(ConstantAccessors.substring(TextEntry.getBuffer(this), 0, TextEntry.getCaret(this) - 1))), ConstantAccessors.substring(TextEntry.getBuffer(this), TextEntry.getCaret(this), StringUtil.length(TextEntry.getBuffer(this)))));
            this.caret = TextEntry.getCaret(this) - 1;
            // Clearing lastKey stops the next keypad press from replacing a letter that was just
            // deleted.
            this.lastKey = -1984;
            TextEntry.updateScrollOf(this);
            TextEntry.rebuildTextOf(this);
        }
    }

    /**
     * Adjusts scrollOffset, the leftward shift of the text in pixels, so the text fills the field
     * and the caret stays visible. Widths are measured on hint, which is the masked copy in mode
     * 2.
     */
    private void updateScroll() {
        if(TextEntry.getMode(this) == 2) {
            this.hint = TextEntry.getPrevText(this);
        }
        else {
            this.hint = TextEntry.getBuffer(this);
        }

        // When the text is shifted left but its end now sits more than 17 px inside the right
        // edge, it is pulled back. Example: width 100, text 150 px wide, offset -80: 70 < 83, so
        // offset becomes 100 - 10 - 150 = -60 and the text ends at x 90.
        if(TextEntry.getScrollOffset(this) < 0 && ConstantAccessors.stringWidth(StringUtil.getFont(), TextEntry.getHint(this)) + TextEntry.getScrollOffset(this) < Levels.getWidth(this) - 4 - 13) {
            this.scrollOffset = Levels.getWidth(this) - 10 - ConstantAccessors.stringWidth(StringUtil.getFont(), TextEntry.getHint(this));
        }

        // keep the caret inside the visible part of the field
        if(TextEntry.getScrollOffset(this) + ConstantAccessors.stringWidth(StringUtil.getFont(), ConstantAccessors.substring(TextEntry.getHint(this), 0, TextEntry.getCaret(this))) <= 0) {
            // A caret at or left of the visible start is moved to x 40. Example: text before the
            // caret 120 px wide, offset -130: -10 <= 0, so offset becomes -120 + 40 = -80.
            this.scrollOffset = -ConstantAccessors.stringWidth(StringUtil.getFont(), ConstantAccessors.substring(TextEntry.getHint(this), 0, TextEntry.getCaret(this)));
            this.scrollOffset = TextEntry.getScrollOffset(this) + 40;
        }
        else if(TextEntry.getScrollOffset(this) + ConstantAccessors.stringWidth(StringUtil.getFont(), ConstantAccessors.substring(TextEntry.getHint(this), 0, TextEntry.getCaret(this))) >= Levels.getWidth(this) - 12) {
            // A caret within 12 px of the right edge is moved to width - 18. Example: width 100,
            // text before the caret 95 px wide, offset 0: 95 >= 88, so offset becomes 100 - 10 -
            // 95 - 8 = -13 and the caret sits at x 82.
            this.scrollOffset = Levels.getWidth(this) - 10 - ConstantAccessors.stringWidth(StringUtil.getFont(), ConstantAccessors.substring(TextEntry.getHint(this), 0, TextEntry.getCaret(this))) - 8;
        }

        // The text is never shifted right of its start, so short text stays left-aligned.
        if(TextEntry.getScrollOffset(this) > 0) {
            this.scrollOffset = 0;
        }
    }

    /**
     * Only mode 2 keeps prevText; in other modes it is left as it was and paint uses buffer.
     */
    private void rebuildText() {
        if(TextEntry.getMode(this) == 2) {
            // masked text: one hidden character per typed one
            this.prevText = ConstantAccessor.emptyString();
            // Appends one decoded piece per character of buffer, so an empty buffer gives an empty
            // prevText.
            for(int i = 0; i < StringUtil.length(TextEntry.getBuffer(this)); ++i) {
                StringBuffer masked = new StringBuffer(ConstantAccessors.stringValueOf(TextEntry.getPrevText(this)));
                short[] table = TextEntry.getShortTable();
                int mask = TextEntry.decodeInt(Platform.hiddenCharMask());
                this.prevText = StringUtil.bufferToString(StringUtil.appendString(masked, TextEntry.decodeViaResourceStrings(table, 0x1ABABD ^ TextEntry.decodeInt(StringHelper.hiddenCharOffset()), 0x1ABAE0 ^ TextEntry.decodeInt(ConstantAccessors.hiddenCharLength()), 0x1AA784 ^ mask)));
            }

            // the letter still being picked stays readable
            if(TextEntry.getPendingCount(this) > 0 && TextEntry.getCaret(this) > 0) {
                this.prevText = StringUtil.bufferToString(StringUtil.appendString(Levels.appendChar(new StringBuffer(ConstantAccessors.stringValueOf(ConstantAccessors.substring(TextEntry.getPrevText(this), 0, TextEntry.getCaret(this) - 1))), Levels.charAt(TextEntry.getBuffer(this), TextEntry.getCaret(this) - 1)), ConstantAccessors.substring(TextEntry.getPrevText(this), TextEntry.getCaret(this), StringUtil.length(TextEntry.getPrevText(this)))));
            }
        }
    }

    /**
     * Draws the field frame and text, then clips to the inner area and draws the caret there. Text
     * x is field x + scrollOffset + 4, and text y centres the font: (height - fontHeight) / 2 + y.
     */
    public void paint(ScaledPainter g) {
        ConstantAccessors.setClip(g, 0, 0, ConstantAccessor.screenWidth(), ConstantAccessor.screenHeight());
        boolean focused = ConstantAccessor.isFocused(this);
        if(TextEntry.getMode(this) == 2) {
            this.hint = TextEntry.getPrevText(this);
        }
        else {
            this.hint = TextEntry.getBuffer(this);
        }

        // Empty text is replaced by the placeholder, so caret positions are then measured on the
        // placeholder.
        if(ResourceStrings.stringEquals(TextEntry.getHint(this), ConstantAccessor.emptyString())) {
            this.hint = Levels.getPlaceholder(this);
        }

        int x = ConstantAccessors.getX(this);
        int y = ResourceStrings.getY(this);
        int width = Levels.getWidth(this);
        int height = StringUtil.getHeight(this);
        int scroll = TextEntry.getScrollOffset(this);
        int textX = ConstantAccessors.getX(this);
        int textY = ResourceStrings.getY(this);
        StringHelper.drawField(g, focused, x, y, width, height, textX + (scroll + 4), (StringUtil.getHeight(this) - ConstantAccessors.fontHeight(StringUtil.getFont())) / 2 + textY, TextEntry.getHint(this));
        // Clips to the field's inner rectangle, inset 3 px on the left and 1 px at the top, so
        // shifted text and caret cannot draw over the frame.
        ConstantAccessors.setClip(g, ConstantAccessors.getX(this) + 3, ResourceStrings.getY(this) + 1, Levels.getWidth(this) - 4, StringUtil.getHeight(this) - 4);
        StringUtil.setColor(g, 0);
        // blinking caret, held steady for a while after it was moved
        if(ConstantAccessor.isFocused(this) && TextEntry.getPendingCount(this) == 0 && (TextEntry.getRepeatTimer(this) > 0 || TextEntry.getTick(this) / 5 % 2 == 0)) {
            // 11184810 is 0xAAAAAA. The blink shows the caret on ticks 0-4, hides it on 5-9, and
            // so on; a positive repeatTimer overrides the blink.
            StringUtil.setColor(g, 11184810);
            // A 1 px wide bar of height indexBase at x + scrollOffset + 4 + width of the text
            // before the caret, centred vertically in the field.
            ResourceStrings.fillRect(g, TextEntry.getScrollOffset(this) + 5 + ConstantAccessors.getX(this) + ConstantAccessors.stringWidth(StringUtil.getFont(), ConstantAccessors.substring(TextEntry.getHint(this), 0, TextEntry.getCaret(this))) - 1, ResourceStrings.getY(this) + (StringUtil.getHeight(this) - TextEntry.getIndexBase()) / 2 + 1, 1, TextEntry.getIndexBase());
        }
    }

    /**
     * Same text and caret as paint, drawn with Platform.drawFieldOverlay. No clip is set and no
     * field height is passed.
     */
    public void paintOverlay(ScaledPainter g) {
        boolean focused = ConstantAccessor.isFocused(this);
        if(TextEntry.getMode(this) == 2) {
            this.hint = TextEntry.getPrevText(this);
        }
        else {
            this.hint = TextEntry.getBuffer(this);
        }

        if(ResourceStrings.stringEquals(TextEntry.getHint(this), ConstantAccessor.emptyString())) {
            this.hint = Levels.getPlaceholder(this);
        }

        int x = ConstantAccessors.getX(this);
        int y = ResourceStrings.getY(this);
        int width = Levels.getWidth(this);
        int scroll = TextEntry.getScrollOffset(this);
        int textX = ConstantAccessors.getX(this);
        int textY = ResourceStrings.getY(this);
        Platform.drawFieldOverlay(g, focused, x, y, width, textX + (scroll + 4), (StringUtil.getHeight(this) - ConstantAccessors.fontHeight(StringUtil.getFont())) / 2 + textY, TextEntry.getHint(this));
        StringUtil.setColor(g, 0);
        if(ConstantAccessor.isFocused(this) && TextEntry.getPendingCount(this) == 0 && (TextEntry.getRepeatTimer(this) > 0 || TextEntry.getTick(this) / 5 % 2 == 0)) {
            StringUtil.setColor(g, 11184810);
            ResourceStrings.fillRect(g, TextEntry.getScrollOffset(this) + 5 + ConstantAccessors.getX(this) + ConstantAccessors.stringWidth(StringUtil.getFont(), ConstantAccessors.substring(TextEntry.getHint(this), 0, TextEntry.getCaret(this))) - 1, ResourceStrings.getY(this) + (StringUtil.getHeight(this) - TextEntry.getIndexBase()) / 2 + 1, 1, TextEntry.getIndexBase());
        }
    }

    /**
     * Advances the blink counter, closes the multi-tap window when its count reaches 0, runs down
     * the caret hold, and checks the pointer against the field.
     */
    public void tick() {
        this.tick = TextEntry.getTick(this) + 1;
        // When pendingCount drops to 0 the letter is committed: repeatCount and lastKey reset, and
        // mode 2 masks that letter too.
        if(TextEntry.getPendingCount(this) > 0) {
            this.pendingCount = TextEntry.getPendingCount(this) - 1;
            if(TextEntry.getPendingCount(this) == 0) {
                this.repeatCount = 0;
                // Upper case from keyIndex 1 ends with the letter, unless the last key was the
                // clear key that just selected it.
                if(TextEntry.getKeyIndex(this) == 1 && TextEntry.getLastKey(this) != TextEntry.getClearKey()) {
                    this.keyIndex = 0;
                }

                this.lastKey = -1984;
                TextEntry.rebuildTextOf(this);
            }
        }

        if(TextEntry.getRepeatTimer(this) > 0) {
            this.repeatTimer = TextEntry.getRepeatTimer(this) - 1;
        }

        // On the main menu the field's y is shifted by that menu's scroll, so the hit test matches
        // where the field is drawn.
        if(Levels.hasPointer()) {
            if(ConstantAccessor.getCurrentScreen() == Levels.getMainMenu()) {
                if(Levels.getMainMenu() == null) {
                    MainMenu.instance = new MainMenu();
                }

                int menuScroll = Levels.scrollYOf(Platform.getScrollView(Levels.getMainMenu()));
                // A press inside the field opens the editor; a press outside clears needsRepaint.
                if(!ConstantAccessor.pointerInRect(ConstantAccessors.getX(this), ResourceStrings.getY(this) - menuScroll, Levels.getWidth(this), StringUtil.getHeight(this))) {
                    needsRepaint = false;
                }
                else {
                    StringHelper.openEditor(this);
                }
            }
            else if(ConstantAccessor.pointerInRect(ConstantAccessors.getX(this), ResourceStrings.getY(this), Levels.getWidth(this), StringUtil.getHeight(this))) {
                StringHelper.openEditor(this);
            }
            else {
                needsRepaint = false;
            }
        }
    }

    /**
     * Casts the argument to TextEntry and reads mode. Like the other accessors below, it returns a
     * default (here 0) instead of the field when its guard check fails.
     */
    public static int getMode(Object entry) {
        int mode;
        if(Levels.guard() >= 0) {
            mode = ((TextEntry)entry).mode;
        }
        else {
            mode = 0;
        }
        return mode;
    }

    /**
     * Hands a slice of the short table to StringUtil.decode, or returns null when
     * StringHelper.guard() is positive. The decodeVia methods differ only in the decoder and guard
     * used.
     */
    public static String decodeViaStringUtil(Object table, int offset, int length, int mask) {
        String text;
        if(StringHelper.guard() <= 0) {
            text = StringUtil.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    public static int getMaxLength(Object entry) {
        int maxLength;
        if(StringDecoder.guard() < 0) {
            maxLength = ((TextEntry)entry).maxLength;
        }
        else {
            maxLength = 0;
        }
        return maxLength;
    }

    /**
     * Returns TextBox.setMaxSize's result, the size actually set, or 0 when the guard check fails.
     */
    public static int setMaxSizeOf(Object box, int size) {
        int setMaxSize;
        if(StringDecoder.guard() < 0) {
            setMaxSize = ((TextBox)box).setMaxSize(size);
        }
        else {
            setMaxSize = 0;
        }
        return setMaxSize;
    }

    /**
     * The array is returned as is, not copied, so callers index the shared table.
     */
    public static int[] getLengths() {
        int[] result;
        if(StringDecoder.guard() <= 0) {
            result = lengths;
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * The text is set only when ConstantAccessors.guard() is positive; otherwise the box keeps its
     * current contents.
     */
    public static void setStringOf(Object box, Object text) {
        if(ConstantAccessors.guard() > 0) {
            ((TextBox)box).setString((String)text);
        }
    }

    public static Display getDisplayOf(Object midlet) {
        Display display;
        if(ConstantAccessor.guard() >= 0) {
            display = Display.getDisplay((MIDlet)midlet);
        }
        else {
            display = null;
        }
        return display;
    }

    /**
     * Routes to the private appendChar, so the maxLength and mode checks always apply.
     */
    public static void appendCharTo(Object entry, int c) {
        if(Platform.guard() > 0) {
            ((TextEntry)entry).appendChar(c);
        }
    }

    public static int getRepeatTimer(Object entry) {
        int repeatTimer;
        if(StringHelper.guard() < 0) {
            repeatTimer = ((TextEntry)entry).repeatTimer;
        }
        else {
            repeatTimer = 0;
        }
        return repeatTimer;
    }

    public static int getScrollOffset(Object entry) {
        int scrollOffset;
        if(ConstantAccessor.guard() >= 0) {
            scrollOffset = ((TextEntry)entry).scrollOffset;
        }
        else {
            scrollOffset = 0;
        }
        return scrollOffset;
    }

    public static String decodeViaStringDecoder(Object table, int offset, int length, int mask) {
        String text;
        if(Platform.guard() >= 0) {
            text = StringDecoder.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    public static String decodeViaResourceStrings(Object table, int offset, int length, int mask) {
        String text;
        if(ConstantAccessors.guard() > 0) {
            text = ResourceStrings.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    public static String decodeViaConstantAccessor(Object table, int offset, int length, int mask) {
        String text;
        if(StringUtil.guard() <= 0) {
            text = ConstantAccessor.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    public static int getKeyIndex(Object entry) {
        int keyIndex;
        if(ConstantAccessor.guard() > 0) {
            keyIndex = ((TextEntry)entry).keyIndex;
        }
        else {
            keyIndex = 0;
        }
        return keyIndex;
    }

    /**
     * updateScroll is reached only through here, and only when StringUtil.guard() is not positive.
     */
    public static void updateScrollOf(Object entry) {
        if(StringUtil.guard() <= 0) {
            ((TextEntry)entry).updateScroll();
        }
    }

    public static String getBuffer(Object entry) {
        String buffer;
        if(Platform.guard() >= 0) {
            buffer = ((TextEntry)entry).buffer;
        }
        else {
            buffer = null;
        }
        return buffer;
    }

    public static int getRepeatCount(Object entry) {
        int repeatCount;
        if(StringUtil.guard() <= 0) {
            repeatCount = ((TextEntry)entry).repeatCount;
        }
        else {
            repeatCount = 0;
        }
        return repeatCount;
    }

    public static String decodeViaLevels(Object table, int offset, int length, int mask) {
        String text;
        if(StringDecoder.guard() <= 0) {
            text = Levels.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    public static int getLastKey(Object entry) {
        int lastKey;
        if(ConstantAccessor.guard() > 0) {
            lastKey = ((TextEntry)entry).lastKey;
        }
        else {
            lastKey = 0;
        }
        return lastKey;
    }

    public static int getTick(Object entry) {
        int tick;
        if(ConstantAccessors.guard() > 0) {
            tick = ((TextEntry)entry).tick;
        }
        else {
            tick = 0;
        }
        return tick;
    }

    /**
     * rebuildText runs only when Platform.guard() is positive.
     */
    public static void rebuildTextOf(Object entry) {
        if(Platform.guard() > 0) {
            ((TextEntry)entry).rebuildText();
        }
    }

    /**
     * Every mask, offset and length passed to the decoders goes through here; the result is 0 when
     * StringHelper.guard() is positive.
     */
    public static int decodeInt(Object key) {
        int value;
        if(StringHelper.guard() <= 0) {
            value = StringHelper.keyValue(key);
        }
        else {
            value = 0;
        }
        return value;
    }

    /**
     * Casts to the MIDP Displayable and Command types, so wrong argument types raise
     * ClassCastException.
     */
    public static void addCommandTo(Object screen, Object command) {
        if(StringDecoder.guard() < 0) {
            ((Displayable)screen).addCommand((Command)command);
        }
    }

    public static String getHint(Object entry) {
        String hint;
        if(ConstantAccessor.guard() > 0) {
            hint = ((TextEntry)entry).hint;
        }
        else {
            hint = null;
        }
        return hint;
    }

    /**
     * Reads the static table that cinitclone fills first.
     */
    public static short[] getShortTable() {
        short[] table;
        if(StringDecoder.guard() < 0) {
            table = shortTable;
        }
        else {
            table = null;
        }
        return table;
    }

    public static int getPendingCount(Object entry) {
        int pendingCount;
        if(ConstantAccessors.guard() >= 0) {
            pendingCount = ((TextEntry)entry).pendingCount;
        }
        else {
            pendingCount = 0;
        }
        return pendingCount;
    }

    public static int getIndexBase() {
        int result;
        if(Platform.guard() > 0) {
            result = indexBase;
        }
        else {
            result = 0;
        }
        return result;
    }

    public static String[] getAltLabels() {
        String[] result;
        if(ConstantAccessor.guard() >= 0) {
            result = altLabels;
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * Constraint values follow MIDP's TextField constants, such as 0, 2 and 65536 used by show.
     */
    public static void setConstraintsOf(Object box, int constraints) {
        if(Platform.guard() >= 0) {
            ((TextBox)box).setConstraints(constraints);
        }
    }

    public static int getStep() {
        int result;
        if(StringDecoder.guard() < 0) {
            result = step;
        }
        else {
            result = 0;
        }
        return result;
    }

    public static String decodeViaConstantAccessors(Object table, int offset, int length, int mask) {
        String text;
        if(Platform.guard() >= 0) {
            text = ConstantAccessors.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    /**
     * Casts the listener to MIDP's CommandListener, which EditorListener must implement for show
     * to work.
     */
    public static void setListenerOf(Object screen, Object listener) {
        if(Platform.guard() > 0) {
            ((Displayable)screen).setCommandListener((CommandListener)listener);
        }
    }

    public static int getClearKey() {
        int result;
        if(StringDecoder.guard() <= 0) {
            result = clearKey;
        }
        else {
            result = 0;
        }
        return result;
    }

    public static String decodeViaStringHelper(Object table, int offset, int length, int mask) {
        String text;
        if(StringUtil.guard() < 0) {
            text = StringHelper.decode((short[])table, offset, length, mask);
        }
        else {
            text = null;
        }
        return text;
    }

    public static String[] getLabels() {
        String[] result;
        if(ConstantAccessor.guard() >= 0) {
            result = labels;
        }
        else {
            result = null;
        }
        return result;
    }

    public static int getCaret(Object entry) {
        int caret;
        if(ConstantAccessor.guard() >= 0) {
            caret = ((TextEntry)entry).caret;
        }
        else {
            caret = 0;
        }
        return caret;
    }

    public static String getPrevText(Object entry) {
        String prevText;
        if(Levels.guard() > 0) {
            prevText = ((TextEntry)entry).prevText;
        }
        else {
            prevText = null;
        }
        return prevText;
    }

    /**
     * Makes the given screen current on the display.
     */
    public static void setCurrentOn(Object display, Object screen) {
        if(Platform.guard() >= 0) {
            ((Display)display).setCurrent((Displayable)screen);
        }
    }

    static {
        // Registers the class with Static before cinitclone fills the tables, so both happen once,
        // before any TextEntry is built.
        Static.regClass(54);
        TextEntry.cinitclone();
    }

    /**
     * Fills all static state. shortTable comes first, because every label below is decoded from it
     * through getShortTable.
     */
    public static void cinitclone() {
        TextEntry.shortTable = new short[]{1736, 1752, 3201, 3203, 3311, 3216, 3214, 3312, 3230, 3213, 3200, 3211, 3202, 3207, 3206, 3221, 3205, 3204, 3219, 3218, 3217, 3220, 3210, 3209, 3281, 3212, 3210, 3313, 3209, 3205, 3284, 3282, 3316, 3314, 3220, 3208, 3200, 3230, 2358, 2357, 2356, 2405, 2486, 2487, 6132, 2484, 6134, 2485, 6130, 6128, 6142, 6140, 6138, 2132, 6136, 6118, 6116, 6114, 6112, 2405, 1772, 1773, 1774, 1723, 1945, 1633, 1632, 6195, 6197, 6193, 1634, 6199, 6217, 6219, 6221, 6223, 1723, 3155, 3164, 3165, 3072, 3289, 3288, 4861, 3357, 4863, 3072, 1863, 1862, 1857, 1816, 2198, 2197, 2196, 2253, 2056, 2057, 5684, 2062, 5686, 2063, 5674, 5672, 5678, 5676, 5666, 2394, 5664, 5670, 5668, 5658, 5656, 2253, 3293, 3292, 3295, 3294, 3226, 3185, 3184, 3187, 3133, 3327, 3324, 4834, 3436, 4832, 3509, 4844, 4846, 4840, 4842, 4852, 3133, 2503, 2504, 2505, 2506, 2441, 2381, 5955, 5959, 5961, 5957, 2441, 2034, 1413, 1562, 1718, 1961, 1962, 1963, 2042, 2701, 2700, 2703, 2778, 488, 487, 486, 443, 3287, 3286, 3281, 3208, 2565, 2566, 2567, 2654, 1655, 1654, 1653, 1652, 1584, 388, 389, 390, 456, 1033, 1030, 1031, 1028, 1095, 2838, 1863, 1145, 1151, 1133, 1146, 1148, 1137, 2381, 2435, 2465, 2478, 2467, 2469, 2476, 1928, 1934, 1948, 1931, 1933, 1920};
        // Step 2 selects lengths[2] = 11 as the multi-tap window.
        TextEntry.step = 2;
        TextEntry.lengths = new int[]{18, 14, 11, 9, 6, 4, 2};
        TextEntry.indexBase = 0;
        short[] table = TextEntry.getShortTable();
        int mask = TextEntry.decodeInt(ConstantAccessor.label0Mask());
        // Each label is decoded with its own offset, length and key, each from XOR-ing a constant
        // with a decodeInt result. Different decodeVia helpers are used for different labels.
        String label0 = TextEntry.decodeViaStringDecoder(table, 0x1ABAC1 ^ TextEntry.decodeInt(Levels.label0Offset()), 0xDCF8 ^ TextEntry.decodeInt(StringHelper.label0Length()), 0x1AA1AE ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringUtil.label1Mask());
        String label1 = TextEntry.decodeViaLevels(table, 0xDC22 ^ TextEntry.decodeInt(StringHelper.label1Offset()), 0x1AB6DA ^ TextEntry.decodeInt(ConstantAccessors.label1Length()), 0x1AC444 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ConstantAccessors.sharedLabelKey());
        String label2 = TextEntry.decodeViaLevels(table, 0x1AC1EF ^ TextEntry.decodeInt(ResourceStrings.label2Offset()), 0x1AA795 ^ TextEntry.decodeInt(ConstantAccessors.label2Length()), 0x1AC8F0 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ResourceStrings.label3Mask());
        String label3 = TextEntry.decodeViaStringUtil(table, 0x1AA71E ^ TextEntry.decodeInt(ConstantAccessor.label3Offset()), 0x1AAB6A ^ TextEntry.decodeInt(StringHelper.label3Length()), 0x1AB40C ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ConstantAccessors.label4Mask());
        String label4 = TextEntry.decodeViaStringDecoder(table, 0x1AB692 ^ TextEntry.decodeInt(Levels.label4Offset()), 0x1ABAAA ^ TextEntry.decodeInt(ConstantAccessor.label4Length()), 0x1AC939 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.label5Mask());
        String label5 = TextEntry.decodeViaConstantAccessor(table, 0xDCA9 ^ TextEntry.decodeInt(ResourceStrings.label5Offset()), 0x1AB6C4 ^ TextEntry.decodeInt(StringUtil.label5Length()), 0x1AC263 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(Platform.label6Mask());
        String label6 = TextEntry.decodeViaLevels(table, 0x1AAFC6 ^ TextEntry.decodeInt(StringHelper.label6Offset()), 0x1AC5B2 ^ TextEntry.decodeInt(ConstantAccessor.label6Length()), 0x1ABAB2 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.label7Mask());
        String label7 = TextEntry.decodeViaStringDecoder(table, 0x1AB655 ^ TextEntry.decodeInt(StringHelper.label7Offset()), 0x1AC1A2 ^ TextEntry.decodeInt(ConstantAccessors.sharedLabelKey()), 0x1ACD66 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ResourceStrings.label8Mask());
        String label8 = TextEntry.decodeViaStringHelper(table, 0x1AB754 ^ TextEntry.decodeInt(ConstantAccessors.label8Offset()), 0x1AAB10 ^ TextEntry.decodeInt(ResourceStrings.label8Length()), 0x1AA6C0 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringUtil.label9Mask());
        String label9 = TextEntry.decodeViaStringHelper(table, 0x1AAB05 ^ TextEntry.decodeInt(ConstantAccessors.label9Offset()), 0xDC0B ^ TextEntry.decodeInt(StringHelper.label9Length()), 0x1AC053 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.label10Mask());
        String label10 = TextEntry.decodeViaConstantAccessors(table, 0x1AB6F6 ^ TextEntry.decodeInt(Levels.label10Offset()), 0x1AB2DE ^ TextEntry.decodeInt(ConstantAccessor.label10Length()), 0x1AB59C ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ResourceStrings.label11Mask());
        // Twelve labels, one per key code from 48 to 59, so '*' uses label 10 and '#' label 11
        // after remapping.
        TextEntry.labels = new String[]{label0, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, TextEntry.decodeViaConstantAccessor(table, 0x1AB2FB ^ TextEntry.decodeInt(ResourceStrings.label11Offset()), 0x1AC9E0 ^ TextEntry.decodeInt(StringUtil.label11Length()), 0x1AC42C ^ mask)};
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringUtil.altLabel0Mask());
        String altLabel0 = TextEntry.decodeViaResourceStrings(table, 0x1AC292 ^ TextEntry.decodeInt(ResourceStrings.altLabel0Offset()), 0x1AC14C ^ TextEntry.decodeInt(ConstantAccessor.altLabel0Length()), 0x1AB52A ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.altLabel1Mask());
        String altLabel1 = TextEntry.decodeViaLevels(table, 0x1AC137 ^ TextEntry.decodeInt(StringHelper.altLabel1Offset()), 0x1AABDC ^ TextEntry.decodeInt(ResourceStrings.altLabel1Length()), 0x1AC3E3 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ConstantAccessor.altLabel2Mask());
        String altLabel2 = TextEntry.decodeViaStringHelper(table, 0x1ABE97 ^ TextEntry.decodeInt(Platform.altLabel2Offset()), 0x1ABAE4 ^ TextEntry.decodeInt(ConstantAccessor.altLabel2Length()), 0x1ABA63 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.altLabel3Mask());
        String altLabel3 = TextEntry.decodeViaConstantAccessor(table, 0x1ABEE4 ^ TextEntry.decodeInt(ResourceStrings.altLabel3Offset()), 0x1AC23A ^ TextEntry.decodeInt(StringHelper.altLabel3Length()), 0x1AB06E ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ConstantAccessors.altLabel4Mask());
        String altLabel4 = TextEntry.decodeViaStringDecoder(table, 0x675 ^ TextEntry.decodeInt(StringHelper.altLabel4Offset()), 0x1AA720 ^ TextEntry.decodeInt(Platform.altLabel4Length()), 0x1AB3CD ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.altLabel5Mask());
        String altLabel5 = TextEntry.decodeViaStringUtil(table, 0x1AC1EE ^ TextEntry.decodeInt(StringHelper.altLabel5Offset()), 0x1AB344 ^ TextEntry.decodeInt(Levels.altLabel5Length()), 0x1AC519 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.altLabel6Mask());
        String altLabel6 = TextEntry.decodeViaConstantAccessors(table, 0x1AAE62 ^ TextEntry.decodeInt(StringHelper.altLabel6Offset()), 0x1AB6A1 ^ TextEntry.decodeInt(StringUtil.altLabel6Length()), 0x1AA516 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(Platform.altLabel7Mask());
        String altLabel7 = TextEntry.decodeViaStringHelper(table, 0x1AB60A ^ TextEntry.decodeInt(ResourceStrings.altLabel7Offset()), 0x1AC8F5 ^ TextEntry.decodeInt(Levels.altLabel7Length()), 0x1AC427 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(ResourceStrings.altLabel8Mask());
        String altLabel8 = TextEntry.decodeViaConstantAccessors(table, 0x1AC1E4 ^ TextEntry.decodeInt(Levels.altLabel8Offset()), 0x1AA785 ^ TextEntry.decodeInt(StringHelper.altLabel8Length()), 0x1AA6D6 ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.altLabel9Mask());
        String altLabel9 = TextEntry.decodeViaConstantAccessors(table, 0x1AABB4 ^ TextEntry.decodeInt(Levels.altLabel9Offset()), 0x1AA7A5 ^ TextEntry.decodeInt(StringUtil.altLabel9Length()), 0x1ABDBA ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(Levels.altLabel10Mask());
        String altLabel10 = TextEntry.decodeViaStringDecoder(table, 0x1AA7C8 ^ TextEntry.decodeInt(Levels.altLabel10Offset()), 0x1AAF1D ^ TextEntry.decodeInt(Platform.altLabel10Length()), 0x1AA09E ^ mask);
        table = TextEntry.getShortTable();
        mask = TextEntry.decodeInt(StringHelper.altLabel11Mask());
        // Twelve alternative sets in the same order as labels, used in modes 2 and 3.
        TextEntry.altLabels = new String[]{altLabel0, altLabel1, altLabel2, altLabel3, altLabel4, altLabel5, altLabel6, altLabel7, altLabel8, altLabel9, altLabel10, TextEntry.decodeViaConstantAccessor(table, 0x1AC97F ^ TextEntry.decodeInt(Levels.altLabel11Offset()), 0x1ABA26 ^ TextEntry.decodeInt(StringHelper.altLabel11Length()), 0x1AA009 ^ mask)};
        // Set last, after both tables, so the clear key is handled only by the branch in handleKey
        // that checks it.
        TextEntry.clearKey = 11;
    }

    /**
     * Starts in mode 0 and lower case with an empty text and label. It sets the shared caret
     * height and creates the Actor for event 1000. It also restores active from its stored
     * setting.
     */
    public TextEntry() {
        super();
        // The caret is drawn without blinking for the first 10 ticks.
        this.repeatTimer = 10;
        this.mode = 0;
        this.keyIndex = 0;
        this.label = ConstantAccessor.emptyString();
        this.buffer = ConstantAccessor.emptyString();
        // indexBase is static, so each new instance overwrites the caret height for all of them.
        TextEntry.indexBase = ConstantAccessors.fontHeight(StringUtil.getFont()) + 1;
        this.timer = new Actor(ConstantAccessor.scheduler(), this, 1000, null);
        short[] table = TextEntry.getShortTable();
        int mask = TextEntry.decodeInt(Platform.flagReadMask());
        // A stored value of 1 turns active on; any other value leaves it as it is.
        if(ConstantAccessor.readSetting(TextEntry.decodeViaConstantAccessors(table, 0xDC98 ^ TextEntry.decodeInt(StringUtil.flagReadOffset()), 0x1AC16F ^ TextEntry.decodeInt(ConstantAccessor.flagReadLength()), 0x2EB ^ mask)) == 1) {
            TextEntry.active = true;
        }
    }
}
