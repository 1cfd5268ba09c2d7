/*
 * Runs the game's start menu: the constructor builds up to four text entry fields and the soft-key
 * commands, `update` animates and refreshes them each frame, `keyPressed` and `handleKeys` move
 * focus and feed keys to the focused field, `paint` draws them, and `onCommand` acts on the
 * numeric id carried by each `Actor`. The second pair of entries is shown, updated and given keys
 * only while `multiplayer` is true; the third entry is still checked by command 2002 either way.
 * Shared static state (`instance`, `stage`, `titleImage`, `soundEnabled`, `encodedTable`) is set
 * by the static initializer and constructor and reset by `clears`. Fields are mostly read through
 * static `xxxOf` accessors that return the field only when a check on another class passes, and a
 * default otherwise. Every text taken from `encodedTable` comes from a decode helper given an
 * offset, length and key, each formed as a constant XOR `hashOf(seed)`.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import app.main2.GameMidlet;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * A `Screen` that also receives command callbacks; every `Actor` built here with `this` as
 * listener carries a numeric id that `onCommand` switches on, so adding a button means adding an
 * id and a matching case.
 */
public final class MenuScreen
        extends Screen implements CommandListener2 {
    /**
     * Soft commands built in the constructor with ids 2000, 2001 and 2002; `update` swaps them
     * into `rightCommand` or `middleCommand` by touch support, `multiplayer` and `selection`.
     */
    private Actor gameButton;
    private Actor helpButton;
    private Actor quitButton;
    /**
     * Toggled by command 2001 and by a tap in the box tested in `handleKeys`; `updateLabels` saves
     * both entries when it is true and writes empty strings when false, and `update` picks the
     * soft command label from it. The constructor sets it to true.
     */
    private boolean confirming = false;
    private String label;
    /**
     * Multiplier used by the bounce in `update`; nothing in this file changes it from 2.
     */
    private int direction = 2;
    /**
     * The bounce in `update` runs only while this is at least 0; it starts at 0 and first grows by
     * `velocityX * direction` each frame.
     */
    private int velocityY = 0;
    /**
     * Set to 1 or 2 by `updateLabels` when the first two entries match one of two decoded pairs;
     * reset to 0 by `clears` and `cinitclone`.
     */
    public static int stage;
    /**
     * Running y position for the entry fields; the constructor reuses it to stack each later entry
     * 35 pixels below the previous one.
     */
    private int menuTop;
    /**
     * Stays -1 until `updateLabels` picks a hint text; `update` rotates hints only once this is 0
     * or more.
     */
    private int textIndex = -1;
    /**
     * Wrapped lines of the current hint text, filled by `updateLabels` and `update` and drawn by
     * `paint` when `Platform.overlay()` is not null.
     */
    private String[] labels;
    /**
     * Commands 1002 and `restart` set it; 10021 and `initialize` clear it. While set, the third
     * and fourth entries are updated, drawn, hit-tested and sent keys.
     */
    private boolean multiplayer = false;
    /**
     * First of the four entry fields, and the one focused at start; its text is used as the name
     * in registration and compared in several commands.
     */
    private TextEntry cursorSprite;
    private TextEntry playSprite;
    /**
     * The `Actor` last installed as `leftCommand` by the constructor, `restart` or `initialize`;
     * command 10021 restores `leftCommand` from it when leaving multiplayer mode.
     */
    private Actor dialog;
    private TextEntry optionsSprite;
    private TextEntry exitSprite;
    /**
     * Set to true once `updateLabels` sends a login with both entries filled; `clears` resets it.
     */
    public static boolean soundEnabled;
    /**
     * Loaded once in `cinitclone` from a decoded file name; stays null when `loadImage` returns
     * null.
     */
    public static Image titleImage;
    /**
     * Last constructed menu; `getInstance` and `currentInstance` return it, and `clears` drops it.
     */
    private static MenuScreen instance;

    /**
     * Shared `scrollY` of every entry field, clamped by the constructor to 135..155.
     */
    private int baseY;
    /**
     * Starts at -50 and is moved halfway toward `baseX` by `update` each frame.
     */
    private int offsetY;
    /**
     * Target of the `offsetY` slide, set from `middleY` by screen height.
     */
    private int baseX;
    /**
     * Horizontal bounce position; with `velocityX` 1 and `direction` 2 it runs -40, -40, -38, -34,
     * -28, -20, -10, 2, then turns back.
     */
    private int offsetX = -40;
    /**
     * Sign of the bounce, flipped between 1 and -1 by `update` when `velocityY` runs out or
     * `offsetX` passes 0.
     */
    private int velocityX = 1;

    /**
     * Index 0..3 of the focused entry; `handleKeys` wraps it at both ends, and `updateLabels` sets
     * it to 1 or 0 after checking the entries.
     */
    private int selection;

    // Encoded string table read by the decode helpers.
    private static short[] encodedTable;

    /**
     * Builds the menu in order: picks a backdrop style, lays out the four entries under `menuTop`,
     * optionally prefills the first two from stored values, and creates the commands. `instance`
     * is set first, so `getInstance` already returns this object while the rest runs.
     */
    public MenuScreen() {
        this.label = ConstantAccessor.emptyString();
        instance = this;
        this.multiplayer = false;

        // The time value modulo 9 picks the `Backdrop` style, for example 1234 gives 1.
        byte style = (byte) (int) (Levels.currentTimeMillis() % 9L);
        Backdrop.style = (byte) style;
        // Style 5 and platform code 6 both fall back to style 4.
        if (style == 5 || ConstantAccessor.platformCode() == 6) {
            Backdrop.style = (byte) 4;
        }
        Levels.setMenuActive(true);
        // 100 is also the value `update` resets `Settings3.value` to when it wraps.
        Settings3.value = 100;

        // Taller screens (over 200) pull the slide target 15 pixels higher: with `middleY` 160 it
        // is 80 instead of 95.
        if (ConstantAccessor.screenHeight() > 200) {
            this.baseX = ConstantAccessor.middleY() - 80;
        } else {
            this.baseX = ConstantAccessor.middleY() - 65;
        }
        this.offsetY = -50;
        // The width minus 30 is clamped to 135..155: a width of 240 gives 210, which becomes 155,
        // and 128 gives 98, which becomes 135.
        this.baseY = ConstantAccessor.screenWidth() - 30;
        if (baseYOf(this) < 135) {
            this.baseY = 135;
        }
        if (baseYOf(this) > 155) {
            this.baseY = 155;
        }

        // The first entry sits one font height plus 5 above the vertical middle; screens 160 tall
        // or less put it at y 20 instead.
        this.menuTop = ConstantAccessor.middleY() - ErrorHandler.fontHeight() - 5;
        if (ConstantAccessor.screenHeight() <= 160) {
            this.menuTop = 20;
        }

        this.cursorSprite = new TextEntry();
        cursorSpriteOf(this).title = ResourceStrings.cursorTitle();
        // Every entry shares the left edge `middleX - 77`, for example 43 when `middleX` is 120.
        cursorSpriteOf(this).offsetX = StringHelper.middleX() - 20 - 57;

        cursorSpriteOf(this).offsetY = menuTopOf(this);
        cursorSpriteOf(this).scrollY = baseYOf(this);
        cursorSpriteOf(this).dirtyMark = ErrorHandler.fontHeight() + 2;
        // `needsRepaint` marks the focused entry; `handleKeys`, 1002 and 10021 set it on exactly
        // one field, and the first entry starts focused to match `selection` 0.
        cursorSpriteOf(this).needsRepaint = true;
        ConstantAccessor.setEntryMode(cursorSpriteOf(this), 3);

        this.playSprite = new TextEntry();
        playSpriteOf(this).title = ConstantAccessors.playTitle();
        playSpriteOf(this).offsetX = StringHelper.middleX() - 20 - 57;
        // The assignment inside the expression adds 35 to `menuTop` and uses the sum, so with a
        // starting `menuTop` of 60 the four entries sit at 60, 95, 130 and 165.
        playSpriteOf(this).offsetY = (this.menuTop = menuTopOf(this) + 35);
        playSpriteOf(this).scrollY = baseYOf(this);
        playSpriteOf(this).dirtyMark = ErrorHandler.fontHeight() + 2;
        playSpriteOf(this).needsRepaint = false;
        ConstantAccessor.setEntryMode(playSpriteOf(this), 2);

        this.optionsSprite = new TextEntry();
        optionsSpriteOf(this).title = ConstantAccessors.optionsTitle();
        optionsSpriteOf(this).offsetX = StringHelper.middleX() - 20 - 57;
        optionsSpriteOf(this).offsetY = (this.menuTop = menuTopOf(this) + 35);
        optionsSpriteOf(this).scrollY = baseYOf(this);
        optionsSpriteOf(this).dirtyMark = ErrorHandler.fontHeight() + 2;
        optionsSpriteOf(this).needsRepaint = false;
        ConstantAccessor.setEntryMode(optionsSpriteOf(this), 2);

        this.exitSprite = new TextEntry();
        // The fourth entry's title is decoded from the table instead of read from a resource
        // accessor like the other three.
        exitSpriteOf(this).title = decodeViaConstantAccessor(getEncodedTable(),
                0x1ab9e2 ^ hashOf(ConstantAccessors.exitTitleOffsetSeed()),
                0x1aa74e ^ hashOf(ConstantAccessors.exitTitleLengthSeed()),
                0x1ab56c ^ hashOf(Levels.exitTitleKeySeed()));
        exitSpriteOf(this).offsetX = StringHelper.middleX() - 20 - 57;
        exitSpriteOf(this).offsetY = (this.menuTop = menuTopOf(this) + 35);
        exitSpriteOf(this).scrollY = baseYOf(this);
        exitSpriteOf(this).dirtyMark = ErrorHandler.fontHeight() + 2;
        exitSpriteOf(this).needsRepaint = false;
        ConstantAccessor.setEntryMode(exitSpriteOf(this), 3);

        this.confirming = true;

        // When a first entry was stored earlier, the first two fields are prefilled: if it equals
        // the decoded value both are cleared, otherwise both stored values are restored.
        if (Levels.storedFirstEntry() != null) {
            String saved = Levels.storedFirstEntry();
            if (StringHelper.stringEquals(saved, decodeViaConstantAccessors(getEncodedTable(),
                    0x1ac21e ^ hashOf(ConstantAccessors.savedEntryOffsetSeed()),
                    0x1ab64e ^ hashOf(StringHelper.savedEntryLengthSeed()),
                    0x1ac14b ^ hashOf(StringHelper.savedEntryKeySeed())))) {
                ConstantAccessor.setEntryText(cursorSpriteOf(this), ConstantAccessor.emptyString());
                ConstantAccessor.setEntryText(playSpriteOf(this), ConstantAccessor.emptyString());
            } else {
                ConstantAccessor.setEntryText(cursorSpriteOf(this), Levels.storedFirstEntry());
                ConstantAccessor.setEntryText(playSpriteOf(this), ConstantAccessor.storedSecondEntry());
            }
        }
        // Matches the first entry being the one marked focused above.
        this.selection = 0;

        this.gameButton = new Actor
                (
                        ResourceStrings.selectLabel(),
                        this,
                        2000, null
                );
        this.helpButton = new Actor
                (
                        StringHelper.unconfirmedLabel(),
                        this, 2001, null
                );
        this.quitButton = new Actor
                (ResourceStrings.selectLabel(), this, 2002, null);

        // Id 2004 makes `onCommand` open the text input dialog.
        new Actor(Levels.inputLabel(), this, 2004, null);

        // `multiplayer` was set false above, so this picks the 2005 label; id 2005 asks to open a
        // link, while 20051 opens the preference screen.
        if (!multiplayerOf(this)) {
            this.dialog = (leftCommand = new Actor(decodeViaLevels(getEncodedTable(),
                    0x1aaebe ^ hashOf(Levels.dialogLabelOffsetSeed()),
                    0x1ab600 ^ hashOf(ResourceStrings.dialogLabelLengthSeed()),
                    0x1acb4b ^ hashOf(Platform.dialogLabelKeySeed())), this, 2005, null));
        } else {
            this.dialog = (leftCommand = new Actor(decodeViaLevels(getEncodedTable(),
                    0x1abdaf ^ hashOf(ConstantAccessors.altDialogLabelOffsetSeed()),
                    0x1aa745 ^ hashOf(ConstantAccessor.altDialogLabelLengthSeed()),
                    0xd037 ^ hashOf(StringHelper.altDialogLabelKeySeed())), this, 20051, null));
        }
        // A touch screen at least 320 wide puts the game button on the middle key and leaves the
        // right key empty; otherwise the game button is on the right and the middle key drives the
        // first entry.
        if ((ResourceStrings.hasTouchScreen()) && (ConstantAccessor.screenWidth() >= 320)) {
            rightCommand = null;
            middleCommand = gameButtonOf(this);
        } else {
            rightCommand = gameButtonOf(this);
            middleCommand = StringHelper.commandFor(cursorSpriteOf(this));
        }
    }

    /**
     * Runs the registration sequence for `name`: shows the loading display, resets shared state,
     * switches to the register display, prepares the packet writer and sends the name with the
     * second and fourth entry texts. Reached through `callLoadScreen` from commands 4000 and 4001.
     */
    private void loadScreen(String name) {
        // Index 6 of the empty table is the same slot used by command 200421 and the fixed-seed
        // commands.
        GameMidlet.empty = Levels.emptyTable()[6];
        ResourceStrings.setDisplay
                (
                        ConstantAccessor.loadingDisplay()
                );
        StringHelper.resetState();

        ResourceStrings.setDisplay
                (
                        ResourceStrings.registerDisplay()
                );
        ResourceStrings.prepareWriter
                (
                        ResourceStrings.packetWriter()
                );
        ConstantAccessor.sendRegistration
                (ResourceStrings.packetWriter()
                        , name,
                        Platform.entryText(playSpriteOf(this)),
                        Platform.entryText(exitSpriteOf(this)));
    }

    @Override
    public final void sizeChanged() {
        super.sizeChanged();
    }

    /**
     * Stores the choice in `GameCanvas.soundOn` and persists it under a decoded key as 1 for on
     * and 2 for off; reached through `callSetSoundOn` from commands 3000 and 3001.
     */
    private static void setSoundOn(boolean on) {
        GameCanvas.soundOn = on;
        String key = decodeViaErrorHandler(getEncodedTable(),
                0x1ac924 ^ hashOf(Levels.soundPrefOffsetSeed()),
                0x1aab5d ^ hashOf(ConstantAccessors.soundPrefLengthSeed()),
                0x1abe92 ^ hashOf(Platform.soundPrefKeySeed()));
        ErrorHandler.savePreference(key, (on) ? 1 : 2);
    }

    public static MenuScreen getInstance() {
        return currentInstance();
    }

    /**
     * Picks a new hint text, then reads the first two entries. A match against either decoded pair
     * sets `stage`. With the first filled and the second empty, focus moves to the second; with
     * both filled, it runs the login sequence and saves or clears the stored entries according to
     * `confirming`.
     */
    private void updateLabels() {
        // The remainder by the hint count picks the index; for example a `nextValue` of 17 with 5
        // hints gives index 2.
        this.textIndex = (Platform.nextValue() % ConstantAccessor.hintTexts().length);
        // Wraps to 40 pixels less than the screen width, leaving 20 on each side.
        this.labels = Platform.wrapText(ErrorHandler.textFont(), ConstantAccessor.hintTexts()[textIndexOf(this)], ConstantAccessor.screenWidth() - 40);

        String unlockCheat = Platform.cleanText(ConstantAccessor.normalizeText(Platform.entryText(cursorSpriteOf(this))));
        String seedCheat = Platform.cleanText(ConstantAccessor.normalizeText(Platform.entryText(playSpriteOf(this))));
        // Both entries must match the same decoded pair; the first pair wins when both could
        // match.
        if ((ResourceStrings.textEquals(unlockCheat, decodeViaStringHelper(getEncodedTable(),
                0xdcb2 ^ hashOf(Levels.unlockCheatOneOffsetSeed()),
                0x1abdea ^ hashOf(ConstantAccessors.unlockCheatOneLengthSeed()),
                0x1ab1db ^ hashOf(ConstantAccessors.unlockCheatOneKeySeed()))))
                && (ResourceStrings.textEquals(seedCheat, decodeViaResourceStrings(getEncodedTable(),
                0x1ac5f0 ^ hashOf(Levels.seedCheatOneOffsetSeed()),
                0x1ab6c7 ^ hashOf(Platform.seedCheatOneLengthSeed()),
                0x1aaca5 ^ hashOf(ConstantAccessors.seedCheatOneKeySeed()))))) {
            stage = 1;
        } else if ((ResourceStrings.textEquals(unlockCheat, decodeViaStringHelper(getEncodedTable(),
                0x1aaad4 ^ hashOf(Platform.unlockCheatTwoOffsetSeed()),
                0xdcbe ^ hashOf(Platform.unlockCheatTwoLengthSeed()),
                0x1ab4a4 ^ hashOf(ResourceStrings.unlockCheatTwoKeySeed()))))
                && (ResourceStrings.textEquals(seedCheat, decodeViaResourceStrings(getEncodedTable(),
                0xdc51 ^ hashOf(Platform.seedCheatTwoOffsetSeed()),
                0x1aa7fc ^ hashOf(Levels.seedCheatTwoLengthSeed()),
                0x1aa24b ^ hashOf(ConstantAccessor.seedCheatTwoKeySeed()))))) {
            stage = 2;
        }
        // Nothing below runs while the first entry is empty or either read is null.
        if ((unlockCheat != null) && (seedCheat != null)
                && (!ResourceStrings.textEquals(unlockCheat, ConstantAccessor.emptyString()))) {
            if (ResourceStrings.textEquals(seedCheat, ConstantAccessor.emptyString())) {
                // Only the first entry is filled, so focus and the middle key move to the second
                // entry without sending anything.
                this.selection = 1;
                cursorSpriteOf(this).needsRepaint = false;
                playSpriteOf(this).needsRepaint = true;
                middleCommand = StringHelper.commandFor(playSpriteOf(this));
            } else {
                // The loading display is shown and state reset before switching to the login
                // display, the same order `loadScreen` uses.
                ResourceStrings.setDisplay
                        (
                                ConstantAccessor.loadingDisplay()
                        );
                StringHelper.resetState();

                ResourceStrings.setDisplay
                        (
                                Platform.loginDisplay()
                        );
                PacketWriter writer = ResourceStrings.packetWriter();
                // The login packet carries both entries and a third decoded tag.
                ResourceStrings.sendLogin(writer, unlockCheat, seedCheat, decodeViaConstantAccessors(getEncodedTable(),
                        0x1abdf0 ^ hashOf(ResourceStrings.loginTagOffsetSeed()),
                        0xdc67 ^ hashOf(Platform.seedCheatTwoOffsetSeed()),
                        0x1ac7de ^ hashOf(Levels.seedCheatOneOffsetSeed())));
                soundEnabled = true;
                // When `confirming` is set, the preference is saved as 1 and both entries are
                // written to their records; otherwise the preference is saved as 2 and both
                // records are overwritten with empty strings.
                if (confirmingOf(this)) {
                    ErrorHandler.savePreference(decodeViaLevels(getEncodedTable(),
                            0x1ab659 ^ hashOf(ErrorHandler.confirmedPrefOffsetSeed()),
                            0x1aa77e ^ hashOf(ResourceStrings.confirmedPrefLengthSeed()),
                            0x1abee7 ^ hashOf(ErrorHandler.confirmedPrefKeySeed())), 1);
                    Platform.saveString(decodeViaErrorHandler(getEncodedTable(),
                            0x1ac157 ^ hashOf(ConstantAccessor.firstEntryRecordOffsetSeed()),
                            0x1ab2a7 ^ hashOf(Levels.firstEntryRecordLengthSeed()),
                            0x1ab1ba ^ hashOf(ResourceStrings.firstEntryRecordKeySeed())), unlockCheat);
                    Platform.saveString(decodeViaStringDecoder(getEncodedTable(),
                            0x1aa6be ^ hashOf(StringHelper.secondEntryRecordOffsetSeed()),
                            0x1abdaf ^ hashOf(ConstantAccessor.secondEntryRecordLengthSeed()),
                            0x1ac2cc ^ hashOf(ResourceStrings.secondEntryRecordKeySeed())), seedCheat);
                } else {
                    ErrorHandler.savePreference(decodeViaResourceStrings(getEncodedTable(),
                            0x1aabd8 ^ hashOf(ErrorHandler.unconfirmedPrefOffsetSeed()),
                            0x1aa7f9 ^ hashOf(ConstantAccessor.unconfirmedPrefLengthSeed()),
                            0x1ab923 ^ hashOf(ResourceStrings.unconfirmedPrefKeySeed())), 2);
                    Platform.saveString(decodeViaResourceStrings(getEncodedTable(),
                            0x1aa708 ^ hashOf(Levels.firstEntryClearOffsetSeed()),
                            0x1ab71f ^ hashOf(Levels.firstEntryClearLengthSeed()),
                            0x1aa625 ^ hashOf(ErrorHandler.firstEntryClearKeySeed())), ConstantAccessor.emptyString());
                    Platform.saveString(decodeViaErrorHandler(getEncodedTable(),
                            0x1ac945 ^ hashOf(ErrorHandler.secondEntryClearOffsetSeed()),
                            0x1ab262 ^ hashOf(Levels.secondEntryClearLengthSeed()),
                            0x1aca80 ^ hashOf(ResourceStrings.secondEntryClearKeySeed())), ConstantAccessor.emptyString());
                }
                // Focus returns to the first entry after a login is sent.
                this.selection = 0;
            }
        }
    }

    // Static accessors below read fields or forward calls behind a runtime check.
    public static TextEntry playSpriteOf(Object o) {
        // Returns the field only when `Levels.stateCheck()` is above zero, a stricter test than
        // the `>= 0` in `getEncodedTable`; otherwise null.
        TextEntry sprite;
        if (Levels.stateCheck() > 0) {
            sprite = ((MenuScreen) o).playSprite;
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Reports false when `Platform.platformCheck()` is negative, which hides the third and fourth
     * entries everywhere they are checked.
     */
    public static boolean multiplayerOf(Object o) {
        boolean value;
        if (Platform.platformCheck() >= 0) {
            value = ((MenuScreen) o).multiplayer;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Gives 0 when `ConstantAccessor.constantCheck()` is negative, which `update` would then treat
     * as the current slide position.
     */
    public static int offsetYOf(Object o) {
        int value;
        if (ConstantAccessor.constantCheck() >= 0) {
            value = ((MenuScreen) o).offsetY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Passes the field through only when `ErrorHandler.errorCheck()` is zero or less; a 0 result
     * would stop `velocityY` from changing in the bounce.
     */
    public static int directionOf(Object o) {
        int value;
        if (ErrorHandler.errorCheck() <= 0) {
            value = ((MenuScreen) o).direction;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Forwards to `StringDecoder.decode` with the table cast back to `short[]`; null when
     * `Levels.stateCheck()` is negative.
     */
    public static String decodeViaStringDecoder(Object table, int offset, int length, int key) {
        String text;
        if (Levels.stateCheck() >= 0) {
            text = StringDecoder.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Reads `menuTop` when `ConstantAccessors.accessorCheck()` is zero or more, otherwise 0.
     */
    public static int menuTopOf(Object o) {
        int value;
        if (ConstantAccessors.accessorCheck() >= 0) {
            value = ((MenuScreen) o).menuTop;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Draws only when `StringDecoder.decoderCheck()` is negative; otherwise the call does nothing,
     * so the logo in `paint` is skipped.
     */
    public static void drawImageOn(Object painter, Object image, int x, int y, int anchor) {
        if (StringDecoder.decoderCheck() < 0) {
            ((ScaledPainter) painter).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Decodes through `ResourceStrings` only when `constantCheck()` is strictly positive,
     * otherwise null.
     */
    public static String decodeViaResourceStrings(Object table, int offset, int length, int key) {
        String text;
        if (ConstantAccessor.constantCheck() > 0) {
            text = ResourceStrings.decodeResource((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Defaults to false when `decoderCheck()` is zero or more, so the login path in `updateLabels`
     * would then take the clearing branch.
     */
    public static boolean confirmingOf(Object o) {
        boolean value;
        if (StringDecoder.decoderCheck() < 0) {
            value = ((MenuScreen) o).confirming;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Decodes through `StringHelper` only when `platformCheck()` is strictly positive.
     */
    public static String decodeViaStringHelper(Object table, int offset, int length, int key) {
        String text;
        if (Platform.platformCheck() > 0) {
            text = StringHelper.decodeText((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Gives null when `accessorCheck()` is not positive, in which case `paint` draws no hint
     * lines.
     */
    public static String[] labelsOf(Object o) {
        String[] value;
        if (ConstantAccessors.accessorCheck() > 0) {
            value = ((MenuScreen) o).labels;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Reads `dialog` when `constantCheck()` is zero or more; command 10021 installs the result as
     * `leftCommand`.
     */
    public static Actor dialogOf(Object o) {
        Actor value;
        if (ConstantAccessor.constantCheck() >= 0) {
            value = ((MenuScreen) o).dialog;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Every decode argument is a constant XOR this hash, so when it returns 0 (the check is not
     * positive) each argument is just its bare constant.
     */
    public static int hashOf(Object o) {
        int hash;
        if (ConstantAccessors.accessorCheck() > 0) {
            hash = StringHelper.hashValue(o);
        } else {
            hash = 0;
        }
        return hash;
    }

    /**
     * Reads the text last taken from the input dialog by command 20041.
     */
    public static String labelOf(Object o) {
        String value;
        if (ConstantAccessors.accessorCheck() > 0) {
            value = ((MenuScreen) o).label;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Calls `MIDlet.notifyDestroyed`, which tells the application manager the MIDlet has finished,
     * only when `errorCheck()` is negative.
     */
    public static void destroyMidletOf(Object midlet) {
        if (ErrorHandler.errorCheck() < 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    /**
     * Reads the 2000 button when `Levels.stateCheck()` is zero or more.
     */
    public static Actor gameButtonOf(Object o) {
        Actor value;
        if (Levels.stateCheck() >= 0) {
            value = ((MenuScreen) o).gameButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Decodes through `ConstantAccessor` when `errorCheck()` is zero or less.
     */
    public static String decodeViaConstantAccessor(Object table, int offset, int length, int key) {
        String text;
        if (ErrorHandler.errorCheck() <= 0) {
            text = ConstantAccessor.decodeConstant((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the static `instance` when `decoderCheck()` is zero or less, otherwise null.
     */
    public static MenuScreen currentInstance() {
        MenuScreen current;
        if (StringDecoder.decoderCheck() <= 0) {
            current = MenuScreen.instance;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * Decodes through `ConstantAccessors` when `platformCheck()` is zero or more.
     */
    public static String decodeViaConstantAccessors(Object table, int offset, int length, int key) {
        String text;
        if (Platform.platformCheck() >= 0) {
            text = ConstantAccessors.decodeEntry((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Decodes through `Levels` when `accessorCheck()` is zero or more.
     */
    public static String decodeViaLevels(Object table, int offset, int length, int key) {
        String text;
        if (ConstantAccessors.accessorCheck() >= 0) {
            text = Levels.decodeLevelText((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Reads the first entry only when `decoderCheck()` is negative; the constructor and most
     * handlers dereference the result directly.
     */
    public static TextEntry cursorSpriteOf(Object o) {
        TextEntry sprite;
        if (StringDecoder.decoderCheck() < 0) {
            sprite = ((MenuScreen) o).cursorSprite;
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Reads the bounce direction when `StringHelper.helperCheck()` is negative, otherwise 0.
     */
    public static int velocityXOf(Object o) {
        int value;
        if (StringHelper.helperCheck() < 0) {
            value = ((MenuScreen) o).velocityX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads `offsetX` only when `platformCheck()` is strictly positive.
     */
    public static int offsetXOf(Object o) {
        int value;
        if (Platform.platformCheck() > 0) {
            value = ((MenuScreen) o).offsetX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns 0 instead of the field when `decoderCheck()` is zero or more, which makes the `>= 0`
     * test in `update` pass even while the field is still -1.
     */
    public static int textIndexOf(Object o) {
        int value;
        if (StringDecoder.decoderCheck() < 0) {
            value = ((MenuScreen) o).textIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Gives the shared table to every decode call; it is null after `clears`, until `cinitclone`
     * refills it.
     */
    public static short[] getEncodedTable() {
        short[] table;
        if (Levels.stateCheck() >= 0) {
            table = MenuScreen.encodedTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * `MIDlet.platformRequest` returns true when the MIDlet must exit before the request can be
     * handled and throws `ConnectionNotFoundException` when the platform cannot handle the URL;
     * the call is skipped, giving false, unless `errorCheck()` is negative.
     */
    public static boolean platformRequestOf(Object midlet, Object url) throws ConnectionNotFoundException {
        boolean result;
        if (ErrorHandler.errorCheck() < 0) {
            result = ((MIDlet) midlet).platformRequest((String) url);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Runs `setSoundOn` when `Levels.stateCheck()` is zero or more.
     */
    public static void callSetSoundOn(boolean on) {
        if (Levels.stateCheck() >= 0) {
            setSoundOn(on);
        }
    }

    /**
     * Reads the clamped `baseY` when `accessorCheck()` is zero or more.
     */
    public static int baseYOf(Object o) {
        int value;
        if (ConstantAccessors.accessorCheck() >= 0) {
            value = ((MenuScreen) o).baseY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads the 2002 button only when `platformCheck()` is strictly positive.
     */
    public static Actor quitButtonOf(Object o) {
        Actor value;
        if (Platform.platformCheck() > 0) {
            value = ((MenuScreen) o).quitButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Gives 0 when `accessorCheck()` is not positive, which `update` and `handleKeys` then treat
     * as the first entry.
     */
    public static int selectionOf(Object o) {
        int value;
        if (ConstantAccessors.accessorCheck() > 0) {
            value = ((MenuScreen) o).selection;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads `velocityY` when `helperCheck()` is zero or less.
     */
    public static int velocityYOf(Object o) {
        int value;
        if (StringHelper.helperCheck() <= 0) {
            value = ((MenuScreen) o).velocityY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Loads through `GameCanvas.loadImage` when `helperCheck()` is negative, otherwise null, which
     * `titleImage` then keeps.
     */
    public static Image loadImage(Object name) {
        Image image;
        if (StringHelper.helperCheck() < 0) {
            image = GameCanvas.loadImage((String) name);
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Reads the fourth entry when `accessorCheck()` is zero or more.
     */
    public static TextEntry exitSpriteOf(Object o) {
        TextEntry sprite;
        if (ConstantAccessors.accessorCheck() >= 0) {
            sprite = ((MenuScreen) o).exitSprite;
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Invokes the private `loadScreen` when `decoderCheck()` is negative; otherwise commands 4000
     * and 4001 do nothing.
     */
    public static void callLoadScreen(Object o, Object name) {
        if (StringDecoder.decoderCheck() < 0) {
            ((MenuScreen) o).loadScreen((String) name);
        }
    }

    /**
     * Reads the 2001 button when `platformCheck()` is zero or more.
     */
    public static Actor helpButtonOf(Object o) {
        Actor value;
        if (Platform.platformCheck() >= 0) {
            value = ((MenuScreen) o).helpButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Reads the third entry when `platformCheck()` is zero or more.
     */
    public static TextEntry optionsSpriteOf(Object o) {
        TextEntry sprite;
        if (Platform.platformCheck() >= 0) {
            sprite = ((MenuScreen) o).optionsSprite;
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Decodes through `ErrorHandler` when `errorCheck()` is zero or less.
     */
    public static String decodeViaErrorHandler(Object table, int offset, int length, int key) {
        String text;
        if (ErrorHandler.errorCheck() <= 0) {
            text = ErrorHandler.decodeMessage((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Runs `updateLabels` only when `constantCheck()` is strictly positive.
     */
    public static void callUpdateLabels(Object o) {
        if (ConstantAccessor.constantCheck() > 0) {
            ((MenuScreen) o).updateLabels();
        }
    }

    /**
     * Reads the slide target when `decoderCheck()` is negative, otherwise 0.
     */
    public static int baseXOf(Object o) {
        int value;
        if (StringDecoder.decoderCheck() < 0) {
            value = ((MenuScreen) o).baseX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Re-enters the menu in multiplayer mode: resets the slide, refreshes layout, runs the base
     * `initialize`, schedules a `MenuScreen2` when a main canvas exists, turns sound off and puts
     * a 20051 command on the left key. It shares these steps with `initialize`, but skips the
     * preference loading and sets `multiplayer` true instead of false.
     */
    public final void restart() {
        this.multiplayer = true;
        this.offsetY = -50;

        // The layout refresh runs in both branches, so `displayMode` does not change the outcome.
        Settings3.count = ConstantAccessor.screenHeight();
        int mode = ConstantAccessor.displayMode();
        if (mode == 2) {
            ErrorHandler.refreshLayout();
        } else {
            ConstantAccessor.platformCode();
            ErrorHandler.refreshLayout();
        }
        super.initialize();
        // A pending selection clears the shared selected index.
        if (Levels.pendingSelection() != null) {
            Settings3.selectedIndex = null;
        }
        if (ErrorHandler.mainCanvas() != null) {
            GameCanvas.pendingScreen = new MenuScreen2();
        }
        GameCanvas.soundOn = false;
        this.dialog = (leftCommand = new Actor(decodeViaConstantAccessors(getEncodedTable(),
                0x1ac785 ^ hashOf(Levels.seedCheatOneOffsetSeed()),
                0x1aae82 ^ hashOf(ConstantAccessor.restartLabelLengthSeed()),
                0x1ab51f ^ hashOf(ResourceStrings.restartLabelKeySeed())), this, 20051, null));
    }

    @Override
    public final void update() {
        // Steps the shared counter by one from its current value and wraps it to 100 past `3 *
        // width + 100`; with a width of 240 the limit is 820.
        int value = Platform.currentValue() + 1;
        Settings3.value = value;
        if (value > ConstantAccessor.screenWidth() * 3 + 100) {
            Settings3.value = 100;
        }
        // The first two entries are updated every frame; the last two only in multiplayer mode.
        ResourceStrings.updateEntry(cursorSpriteOf(this));
        ResourceStrings.updateEntry(playSpriteOf(this));
        if (multiplayerOf(this)) {
            ResourceStrings.updateEntry(optionsSpriteOf(this));
            ResourceStrings.updateEntry(exitSpriteOf(this));
        }
        // Slide the menu halfway towards its target position each frame.
        if (baseXOf(this) != offsetYOf(this)) {
            // Halves the gap each frame: with `baseX` 40 the slide runs -50, -5, 17, 28, 34, 37,
            // 38, 39, then stays at 39 because a gap of 1 shifts to 0.
            this.offsetY = offsetYOf(this) + (baseXOf(this) - offsetYOf(this) >> 1);
        }
        // Touch screens keep the right key empty and put the quit or game button on the middle
        // key; otherwise the right key holds the quit button in multiplayer mode, the help button
        // while `selection` is 2, or the game button.
        if (ResourceStrings.hasTouchScreen()) {
            rightCommand = null;
            if (multiplayerOf(this)) {
                middleCommand = quitButtonOf(this);
            } else {
                middleCommand = gameButtonOf(this);
            }
        } else if (multiplayerOf(this)) {
            rightCommand = quitButtonOf(this);
        } else if (selectionOf(this) == 2) {
            rightCommand = helpButtonOf(this);
            if (confirmingOf(this)) {
                // The soft command's text mirrors `confirming`, so tapping it through 2001 flips
                // both the flag and the label on the next frame.
                ConstantAccessors.softCommandOf(this).text = Levels.confirmedLabel();
            } else {
                ConstantAccessors.softCommandOf(this).text = StringHelper.unconfirmedLabel();
            }
        } else {
            rightCommand = gameButtonOf(this);
        }
        // Once `velocityY` drops below zero the bounce stops; while the check holds it flips
        // `velocityX` at the bottom (`velocityY` at or under 0) and at the right edge (`offsetX`
        // above 0), where `velocityY` also loses `2 * direction`.
        if (velocityYOf(this) >= 0) {
            this.offsetX = offsetXOf(this) + velocityXOf(this) * velocityYOf(this);
            this.velocityY = velocityYOf(this) + velocityXOf(this) * directionOf(this);
            if (velocityYOf(this) <= 0) {
                this.velocityX = -velocityXOf(this);
            }
            if (offsetXOf(this) > 0) {
                this.velocityX = -velocityXOf(this);
                this.velocityY = velocityYOf(this) - directionOf(this) * 2;
            }
        }
        // When `nextValue` is a multiple of 100 the hint text advances to the next one, wrapping
        // to 0 past the end, and is re-wrapped.
        if (textIndexOf(this) >= 0 && Platform.nextValue() % 100 == 0) {
            this.textIndex = textIndexOf(this) + 1;
            if (textIndexOf(this) >= ConstantAccessor.hintTexts().length) {
                this.textIndex = 0;
            }
            this.labels = Platform.wrapText(ErrorHandler.textFont(),
                    ConstantAccessor.hintTexts()[textIndexOf(this)], ConstantAccessor.screenWidth() - 40);
        }
    }

    /**
     * Sends the key to the first focused entry, checking the first, second, then (in multiplayer
     * mode) the third and fourth; the base screen sees every key afterward.
     */
    @Override
    public final void keyPressed(int a) {
        if (ConstantAccessor.isFocused(cursorSpriteOf(this))) {
            Levels.sendKey(cursorSpriteOf(this), a);
        } else {
            if (ConstantAccessor.isFocused(playSpriteOf(this))) {
                Levels.sendKey(playSpriteOf(this), a);
            } else if (multiplayerOf(this)) {
                if (ConstantAccessor.isFocused(optionsSpriteOf(this))) {
                    Levels.sendKey(optionsSpriteOf(this), a);
                } else if (ConstantAccessor.isFocused(exitSpriteOf(this))) {
                    Levels.sendKey(exitSpriteOf(this), a);
                }
            }
        }
        super.keyPressed(a);
    }

    @Override
    public final void onCommand(int id, Object target) {

        // Ids with no case here are ignored.
        switch (id) {

            // Switches to multiplayer mode with focus on the first entry and a Back command
            // (10021) on the left key.
            case 1002:
                this.multiplayer = true;
                optionsSpriteOf(this).needsRepaint = false;
                exitSpriteOf(this).needsRepaint = false;
                playSpriteOf(this).needsRepaint = false;
                cursorSpriteOf(this).needsRepaint = true;
                middleCommand = StringHelper.commandFor(cursorSpriteOf(this));
                leftCommand = new Actor(ConstantAccessors.backLabel(), this, 10021, null);
                break;
            case 1003:
                // Opens a decoded URL through the platform; a `ConnectionNotFoundException` is
                // passed to `ErrorHandler.report` instead of escaping.
                try {
                    GameMidlet midlet = Platform.midlet();
                    platformRequestOf(midlet, decodeViaConstantAccessor(getEncodedTable(),
                            0x1aa7d1 ^ hashOf(Levels.requestUrlOffsetSeed()),
                            0x1ac518 ^ hashOf(ConstantAccessors.requestUrlLengthSeed()),
                            0x1aafff ^ hashOf(ResourceStrings.requestUrlKeySeed())));

                } catch (ConnectionNotFoundException ex) {
                    ErrorHandler.report(ex);
                }
                break;
            case 1004: {


                // Builds the options list: an audio toggle on non-touch devices, an exit entry
                // (1006), and a "more" entry (1009) only while this menu is the current screen.
                SyncVector commandList = new SyncVector();


                int audio = ConstantAccessor.loadPreference(decodeViaResourceStrings(getEncodedTable(),
                        0x1ac9cc ^ hashOf(ConstantAccessor.audioPrefOffsetSeed()),
                        0x1ab2ad ^ hashOf(ConstantAccessor.audioPrefLengthSeed()),
                        0x1acd07 ^ hashOf(Platform.audioPrefKeySeed())));

                if (!ResourceStrings.hasTouchScreen()) {

                    // A stored audio value of 1 offers turning audio off (10041); any other value,
                    // including a missing one, offers turning it on (10042).
                    if (audio == 1) {
                        ErrorHandler.addCommand(commandList, new Actor(ConstantAccessors.audioOffLabel(), this, 10041, null));
                    } else {
                        ErrorHandler.addCommand(commandList, new Actor(StringHelper.audioOnLabel(), this, 10042, null));
                    }
                }
                ErrorHandler.addCommand(commandList, new Actor(ErrorHandler.exitLabel(), this, 1006, null));


                if (ConstantAccessor.currentScreen() == this) {
                    ErrorHandler.addCommand(commandList, new Actor(StringHelper.moreLabel(), this, 1009, null));
                }
                ConstantAccessors.showMenu(ErrorHandler.mainCanvas(), commandList);
                break;
            }
            case 1005: {
                // Asks about sound; the first button sends 3000 (off) and the second 3001 (on).
                String question = Levels.soundPrompt();
                Actor cancel = new Actor(decodeViaResourceStrings(getEncodedTable(),
                        0x1aaf51 ^ hashOf(Platform.soundNoOffsetSeed()),
                        0x1aaf23 ^ hashOf(ConstantAccessors.soundNoLengthSeed()),
                        0xdf11 ^ hashOf(ConstantAccessors.soundNoKeySeed())), this, 3000, null);
                ConstantAccessors.showConfirm(question, cancel, new Actor(decodeViaConstantAccessors(getEncodedTable(),
                        0x1aba32 ^ hashOf(Levels.soundYesOffsetSeed()),
                        0x1aba01 ^ hashOf(StringHelper.soundYesLengthSeed()),
                        0x1aa264 ^ hashOf(Levels.soundYesKeySeed())), this, 3001, null));
                break;
            }
            case 1006:


                // Exit confirmation: OK sends 10061 back here, while Cancel goes to
                // `Levels.dialogListener()` with 8882 and never reaches this method.
                ConstantAccessors.showConfirm(
                        Platform.exitQuestion(),
                        new Actor(ConstantAccessor.okLabel(), this, 10061, null),
                        new Actor(ResourceStrings.cancelLabel(), Levels.dialogListener(), 8882, null));
                break;

            case 1007: {
                // `Config.enabled` becomes the opposite of `ConstantAccessors.configEnabled()`,
                // then is persisted as 1 for on or 2 for off, and turning it off also prints a
                // decoded line to the output stream.
                boolean enabled = false;
                if (!ConstantAccessors.configEnabled()) {
                    enabled = true;
                }
                Config.enabled = enabled;
                if (enabled) {
                    ErrorHandler.savePreference(decodeViaStringHelper(getEncodedTable(),
                            0x1aa7e4 ^ hashOf(ConstantAccessor.configOnOffsetSeed()),
                            0x1ac1e0 ^ hashOf(ConstantAccessors.configOnLengthSeed()),
                            0x1aa0d8 ^ hashOf(ConstantAccessors.configOnKeySeed())), 1);
                } else {
                    ErrorHandler.savePreference(decodeViaErrorHandler(getEncodedTable(),
                            0x1ac141 ^ hashOf(ConstantAccessor.configOffOffsetSeed()),
                            0x1abac3 ^ hashOf(ErrorHandler.configOffLengthSeed()),
                            0x1ac73c ^ hashOf(ResourceStrings.configOffKeySeed())), 2);
                    PrintStream stream = ConstantAccessors.outStream();
                    Levels.println(stream, decodeViaConstantAccessor(getEncodedTable(),
                            0x1ac9cc ^ hashOf(ResourceStrings.configLogOffsetSeed()),
                            0x1aa7b1 ^ hashOf(Levels.configLogLengthSeed()),
                            0x1aa084 ^ hashOf(ConstantAccessors.configLogKeySeed())));
                }
                break;
            }
            case 1009:
                ErrorHandler.openMore();
                break;

            // Cases 20001 to 20006 differ only in the table index n: each stops the main canvas,
            // copies entry n of the empty, seed and state tables into `GameMidlet`, saves
            // `levelCodes()[n]` under its own decoded key, and then refreshes the labels.
            case 20001: {

                ErrorHandler.mainCanvas().active = false;


                GameMidlet.empty = Levels.emptyTable()[1];
                GameMidlet.seed = ResourceStrings.seedTable()[1];
                GameMidlet.state = (byte) Levels.stateTable()[1];
                int cellSum = ConstantAccessor.levelCodes()[1];
                ErrorHandler.savePreference(decodeViaErrorHandler(getEncodedTable(),
                        0x1abbee ^ hashOf(ErrorHandler.levelOneOffsetSeed()),
                        0x1ab281 ^ hashOf(ResourceStrings.levelOneLengthSeed()),
                        0x1acd3c ^ hashOf(ErrorHandler.levelOneKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 20002: {


                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[2];
                GameMidlet.seed = ResourceStrings.seedTable()[2];
                GameMidlet.state = (byte) Levels.stateTable()[2];
                int cellSum = ConstantAccessor.levelCodes()[2];
                ErrorHandler.savePreference(decodeViaLevels(getEncodedTable(),
                        0x1ab756 ^ hashOf(ErrorHandler.levelTwoOffsetSeed()),
                        0x1aa7d0 ^ hashOf(ConstantAccessor.levelTwoLengthSeed()),
                        0x1ab096 ^ hashOf(ConstantAccessors.levelTwoKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 20003: {


                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[3];
                GameMidlet.seed = ResourceStrings.seedTable()[3];
                GameMidlet.state = (byte) Levels.stateTable()[3];
                int cellSum = ConstantAccessor.levelCodes()[3];
                ErrorHandler.savePreference(decodeViaLevels(getEncodedTable(),
                        0x1ac3dd ^ hashOf(ConstantAccessors.levelThreeOffsetSeed()),
                        0x1aae8e ^ hashOf(ConstantAccessor.levelThreeLengthSeed()),
                        0x1aae8f ^ hashOf(StringHelper.levelThreeKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 20004: {

                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[4];
                GameMidlet.seed = ResourceStrings.seedTable()[4];
                GameMidlet.state = (byte) Levels.stateTable()[4];
                int cellSum = ConstantAccessor.levelCodes()[4];
                ErrorHandler.savePreference(decodeViaConstantAccessors(getEncodedTable(),
                        0x1ac060 ^ hashOf(ConstantAccessors.levelFourOffsetSeed()),
                        0x1aba40 ^ hashOf(StringHelper.levelFourLengthSeed()),
                        0x1aaecf ^ hashOf(StringHelper.levelFourKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 20005: {

                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[5];
                GameMidlet.seed = ResourceStrings.seedTable()[5];
                GameMidlet.state = (byte) Levels.stateTable()[5];
                int cellSum = ConstantAccessor.levelCodes()[5];
                ErrorHandler.savePreference(decodeViaStringDecoder(getEncodedTable(),
                        0xddb0 ^ hashOf(Levels.levelFiveOffsetSeed()),
                        0x1aa74c ^ hashOf(ConstantAccessors.levelFiveLengthSeed()),
                        0x1ab197 ^ hashOf(Levels.levelFiveKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 20006: {

                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[6];
                GameMidlet.seed = ResourceStrings.seedTable()[6];
                GameMidlet.state = (byte) Levels.stateTable()[6];
                int cellSum = ConstantAccessor.levelCodes()[6];
                ErrorHandler.savePreference(decodeViaStringDecoder(getEncodedTable(),
                        0x1ab85c ^ hashOf(ConstantAccessor.levelSixOffsetSeed()),
                        0x1ac62b ^ hashOf(Platform.levelSixLengthSeed()),
                        0x1ac441 ^ hashOf(ConstantAccessors.levelSixKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }

            case 2000:


                // The first two entries are handed to `MenuScreen3` only when both are filled, but
                // the next screen is shown either way.
                if ((!ResourceStrings.textEquals(Platform.entryText(cursorSpriteOf(this)), ConstantAccessor.emptyString()))
                        && (!ResourceStrings.textEquals(Platform.entryText(playSpriteOf(this)), ConstantAccessor.emptyString()))) {
                    MenuScreen3.notice = Platform.entryText(cursorSpriteOf(this));
                    MenuScreen3.message = Platform.entryText(playSpriteOf(this));
                }
                StringHelper.showScreen(ConstantAccessors.nextScreen());
                break;
            case 2001:
                this.confirming = !confirmingOf(this);
                break;
            case 2002:
                // Checks the registration form in order and stops at the first failure with a
                // message: first entry empty, a disallowed character, second empty, third empty,
                // first shorter than 5, second and third differing. For example a first entry of
                // "abc" passes the character check and fails on length.
                if (ResourceStrings.textEquals(Platform.entryText(cursorSpriteOf(this)), ConstantAccessor.emptyString())) {
                    Platform.showMessage(ConstantAccessors.emptyFirstEntryMessage());
                } else {
                    char[] advice = Levels.toCharArray(Platform.entryText(cursorSpriteOf(this)));
                    checkEntries:
                    {
                        for (int i = 0; i < advice.length; i++) {
                            if (!ConstantAccessors.isAllowedChar(advice[i])) {
                                Platform.showMessage(ResourceStrings.invalidCharMessage());
                                // Leaves the whole labelled block, so only the first bad character
                                // produces a message and no later check runs.
                                break checkEntries;
                            }
                        }
                        if (ResourceStrings.textEquals(Platform.entryText(playSpriteOf(this)), ConstantAccessor.emptyString())) {
                            Platform.showMessage(StringHelper.emptySecondEntryMessage());
                        } else if (ResourceStrings.textEquals(Platform.entryText(optionsSpriteOf(this)), ConstantAccessor.emptyString())) {
                            Platform.showMessage(ErrorHandler.emptyThirdEntryMessage());
                        } else {
                            ResourceStrings.textEquals(Platform.entryText(optionsSpriteOf(this)), ConstantAccessor.emptyString());
                            if (ErrorHandler.textLength(Platform.entryText(cursorSpriteOf(this))) < 5) {
                                Platform.showMessage(StringHelper.shortFirstEntryMessage());
                            } else if (!ResourceStrings.textEquals(Platform.entryText(playSpriteOf(this)), Platform.entryText(optionsSpriteOf(this)))) {
                                Platform.showMessage(StringHelper.entryMismatchMessage());
                            } else if (!ResourceStrings.textEquals(Platform.entryText(exitSpriteOf(this)), ConstantAccessor.emptyString())) {
                                MessageDialog messageBox = ErrorHandler.messageDialog();
                                StringBuffer buffer = new StringBuffer(ConstantAccessors.stringOf(StringHelper.registerTemplate()[0]));
                                StringBuffer details = ErrorHandler.append(ErrorHandler.append(buffer,
                                        decodeViaStringDecoder(getEncodedTable(),
                                                0x1aba10 ^ hashOf(ErrorHandler.registerSeparatorOffsetSeed()),
                                                0x1aa7dc ^ hashOf(ResourceStrings.registerSeparatorLengthSeed()),
                                                0x1abfa0 ^ hashOf(Platform.registerSeparatorKeySeed()))),
                                        Platform.entryText(cursorSpriteOf(this)));
                                ErrorHandler.showDialog(messageBox,
                                        ErrorHandler.bufferText(ErrorHandler.append(ErrorHandler.append(details,
                                                decodeViaLevels(getEncodedTable(),
                                                        0x1aafef ^ hashOf(Platform.registerSuffixOffsetSeed()),
                                                        0x1ac9c7 ^ hashOf(ErrorHandler.registerSuffixLengthSeed()),
                                                        0x1abbdb ^ hashOf(Platform.registerSuffixKeySeed()))),
                                                StringHelper.registerTemplate()[1])),
                                        new Actor(ConstantAccessor.okLabel(), this, 4000, null), null,
                                        new Actor(ResourceStrings.cancelLabel(), StringHelper.dismissListener(), 8882, null));
                                // Records the shown dialog as the canvas's active dialog right
                                // after it is shown.
                                GameCanvas.activeDialog = ErrorHandler.messageDialog();
                            } else {
                                String question = decodeViaStringDecoder(getEncodedTable(),
                                        0xdce3 ^ hashOf(ConstantAccessors.soundNoKeySeed()),
                                        0x1aa7df ^ hashOf(StringHelper.registerPromptLengthSeed()),
                                        0x1acb76 ^ hashOf(ConstantAccessor.registerPromptKeySeed()));
                                ConstantAccessors.showConfirm(question,
                                        new Actor(decodeViaErrorHandler(getEncodedTable(),
                                                0x1ab211 ^ hashOf(Levels.registerYesOffsetSeed()),
                                                0x1aab88 ^ hashOf(Platform.registerYesLengthSeed()),
                                                0x1ab303 ^ hashOf(Levels.registerYesKeySeed())), this, 4001, null),
                                        new Actor(ResourceStrings.cancelLabel(), StringHelper.dismissListener(), 8882, null));
                            }
                        }
                    }
                }
                break;
            case 2003:
                StringHelper.openLink(decodeViaStringDecoder(getEncodedTable(),
                        0x61d ^ hashOf(Levels.pageLinkOffsetSeed()),
                        0x1ab6bb ^ hashOf(StringHelper.pageLinkLengthSeed()),
                        0x1ab43b ^ hashOf(ConstantAccessor.pageLinkKeySeed())));
                break;
            case 2004:
                // Opens the text input dialog; its select button sends 20041.
                ResourceStrings.showInput
                        (ConstantAccessors.inputEntry(),
                                ConstantAccessor.inputTitle(),
                                new Actor(ResourceStrings.selectLabel(), this, 20041, null), 0);
                break;
            case 2005:
                ConstantAccessors.showConfirm(decodeViaConstantAccessors(getEncodedTable(),
                                0x1ab75d ^ hashOf(ResourceStrings.linkPromptOffsetSeed()),
                                0x1ac9c1 ^ hashOf(ErrorHandler.linkPromptLengthSeed()),
                                0x1aa6b6 ^ hashOf(ResourceStrings.linkPromptKeySeed())),
                        new Actor(ResourceStrings.selectLabel(), this, 20052, null),
                        new Actor(ResourceStrings.cancelLabel(), StringHelper.dismissListener(), 8882, null));
                break;
            case 20041:
                // Takes the cleaned text from the input dialog before closing it; an empty result
                // shows a message, otherwise a Yes (200421) or Cancel (200422) confirmation
                // follows.
                this.label = ConstantAccessor.cleanInput(Platform.entryText(ErrorHandler.inputFieldOf(ConstantAccessors.inputEntry())));
                ResourceStrings.closeDialog();
                if (ResourceStrings.textEquals(labelOf(this), ConstantAccessor.emptyString())) {
                    Platform.showMessage(ConstantAccessors.emptyFirstEntryMessage());
                } else {
                    ConstantAccessors.showConfirm(ConstantAccessors.inputConfirmQuestion(),
                            new Actor(Levels.yesLabel(), this, 200421, null),
                            new Actor(ResourceStrings.cancelLabel(), this, 200422, null));
                }
                break;
            case 200421: {
                // Sends the text taken by 20041 using the same loading, reset and display sequence
                // as `loadScreen`, but through the input display.
                ResourceStrings.closeDialog();
                String input = labelOf(this);
                GameMidlet.empty = Levels.emptyTable()[6];
                ResourceStrings.setDisplay
                        (
                                ConstantAccessor.loadingDisplay()
                        );
                StringHelper.resetState();

                ResourceStrings.setDisplay
                        (
                                StringHelper.inputDisplay()
                        );
                ConstantAccessors.sendInput(ResourceStrings.packetWriter(), input);
                break;
            }
            case 200422:
                Platform.showMessage(ConstantAccessor.formatMessage(ErrorHandler.declinedTemplate(), labelOf(this)));
                break;
            case 200041: {

                // Like cases 20001 to 20006 with index 6, except the seed is fixed at 14444 and
                // the state table is left alone.
                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[6];
                GameMidlet.seed = 14444;
                int cellSum = ConstantAccessor.levelCodes()[6];
                ErrorHandler.savePreference(decodeViaLevels(getEncodedTable(),
                        0x1ac835 ^ hashOf(ConstantAccessors.customLevelOffsetSeed()),
                        0x1ab62b ^ hashOf(Levels.levelFiveKeySeed()),
                        0x1acb7c ^ hashOf(Platform.dialogLabelKeySeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 200042: {

                ErrorHandler.mainCanvas().active = false;
                GameMidlet.empty = Levels.emptyTable()[6];
                GameMidlet.seed = 14444;
                int cellSum = ConstantAccessor.levelCodes()[6];
                ErrorHandler.savePreference(decodeViaErrorHandler(getEncodedTable(),
                        0x1abfaf ^ hashOf(ErrorHandler.customLevelAltOffsetSeed()),
                        0x1ab62a ^ hashOf(ErrorHandler.customLevelAltLengthSeed()),
                        0x1ac7ae ^ hashOf(ConstantAccessors.levelThreeOffsetSeed())), cellSum);
                callUpdateLabels(this);
                break;
            }
            case 20051:
                ErrorHandler.openScreen(Levels.preferenceScreen());
                break;
            case 20052:
                StringHelper.openLink(decodeViaErrorHandler(getEncodedTable(),
                        0x1ab283 ^ hashOf(StringHelper.dialogLinkOffsetSeed()),
                        0x1ab6fc ^ hashOf(StringHelper.dialogLinkLengthSeed()),
                        0x1abb7d ^ hashOf(ConstantAccessors.unlockCheatOneLengthSeed())));
                break;
            // Leaves multiplayer mode, refocuses the first entry and restores the left key from
            // `dialog`.
            case 10021:
                this.multiplayer = false;
                optionsSpriteOf(this).needsRepaint = false;
                playSpriteOf(this).needsRepaint = false;
                cursorSpriteOf(this).needsRepaint = true;
                middleCommand = StringHelper.commandFor(cursorSpriteOf(this));
                leftCommand = dialogOf(this);
                break;
            case 10041:


                // Audio off stores 0 and audio on stores 1, then both send 8885 to the shared
                // command target.
                ErrorHandler.savePreference(decodeViaStringDecoder(getEncodedTable(),
                        0x1ab39b ^ hashOf(Levels.audioOffOffsetSeed()),
                        0x1ab351 ^ hashOf(Platform.audioOffLengthSeed()),
                        0x1aca8b ^ hashOf(Levels.audioOffKeySeed())), 0);
                StringHelper.sendCommand(Levels.commandTarget(), 8885);
                break;
            case 10042:


                ErrorHandler.savePreference(decodeViaStringHelper(getEncodedTable(),
                        0x1abca4 ^ hashOf(ResourceStrings.audioOnOffsetSeed()),
                        0x1ab2ea ^ hashOf(Levels.audioOnLengthSeed()),
                        0x1ac445 ^ hashOf(ConstantAccessor.audioOnKeySeed())), 1);
                StringHelper.sendCommand(Levels.commandTarget(), 8885);
                break;
            case 3000:
                callSetSoundOn(false);
                ResourceStrings.closeDialog();
                break;
            case 3001:
                callSetSoundOn(true);
                ResourceStrings.closeDialog();
                break;
            case 10051:

                // These preference commands store 1 or 2 and keep `Settings3.prefEnabled` in step,
                // matching how `initialize` reads the same values back.
                ErrorHandler.savePreference(decodeViaResourceStrings(getEncodedTable(),
                        0x1aa970 ^ hashOf(Levels.prefOnOffsetSeed()),
                        0xdc0e ^ hashOf(Platform.prefOnLengthSeed()),
                        0x1ac25c ^ hashOf(Levels.soundPrefOffsetSeed())), 1);
                Settings3.prefEnabled = true;

                break;
            case 10052:

                ErrorHandler.savePreference(decodeViaStringHelper(getEncodedTable(),
                        0xdd15 ^ hashOf(Platform.prefOffOffsetSeed()),
                        0x1ac92c ^ hashOf(ErrorHandler.prefOffLengthSeed()),
                        0x1abaaa ^ hashOf(ConstantAccessor.prefOffKeySeed())), 2);
                Settings3.prefEnabled = false;

                break;
            case 10061:
                // Closes the dialog, stores -1 under the exit key and then asks the platform to
                // end the MIDlet.
                ResourceStrings.closeDialog();

                ErrorHandler.savePreference(decodeViaStringHelper(getEncodedTable(),
                        0x1ab31c ^ hashOf(ConstantAccessors.exitPrefOffsetSeed()),
                        0x1aaeca ^ hashOf(ErrorHandler.exitPrefLengthSeed()),
                        0x1aa5ad ^ hashOf(ConstantAccessor.exitPrefKeySeed())), -1);
                destroyMidletOf(Platform.midlet());
                break;
            case 4000:

                // Both registration paths register using the first entry's text as the name.
                callLoadScreen(this, Platform.entryText(cursorSpriteOf(this)));
                break;
            case 4001:

                callLoadScreen(this, Platform.entryText(cursorSpriteOf(this)));
                break;
        }
    }

    @Override
    public final void paint(ScaledPainter g) {
        // Clears the whole screen in color 0 before the background so nothing from the last frame
        // remains.
        ErrorHandler.setColor(g, 0);
        ResourceStrings.fillRect(g, 0, 0, ConstantAccessor.screenWidth(), ConstantAccessor.screenHeight());
        ResourceStrings.drawBackground(g);

        // The logo sits 45 pixels above the first entry, 40 on screens 220 tall or less.
        int yOffset = ResourceStrings.entryY(cursorSpriteOf(this)) - 45;
        if (ConstantAccessor.screenHeight() <= 220) {
            yOffset += 5;
        }
        // With no overlay the entry panel is drawn, 170 wide and centred, 150 tall in multiplayer
        // mode for four fields or 90 for two; with an overlay only the hint lines are drawn.
        if (Platform.overlay() == null) {
            if (multiplayerOf(this)) {
                ConstantAccessors.drawPanel(StringHelper.middleX() - 85, ResourceStrings.entryY(cursorSpriteOf(this)) - 15, 170, 150, g);
            } else {
                ConstantAccessors.drawPanel
                        (StringHelper.middleX() - 85,
                                ResourceStrings.entryY(cursorSpriteOf(this)) - 15, 170, 90, g);
            }
            if ((ConstantAccessor.screenHeight() > 160) && (Levels.logoImage() != null)) {
                drawImageOn(g, Levels.logoImage(), StringHelper.middleX(), yOffset - 2, 3);
            }
            ConstantAccessors.drawEntry(cursorSpriteOf(this), g);
            ConstantAccessors.drawEntry(playSpriteOf(this), g);
            if (multiplayerOf(this)) {
                ConstantAccessors.drawEntry(optionsSpriteOf(this), g);
                ConstantAccessors.drawEntry(exitSpriteOf(this), g);
            }
            // Resets the clip to the full screen so the captions are not cut by the panel or entry
            // drawing.
            ConstantAccessors.setClip(g, 0, 0, ConstantAccessor.screenWidth(), ConstantAccessor.screenHeight());
            // Screens wider than 200 put a placeholder caption inside each empty entry, in the
            // highlight font while that entry is focused; narrower screens put short captions 35
            // pixels to the left instead.
            if (ConstantAccessor.screenWidth() > 200) {
                if (ResourceStrings.textEquals(Platform.entryText(cursorSpriteOf(this)), ConstantAccessor.emptyString())) {
                    if (!ConstantAccessor.isFocused(cursorSpriteOf(this))) {
                        Levels.drawText(ResourceStrings.normalFont(), g, ResourceStrings.cursorTitle(), ConstantAccessors.entryX(cursorSpriteOf(this)) + 5,
                                ResourceStrings.entryY(cursorSpriteOf(this)) + 7, 0);
                    } else {
                        Levels.drawText(StringHelper.highlightFont(), g, ResourceStrings.cursorTitle(), ConstantAccessors.entryX(cursorSpriteOf(this)) + 5,
                                ResourceStrings.entryY(cursorSpriteOf(this)) + 7, 0);
                    }
                }
                if (ResourceStrings.textEquals(Platform.entryText(playSpriteOf(this)), ConstantAccessor.emptyString())) {
                    if (!ConstantAccessor.isFocused(playSpriteOf(this))) {
                        Levels.drawText(ResourceStrings.normalFont(), g, ConstantAccessors.playTitle(), ConstantAccessors.entryX(playSpriteOf(this)) + 5,
                                ResourceStrings.entryY(playSpriteOf(this)) + 7, 0);
                    } else {
                        Levels.drawText(StringHelper.highlightFont(), g, ConstantAccessors.playTitle(), ConstantAccessors.entryX(playSpriteOf(this)) + 5,
                                ResourceStrings.entryY(playSpriteOf(this)) + 7, 0);
                    }
                }
                if (multiplayerOf(this)) {
                    if (ResourceStrings.textEquals(Platform.entryText(optionsSpriteOf(this)), ConstantAccessor.emptyString())) {
                        if (!ConstantAccessor.isFocused(optionsSpriteOf(this))) {
                            Levels.drawText(ResourceStrings.normalFont(), g, ErrorHandler.optionsCaption(), ConstantAccessors.entryX(optionsSpriteOf(this)) + 5,
                                    ResourceStrings.entryY(optionsSpriteOf(this)) + 7, 0);

                            // The third entry shows two captions on one line, the second 50 pixels
                            // to the right.
                            Levels.drawText(ResourceStrings.normalFont(), g, ConstantAccessors.playTitle(), ConstantAccessors.entryX(optionsSpriteOf(this)) + 50,
                                    ResourceStrings.entryY(optionsSpriteOf(this)) + 7, 0);
                        } else {
                            Levels.drawText(StringHelper.highlightFont(), g, ErrorHandler.optionsCaption(), ConstantAccessors.entryX(optionsSpriteOf(this)) + 5,
                                    ResourceStrings.entryY(optionsSpriteOf(this)) + 7, 0);

                            Levels.drawText(StringHelper.highlightFont(), g, ConstantAccessors.playTitle(), ConstantAccessors.entryX(optionsSpriteOf(this)) + 50,
                                    ResourceStrings.entryY(optionsSpriteOf(this)) + 7, 0);
                        }
                    }
                    if (ResourceStrings.textEquals(Platform.entryText(exitSpriteOf(this)), ConstantAccessor.emptyString())) {
                        if (!ConstantAccessor.isFocused(exitSpriteOf(this))) {
                            Levels.drawText(ResourceStrings.normalFont(), g,
                                    decodeViaLevels(getEncodedTable(),
                                            0x1acb89 ^ hashOf(ConstantAccessors.exitCaptionOffsetSeed()),
                                            0x1aba97 ^ hashOf(StringHelper.exitCaptionLengthSeed()),
                                            0x1aba0d ^ hashOf(Platform.exitCaptionKeySeed())),
                                    ConstantAccessors.entryX(exitSpriteOf(this)) + 5,
                                    ResourceStrings.entryY(exitSpriteOf(this)) + 5, 0);
                        } else {
                            Levels.drawText(StringHelper.highlightFont(), g,
                                    decodeViaLevels(getEncodedTable(),
                                            0x1abc04 ^ hashOf(StringHelper.focusedExitCaptionOffsetSeed()),
                                            0x1aaf33 ^ hashOf(StringHelper.focusedExitCaptionLengthSeed()),
                                            0x1ac1ea ^ hashOf(ResourceStrings.focusedExitCaptionKeySeed())),
                                    ConstantAccessors.entryX(exitSpriteOf(this)) + 5,
                                    ResourceStrings.entryY(exitSpriteOf(this)) + 5, 0);
                        }
                    }
                }
            } else {
                if (ResourceStrings.textEquals(Platform.entryText(cursorSpriteOf(this)), ConstantAccessor.emptyString())) {
                    Levels.drawText(ResourceStrings.normalFont(), g, ConstantAccessors.shortCursorCaption(), ConstantAccessors.entryX(cursorSpriteOf(this)) - 35,
                            ResourceStrings.entryY(cursorSpriteOf(this)) + 7, 0);
                }
                if (ResourceStrings.textEquals(Platform.entryText(playSpriteOf(this)), ConstantAccessor.emptyString())) {
                    Levels.drawText(ResourceStrings.normalFont(), g, Levels.shortPlayCaption(), ConstantAccessors.entryX(playSpriteOf(this)) - 35,
                            ResourceStrings.entryY(playSpriteOf(this)) + 7, 0);
                }
                if (multiplayerOf(this)) {
                    // On narrow screens the third entry's two captions are stacked at 14 pixels
                    // apart instead of side by side.
                    Levels.drawText(ResourceStrings.normalFont(), g, ConstantAccessor.shortOptionsCaption(), ConstantAccessors.entryX(optionsSpriteOf(this)) - 35,
                            ResourceStrings.entryY(optionsSpriteOf(this)) - 1, 0);

                    Levels.drawText(ResourceStrings.normalFont(), g, Levels.shortPlayCaption(), ConstantAccessors.entryX(optionsSpriteOf(this)) - 35,
                            ResourceStrings.entryY(optionsSpriteOf(this)) + 13, 0);

                    Levels.drawText(ResourceStrings.normalFont(), g,
                            decodeViaLevels(getEncodedTable(),
                                    0x1ac79c ^ hashOf(Platform.shortExitCaptionOffsetSeed()),
                                    0x1aaad0 ^ hashOf(Platform.shortExitCaptionLengthSeed()),
                                    0x1aae1c ^ hashOf(ConstantAccessor.shortExitCaptionKeySeed())),
                            ConstantAccessors.entryX(exitSpriteOf(this)) - 35,
                            ResourceStrings.entryY(exitSpriteOf(this)) + 5, 0);
                }
            }
        } else if (labelsOf(this) != null) {
            // Hint lines are centred and spaced 10 pixels apart, starting 15 above the first
            // entry.
            for (int i = 0; i < labelsOf(this).length; i++) {
                ConstantAccessors.drawCenteredText(ErrorHandler.textFont(), g, labelsOf(this)[i], ConstantAccessor.screenWidth() / 2,
                        ResourceStrings.entryY(cursorSpriteOf(this)) - 15 + i * 10, 2, StringHelper.highlightFont());
            }
        }
        // The corner shows a decoded default text unless `ErrorHandler.showsStatus()` is true, in
        // which case it shows the status value; it is right-aligned 5 pixels from the edge.
        String corner = decodeViaErrorHandler(getEncodedTable(),
                0x1ab47f ^ hashOf(ErrorHandler.confirmedPrefOffsetSeed()),
                0x1ab2c1 ^ hashOf(Platform.cornerTextLengthSeed()),
                0xd5bc ^ hashOf(ConstantAccessor.cornerTextKeySeed()));
        if (ErrorHandler.showsStatus()) {
            corner = ResourceStrings.textOf(ConstantAccessors.statusValue());
        }
        Levels.drawText(StringHelper.highlightFont(), g, corner, ConstantAccessor.screenWidth() - 5, 5, 1);

        // The base screen paints last, so its content lands on top of the menu.
        super.paint(g);
    }

    @Override
    public final void handleKeys() {
        // Key state 2 moves the selection back and 8 moves it forward, wrapping over 0..3 even
        // outside multiplayer mode; for example 3 moves forward to 0.
        if (ConstantAccessors.keyStates()[2]) {
            this.selection = selectionOf(this) - 1;
            if (selectionOf(this) < 0) {
                this.selection = 3;
            }
        } else if (ConstantAccessors.keyStates()[8]) {
            this.selection = selectionOf(this) + 1;
            if (selectionOf(this) > 3) {
                this.selection = 0;
            }
        }
        if (ConstantAccessors.keyStates()[2] || ConstantAccessors.keyStates()[8]) {
            // Key states are cleared right after a move so one press moves the selection only
            // once.
            Levels.clearKeys();
            if (selectionOf(this) == 1) {
                cursorSpriteOf(this).needsRepaint = false;
                playSpriteOf(this).needsRepaint = true;
                optionsSpriteOf(this).needsRepaint = false;
                exitSpriteOf(this).needsRepaint = false;
                middleCommand = StringHelper.commandFor(playSpriteOf(this));
            } else {
                if (selectionOf(this) == 0) {
                    cursorSpriteOf(this).needsRepaint = true;
                    playSpriteOf(this).needsRepaint = false;
                    optionsSpriteOf(this).needsRepaint = false;
                    exitSpriteOf(this).needsRepaint = false;
                    middleCommand = StringHelper.commandFor(cursorSpriteOf(this));
                } else {
                    // Outside multiplayer mode a selection of 2 or 3 leaves no entry marked and
                    // the middle key unchanged.
                    cursorSpriteOf(this).needsRepaint = false;
                    playSpriteOf(this).needsRepaint = false;
                    if (multiplayerOf(this)) {
                        if (selectionOf(this) == 2) {
                            optionsSpriteOf(this).needsRepaint = true;
                            exitSpriteOf(this).needsRepaint = false;
                            middleCommand = StringHelper.commandFor(optionsSpriteOf(this));
                        } else if (selectionOf(this) == 3) {
                            exitSpriteOf(this).needsRepaint = true;
                            optionsSpriteOf(this).needsRepaint = false;
                            middleCommand = StringHelper.commandFor(exitSpriteOf(this));
                        }
                    }
                }
            }
        }

        // A press inside an entry's bounds selects that entry; only the selection changes here,
        // and the focus flags are set on the next arrow move.
        if (Levels.pointerPressed()) {
            if (ConstantAccessor.pointerIn(ConstantAccessors.entryX(cursorSpriteOf(this)), ResourceStrings.entryY(cursorSpriteOf(this)), Levels.entryWidth(cursorSpriteOf(this)), ErrorHandler.entryHeight(cursorSpriteOf(this)))) {
                this.selection = 0;
            } else if (ConstantAccessor.pointerIn(ConstantAccessors.entryX(playSpriteOf(this)), ResourceStrings.entryY(playSpriteOf(this)), Levels.entryWidth(playSpriteOf(this)), ErrorHandler.entryHeight(playSpriteOf(this)))) {
                this.selection = 1;
            } else {
                // Outside multiplayer, a tap in the 80x20 box near middleY toggles confirming and
                // selects entry 2.
                if (multiplayerOf(this)) {
                    if (ConstantAccessor.pointerIn(ConstantAccessors.entryX(optionsSpriteOf(this)), ResourceStrings.entryY(optionsSpriteOf(this)), Levels.entryWidth(optionsSpriteOf(this)), ErrorHandler.entryHeight(optionsSpriteOf(this)))) {
                        this.selection = 2;
                    } else if (ConstantAccessor.pointerIn(ConstantAccessors.entryX(exitSpriteOf(this)), ResourceStrings.entryY(exitSpriteOf(this)), Levels.entryWidth(exitSpriteOf(this)), ErrorHandler.entryHeight(exitSpriteOf(this)))) {
                        this.selection = 3;
                    }
                } else if (ConstantAccessor.pointerIn(ConstantAccessors.entryX(cursorSpriteOf(this)) - 20, ConstantAccessor.middleY() + 40, 80, 20)) {
                    this.confirming = !confirmingOf(this);
                    this.selection = 2;
                }
            }
        }

        // Key states are cleared again after the base handler, so nothing carries over to the next
        // frame.
        super.handleKeys();
        Levels.clearKeys();
    }


    /**
     * Prepares the menu each time it is entered: writes a default record if none exists, resets
     * the slide and single-player mode, refreshes layout, runs the base `initialize`, then loads
     * two stored flags and installs a 2005 command on the left key.
     */
    @Override
    public final void initialize() {

        if (ConstantAccessor.loadString(
                decodeViaResourceStrings(getEncodedTable(),
                        0x1aa502 ^ hashOf(ConstantAccessors.levelFiveLengthSeed()),
                        0x1aab44 ^ hashOf(ResourceStrings.defaultRecordLengthSeed()),
                        0xdbf4 ^ hashOf(StringHelper.defaultRecordKeySeed()))) == null) {
            Platform.saveString(
                    decodeViaLevels(getEncodedTable(),
                            0x1ab027 ^ hashOf(ErrorHandler.defaultSaveOffsetSeed()),
                            0x1ababa ^ hashOf(ErrorHandler.defaultSaveLengthSeed()),
                            0x1ab219 ^ hashOf(ErrorHandler.levelTwoOffsetSeed())),
                    StringHelper.defaultRecordValue());
        }
        this.offsetY = -50;

        this.multiplayer = false;

        Settings3.count = ConstantAccessor.screenHeight();
        int mode = ConstantAccessor.displayMode();
        if (mode == 2) {
            ErrorHandler.refreshLayout();
        } else {
            ConstantAccessor.platformCode();
            ErrorHandler.refreshLayout();
        }
        super.initialize();
        if (Levels.pendingSelection() != null) {
            Settings3.selectedIndex = null;
        }
        if (ErrorHandler.mainCanvas() != null) {
            GameCanvas.pendingScreen = new MenuScreen2();
        }

        GameCanvas.soundOn = false;


        int prefState = ConstantAccessor.loadPreference(
                decodeViaErrorHandler(getEncodedTable(),
                        0x1acbd7 ^ hashOf(Levels.prefRecordOffsetSeed()),
                        0x1ab240 ^ hashOf(Platform.prefRecordLengthSeed()),
                        0x1ac40e ^ hashOf(ConstantAccessors.prefRecordKeySeed())));
        // A stored value of 0 or less is treated as missing, so 1 is saved and the flag enabled; 1
        // enables, 2 disables, and any other value leaves `Settings3.prefEnabled` as it was.
        if (prefState <= 0) {
            ErrorHandler.savePreference(decodeViaErrorHandler(getEncodedTable(),
                    0xde3f ^ hashOf(Platform.prefOffOffsetSeed()),
                    0x1ac582 ^ hashOf(StringHelper.prefDefaultLengthSeed()),
                    0x1ab821 ^ hashOf(ResourceStrings.prefDefaultKeySeed())), 1);
            Settings3.prefEnabled = true;
        } else if (prefState == 1) {
            Settings3.prefEnabled = true;
        } else if (prefState == 2) {
            Settings3.prefEnabled = false;
        }

        int sound = ConstantAccessor.loadPreference(
                decodeViaResourceStrings(getEncodedTable(),
                        0x1acb2f ^ hashOf(Platform.configRecordOffsetSeed()),
                        0x1aaea0 ^ hashOf(Levels.configRecordLengthSeed()),
                        0x1aa0e9 ^ hashOf(ConstantAccessors.configRecordKeySeed())));


        // Unlike the check above, only a negative value counts as missing here, so a stored 0
        // leaves `Config.enabled` unchanged.
        if (sound < 0) {
            ErrorHandler.savePreference(decodeViaConstantAccessor(getEncodedTable(),
                    0x1ac068 ^ hashOf(Platform.configDefaultOffsetSeed()),
                    0x1aa738 ^ hashOf(ConstantAccessor.configDefaultLengthSeed()),
                    0x1aac92 ^ hashOf(Platform.registerYesLengthSeed())), 1);
            Config.enabled = true;

        } else if (sound == 1) {
            Config.enabled = true;
        } else if (sound == 2) {
            Config.enabled = false;
        }

        this.dialog = (
                leftCommand = new Actor(decodeViaStringDecoder(getEncodedTable(),
                        0x1ac734 ^ hashOf(ConstantAccessor.resetDialogOffsetSeed()),
                        0xdc37 ^ hashOf(Platform.resetDialogLengthSeed()),
                        0x1aae8f ^ hashOf(ResourceStrings.resetDialogKeySeed())), this, 2005, null));
    }

    /**
     * Returns every static to its default; after this `getEncodedTable` returns null, so decode
     * calls receive a null table until `cinitclone` runs again.
     */
    public static void clears() {
        stage = 0;
        titleImage = null;
        soundEnabled = false;
        instance = null;
        encodedTable = null;
    }

    static {
        // Registers the class with `Static` under 139 before the table is filled and the title
        // image loaded.
        Static.regClass(139);
        cinitclone();
    }

    public static void cinitclone() {
        // Each decode call reads a slice of this array chosen by the offset, length and key its
        // caller computes.
        encodedTable = new short[]{2097, 2154, 2154, 2096, 2158, 2160, 2169, 2254, 2278, 2282, 2274, 2279, 2212, 2264, 5722,
                2219, 2287, 2274, 2219, 2458, 5714, 2277, 2284, 857, 832, 861, 856, 862, 863, 2354, 2381, 2350, 6094,
                2327, 2371, 2344, 2315, 6090, 2326, 3323, 4692, 3274, 2180, 2206, 2218, 2237, 2239, 2238, 3069, 2936,
                1560, 1397, 558, 561, 553, 561, 552, 2119, 2124, 2113, 2119, 2127, 2003, 2001, 2001, 2845, 2828, 2846,
                2846, 1859, 1864, 1861, 1859, 1867, 484, 486, 486, 2192, 2177, 2195, 2195, 2088, 2100, 2100, 2096, 2170,
                2159, 2159, 2094, 2089, 2094, 2090, 2081, 2099, 2083, 2088, 2095, 2095, 2092, 2158, 2102, 2094, 1166,
                1165, 1173, 1189, 1168, 1155, 1170, 1162, 1163, 1153, 857, 813, 837, 829, 771, 780, 771, 1313, 1334,
                1332, 1333, 2866, 2856, 2824, 2868, 2862, 2869, 2879, 695, 685, 653, 689, 683, 688, 698, 2584, 2573,
                2584, 2636, 2573, 2561, 2636, 2584, 2564, 2573, 2562, 2564, 2338, 1425, 1437, 2652, 5311, 2672, 2622,
                2685, 2678, 2990, 2687, 2622, 2672, 2678, 5299, 2670, 2622, 2651, 2675, 2687, 2679, 2674, 2609, 2669,
                5327, 2622, 2682, 2679, 2622, 2831, 5319, 2672, 2681, 2610, 2622, 2651, 2675, 2687, 2679, 2674, 2609,
                2669, 5327, 2622, 2682, 2679, 2622, 2831, 5319, 2672, 2681, 2622, 2681, 2679, 2788, 2670, 2622, 2684,
                5311, 2672, 2622, 2674, 5307, 2663, 2622, 2674, 5311, 2679, 2622, 2675, 5299, 2666, 2622, 2677, 2678,
                5303, 2667, 2622, 2677, 2678, 2679, 2622, 2675, 5307, 2666, 2622, 2675, 5299, 2666, 2622, 2677, 2678,
                5303, 2667, 2517, 2536, 5950, 2545, 2465, 2517, 5988, 2530, 1744, 1740, 1740, 1736, 1666, 1687, 1687,
                1756, 1756, 1686, 1750, 1745, 1750, 1746, 1753, 1739, 1755, 1744, 1751, 1751, 1748, 1686, 1742, 1750,
                1687, 1753, 1736, 1736, 1687, 1745, 1750, 1756, 1757, 1728, 1686, 1736, 1744, 1736, 1671, 1758, 1751,
                1738, 1669, 1757, 1742, 1757, 1750, 1740, 1694, 1756, 1751, 1669, 1738, 1757, 1739, 1757, 1740, 1736,
                1753, 1739, 1739, 2389, 6070, 2425, 2359, 2420, 2532, 2359, 2426, 2402, 6086, 2425, 2359, 2405, 2418,
                2404, 2418, 2403, 2359, 2426, 6074, 2403, 2359, 2428, 2431, 6078, 2402, 2359, 2428, 2431, 2531, 2425,
                2416, 2344, 2946, 2945, 2969, 2985, 2972, 2959, 2974, 2950, 2951, 2957, 566, 565, 557, 541, 552, 571,
                554, 562, 563, 569, 2875, 2849, 2817, 2877, 2868, 2854, 2841, 2871, 2859, 2529, 2555, 2523, 2535, 2542,
                2556, 2499, 2541, 2545, 574, 569, 563, 539, 566, 569, 560, 546, 566, 560, 562, 1470, 1465, 1459, 1412,
                1458, 1445, 1441, 1458, 1445, 1567, 1560, 1554, 1573, 1555, 1540, 1536, 1555, 1540, 2333, 2330, 2320,
                2343, 2321, 2310, 2306, 2321, 2310, 441, 446, 436, 387, 437, 418, 422, 437, 418, 2012, 2011, 2001, 2022,
                2000, 1991, 1987, 2000, 1991, 490, 493, 487, 464, 486, 497, 501, 486, 497, 1790, 1762, 1762, 1766, 1708,
                1721, 1721, 1778, 1778, 1720, 1784, 1791, 1784, 1788, 1783, 1765, 1781, 1790, 1785, 1785, 1786, 1720,
                1760, 1784, 1721, 1783, 1766, 1766, 1721, 1791, 1784, 1778, 1779, 1774, 1720, 1766, 1790, 1766, 1705,
                1776, 1785, 1764, 1707, 1779, 1760, 1779, 1784, 1762, 1712, 1778, 1785, 1707, 1764, 1779, 1765, 1779,
                1762, 1766, 1783, 1765, 1765, 2365, 2362, 2352, 2311, 2353, 2342, 2338, 2353, 2342, 1414, 1409, 1419,
                1468, 1418, 1437, 1433, 1418, 1437, 3181, 3141, 3145, 3137, 3140, 3079, 3163, 4857, 3080, 3148, 3137,
                3080, 3385, 4849, 3142, 3151, 2358, 2345, 2353, 2345, 2352, 1097, 1121, 1133, 1125, 1120, 1059, 1151,
                6877, 1068, 1128, 1125, 1068, 1309, 6869, 1122, 1131, 2361, 2321, 2333, 2325, 2320, 2387, 2319, 6061,
                2396, 2328, 2325, 2396, 2157, 6053, 2322, 2331, 2034, 6493, 1987, 1926, 1941, 1946, 1936, 1947, 1945,
                1198, 1213, 1202, 1208, 1203, 1201, 1485, 1495, 1527, 1483, 1474, 1488, 1519, 1473, 1501, 2893, 2903,
                2935, 2891, 2882, 2896, 2927, 2881, 2909, 1918, 1892, 1860, 1912, 1890, 1913, 1907, 1915, 1889, 1857,
                1917, 1895, 1916, 1910, 1444, 1499, 1464, 7000, 1409, 1493, 1470, 1437, 7004, 1408};
        MenuScreen.stage = 0;
        // The key's hash is taken before the decode call, while the offset and length hashes are
        // taken inside its argument list.
        int filenameKey = hashOf(
                ConstantAccessor.titleImageKeySeed());
        String filename = decodeViaLevels(
                getEncodedTable(),
                0x1abd8c ^ hashOf(ErrorHandler.titleImageOffsetSeed()),
                0x1ac961 ^ hashOf(ErrorHandler.titleImageLengthSeed()),
                0x1ab5d8 ^ filenameKey);
        // `loadImage` gives null when its check fails, so `titleImage` can stay null.
        titleImage = loadImage(filename);
    }
}
