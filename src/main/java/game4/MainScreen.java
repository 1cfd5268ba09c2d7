/*
 * Runs a login and registration screen built from four multi-tap text fields stacked in a column,
 * soft-key commands, a rotating tip text, and the saving of login, sound, vibration and option
 * settings. The constructor lays out the fields and commands, then onEnter or showRegistration
 * restarts the slide-in panel and prepares loading. onTick animates, rotates tips and picks
 * soft-key commands; updateFlags moves focus by key or touch; onKey feeds keys to the focused
 * field; paint draws the form, or only the wrapped tip while a popup is active. Command ids come
 * back through handleMessage, which validates input, opens dialogs, saves records and starts a
 * login, registration or name request. Many texts, such as record keys, captions and links, are
 * decoded at run time from the static codeTable, and every instance field is read through a static
 * accessor that returns it only while some class's guard() value is in a set range.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Passes itself as the handler argument to the Sprite2 commands it creates, and the integer ids
 * given to those commands (2000, 2001, 2002, 2005, 10021 and so on) are the kinds that
 * handleMessage switches on.
 */
public final class MainScreen extends GameScreen4 implements Handler {
    /**
     * Set to 1 or 2 by resolveState when the cleaned user name and password equal one of two
     * decoded pairs. A non-match leaves the earlier value, and cinitclone and clears reset it to
     * 0.
     */
    public static int presetAccount;
    /**
     * Filled once by cinitclone and set to null by clears.
     */
    public static Image titleImage;
    /**
     * Set true when resolveState hands a login to StringTable.login, and reset only by clears.
     */
    public static boolean loginSent;
    /**
     * The most recently constructed screen, because each constructor overwrites it. getInstance
     * returns it.
     */
    private static MainScreen instance;
    /**
     * The four inputs map to selection 0 (user), 1 (password), 2 (confirm) and 3 (extra). Confirm
     * and extra receive ticks and keys, and are painted, only in register mode.
     */
    private MultiTapInput userField;
    private MultiTapInput passwordField;
    private MultiTapInput confirmField;
    private MultiTapInput extraField;
    /**
     * Focus index from 0 to 3. updateFlags wraps it on key presses and sets it directly on touch.
     * In login mode, onTick shows the remember toggle command when it is 2.
     */
    private int selection;
    /**
     * Width shared by all four fields: the screen width minus 30, clamped to the range 135 to 155.
     */
    private int fieldWidth;
    /**
     * Vertical position of the panel. Entry sets it to -50, and onTick moves it halfway toward
     * slideTarget on each tick.
     */
    private int slideOffset;
    private int slideTarget;
    /**
     * Decides whether resolveState saves or blanks the stored credentials after a login. The
     * constructor sets it true, and kind 2001 and the touch strip in updateFlags flip it.
     */
    private boolean rememberPassword = false;
    /**
     * False gives the two-field login form and true gives the four-field registration form. Kind
     * 1002 and showRegistration set it, and kind 10021 and onEnter clear it.
     */
    private boolean registerMode = false;
    private Sprite2 commandOne;
    private Sprite2 commandTwo;
    private Sprite2 commandThree;
    /**
     * Primary command last installed by the constructor, onEnter or showRegistration. Kind 10021
     * puts it back in the primary slot when register mode ends.
     */
    private Sprite2 pendingCommand;
    private int cursorY;
    /**
     * Current tip wrapped to the screen width minus 40. It stays null until resolveState runs, and
     * until then paint shows no tip lines.
     */
    private String[] lines;
    /**
     * -1 means no tip has been chosen yet. onTick rotates tips only once this is 0 or more.
     */
    private int tipIndex = -1;
    /**
     * step, speedX, posX and speedY drive a back-and-forth motion of posX in onTick. speedX grows
     * by step in the direction of speedY, and the direction flips when speedX reaches 0 or posX
     * rises above 0.
     */
    private int step = 2;
    private int speedX = 0;
    private int posX = -40;
    private int speedY = 1;
    /**
     * Name typed into the input form, trimmed by kind 20041. Kind 200421 sends it and kind 200422
     * shows it in an alert.
     */
    private String titleText = GameMain.emptyText();
    /**
     * Table passed as the first argument to every decode helper call in this class. cinitclone
     * builds it and clears sets it to null.
     */
    private static short[] codeTable;

    public MainScreen() {
        // Publishes this screen as the shared instance before any other setup, so getInstance
        // returns it from this point on.
        instance = this;
        this.registerMode = false;
        // Derives a level from the clock: millis mod 9 gives 0 to 8 for a non-negative time. A 5
        // becomes 4, and so does any level when refreshMode() returns 6. Because of ||,
        // refreshMode is called only when the level is not 5. Example: 1000013 ms mod 9 is 5, so
        // levelM ends as 4.
        byte level = (byte) (StaticValues.currentTimeMillis() % 9L);
        MapView.levelM = level;
        if (level == 5 || GameMain.refreshMode() == 6) {
            MapView.levelM = 4;
        }
        StaticValues.configA(true);
        // Starts the scroll at 100, the same value onTick resets it to.
        Config.scrollPos = 100;
        // Screens taller than 200 place the panel target 80 above midY, smaller ones 65 above.
        // Example: with midY 160 the target is 80 on a tall screen and 95 on a short one.
        if (GameMain.screenHeight() > 200) {
            this.slideTarget = GameMain.midY() - 80;
        } else {
            this.slideTarget = GameMain.midY() - 65;
        }
        // The panel starts at -50 and onTick eases it toward slideTarget.
        this.slideOffset = -50;
        // Example: a width of 176 gives 146, which is kept. A width of 128 gives 98, raised to
        // 135. A width of 240 gives 210, lowered to 155.
        this.fieldWidth = GameMain.screenWidth() - 30;
        if (fieldWidthOf(this) < 135) {
            this.fieldWidth = 135;
        }
        if (fieldWidthOf(this) > 155) {
            this.fieldWidth = 155;
        }
        // cursorY begins at the user row and is advanced by 35 as each later field is placed, so
        // it ends at the extra field's y. On screens up to 160 tall it starts at 20, giving rows
        // at 20, 55, 90 and 125.
        this.cursorY = GameMain.midY() - GameState.margin() - 5;
        if (GameMain.screenHeight() <= 160) {
            this.cursorY = 20;
        }
        this.userField = new MultiTapInput();
        userFieldOf(this).label = StringTable.userCaption();
        // Every field shares x = centerX - 77 and height margin + 2.
        userFieldOf(this).x = GameStringsKt.centerX() - 20 - 57;
        userFieldOf(this).y = cursorYOf(this);
        userFieldOf(this).width = fieldWidthOf(this);
        userFieldOf(this).height = GameState.margin() + 2;
        // Only the user field starts focused, which matches the selection of 0 set further down.
        userFieldOf(this).focused = true;
        // The user and extra fields use input mode 3, and the password and confirm fields use mode
        // 2.
        GameMain.setInputMode(userFieldOf(this), 3);
        this.passwordField = new MultiTapInput();
        passwordFieldOf(this).label = ConfigAccessor.passwordCaption();
        passwordFieldOf(this).x = GameStringsKt.centerX() - 20 - 57;
        // The assignment inside the expression advances cursorY by 35 before the new value becomes
        // this field's y.
        passwordFieldOf(this).y = (this.cursorY = cursorYOf(this) + 35);
        passwordFieldOf(this).width = fieldWidthOf(this);
        passwordFieldOf(this).height = GameState.margin() + 2;
        passwordFieldOf(this).focused = false;
        GameMain.setInputMode(passwordFieldOf(this), 2);
        this.confirmField = new MultiTapInput();
        confirmFieldOf(this).label = ConfigAccessor.confirmCaption();
        confirmFieldOf(this).x = GameStringsKt.centerX() - 20 - 57;
        confirmFieldOf(this).y = (this.cursorY = cursorYOf(this) + 35);
        confirmFieldOf(this).width = fieldWidthOf(this);
        confirmFieldOf(this).height = GameState.margin() + 2;
        confirmFieldOf(this).focused = false;
        GameMain.setInputMode(confirmFieldOf(this), 2);
        this.extraField = new MultiTapInput();
        // The start, length and mask arguments of each decode call are built the same way: a
        // constant XORed with toKey of a value from another class, applied to codeTable.
        extraFieldOf(this).label = decodeAt(codeTableOf(), 0x1ab9e2 ^ toKey(ConfigAccessor.extraCaptionStart()), 0x1aa74e ^ toKey(ConfigAccessor.extraCaptionLength()), 0x1ab56c ^ toKey(StaticValues.extraCaptionMask()));
        extraFieldOf(this).x = GameStringsKt.centerX() - 20 - 57;
        extraFieldOf(this).y = (this.cursorY = cursorYOf(this) + 35);
        extraFieldOf(this).width = fieldWidthOf(this);
        extraFieldOf(this).height = GameState.margin() + 2;
        extraFieldOf(this).focused = false;
        GameMain.setInputMode(extraFieldOf(this), 3);
        // Remember is switched on by default, before any stored credentials are looked at.
        this.rememberPassword = true;
        // A stored user equal to the decoded preset name blanks both fields. Any other stored user
        // is restored together with the stored password. With no stored user the fields are left
        // as constructed.
        if (StaticValues.storedUser() != null) {
            String storedUser = StaticValues.storedUser();
            if (GameStringsKt.matches(storedUser, decodeViaConfig(codeTableOf(), 0x1ac21e ^ toKey(ConfigAccessor.presetNameStart()), 0x1ab64e ^ toKey(GameStringsKt.presetNameLength()), 0x1ac14b ^ toKey(GameStringsKt.presetNameMask())))) {
                GameMain.setText(userFieldOf(this), GameMain.emptyText());
                GameMain.setText(passwordFieldOf(this), GameMain.emptyText());
            } else {
                GameMain.setText(userFieldOf(this), StaticValues.storedUser());
                GameMain.setText(passwordFieldOf(this), GameMain.storedPassword());
            }
        }
        this.selection = 0;
        // commandOne (id 2000) and commandThree (id 2002) share the OK label. commandTwo (id 2001)
        // starts with the off label, and onTick relabels it on each tick.
        this.commandOne = new Sprite2(StringTable.okLabel(), this, 2000, null);
        this.commandTwo = new Sprite2(GameStringsKt.toggleOffLabel(), this, 2001, null);
        this.commandThree = new Sprite2(StringTable.okLabel(), this, 2002, null);
        new Sprite2(StaticValues.inputLabel(), this, 2004, null);
        // registerMode was set false just above, so the first branch, with id 2005, is the one
        // taken here. showRegistration installs the 20051 command instead.
        if (!isRegisterMode(this)) {
            Sprite2 command = new Sprite2(decodeViaStatics(codeTableOf(), 0x1aaebe ^ toKey(StaticValues.optionCommandStart()), 0x1ab600 ^ toKey(StringTable.optionCommandLength()), 0x1acb4b ^ toKey(ValueAccessors.optionCommandMask())), this, 2005, null);
            this.pendingCommand = command;
            primaryTool = command;
        } else {
            Sprite2 command = new Sprite2(decodeViaStatics(codeTableOf(), 0x1abdaf ^ toKey(ConfigAccessor.screenCommandStart()), 0x1aa745 ^ toKey(GameMain.screenCommandLength()), 0xd037 ^ toKey(GameStringsKt.screenCommandMask())), this, 20051, null);
            this.pendingCommand = command;
            primaryTool = command;
        }
        // On touch screens at least 320 wide, OK goes in the tertiary slot and the secondary slot
        // is empty. Otherwise OK is secondary and the tertiary slot holds the user field's edit
        // command.
        if (StringTable.hasTouch() && GameMain.screenWidth() >= 320) {
            secondaryTool = null;
            tertiaryTool = commandOneOf(this);
        } else {
            secondaryTool = commandOneOf(this);
            tertiaryTool = GameStringsKt.editCommandOf(userFieldOf(this));
        }
    }

    private void sendRegistration(String userName) {
        // Reached only through sendRegistrationOf from kinds 4000 and 4001, which follow the
        // checks in kind 2002.
        GameMidlet.title = StaticValues.getGameMidletLabels()[6];
        // Sets the loading state, clears everything, then sets the register state before
        // connecting. Kinds 200421 and the login in resolveState use the same order. The user name
        // comes from the caller, while the password and extra text are read from their fields. The
        // confirm text is not sent.
        StringTable.setState(GameMain.loadingState());
        GameStringsKt.clearAll();
        StringTable.setState(StringTable.registerState());
        StringTable.connect(StringTable.getDq1());
        GameMain.sendRegistration(StringTable.getDq1(), userName, ValueAccessors.textOf(passwordFieldOf(this)), ValueAccessors.textOf(extraFieldOf(this)));
    }

    private static void applyVibration(boolean enabled) {
        // Sets the flag in memory, then saves 1 for on or 2 for off under a decoded key. The sound
        // and option records use the same 1/2 encoding.
        GameCanvas.vibrationEnabled = enabled;
        String key = decodeViaState(codeTableOf(), 0x1ac924 ^ toKey(StaticValues.vibrationKeyStart()), 0x1aab5d ^ toKey(ConfigAccessor.vibrationKeyLength()), 0x1abe92 ^ toKey(ValueAccessors.vibrationKeyMask()));
        GameState.saveRecord(key, enabled ? 1 : 2);
    }

    public static MainScreen currentInstance() {
        // Same result as getInstance, including its guard.
        return getInstance();
    }

    private void resolveState() {
        // The frame counter (0 to 10000) picks the tip.
        this.tipIndex = ValueAccessors.getFrameCounter() % GameMain.tips().length;
        // Wraps the chosen tip here so paint has lines for the popup view before onTick's first
        // 100-frame rotation.
        this.lines = ValueAccessors.wrapLines(GameState.font(), GameMain.tips()[tipIndexOf(this)], GameMain.screenWidth() - 40);
        // Both inputs are cleaned and then trimmed before any comparison, so leading or trailing
        // spaces affect neither the preset match nor the login.
        String userName = ValueAccessors.trim(GameMain.clean(ValueAccessors.textOf(userFieldOf(this))));
        String password = ValueAccessors.trim(GameMain.clean(ValueAccessors.textOf(passwordFieldOf(this))));
        // Checks the two decoded name and password pairs before the empty tests, so a preset can
        // be flagged even when the login below does not go out.
        if (StringTable.safeEquals(userName, decodeViaStrings(codeTableOf(), 0xdcb2 ^ toKey(StaticValues.firstNameStart()), 0x1abdea ^ toKey(ConfigAccessor.firstNameLength()), 0x1ab1db ^ toKey(ConfigAccessor.firstNameMask())))
                && StringTable.safeEquals(password, decodeRange(codeTableOf(), 0x1ac5f0 ^ toKey(StaticValues.firstPasswordStart()), 0x1ab6c7 ^ toKey(ValueAccessors.firstPasswordLength()), 0x1aaca5 ^ toKey(ConfigAccessor.firstPasswordMask())))) {
            presetAccount = 1;
        } else if (StringTable.safeEquals(userName, decodeViaStrings(codeTableOf(), 0x1aaad4 ^ toKey(ValueAccessors.secondNameStart()), 0xdcbe ^ toKey(ValueAccessors.secondNameLength()), 0x1ab4a4 ^ toKey(StringTable.secondNameMask())))
                && StringTable.safeEquals(password, decodeRange(codeTableOf(), 0xdc51 ^ toKey(ValueAccessors.secondPasswordStart()), 0x1aa7fc ^ toKey(StaticValues.secondPasswordLength()), 0x1aa24b ^ toKey(GameMain.secondPasswordMask())))) {
            presetAccount = 2;
        }
        // Sends no login when either text is null or the user name is empty.
        if (userName == null || password == null || StringTable.safeEquals(userName, GameMain.emptyText())) {
            return;
        }
        // An empty password moves focus to the password field (selection 1) and installs its edit
        // command. The method stops there, before any state change or request.
        if (StringTable.safeEquals(password, GameMain.emptyText())) {
            this.selection = 1;
            userFieldOf(this).focused = false;
            passwordFieldOf(this).focused = true;
            tertiaryTool = GameStringsKt.editCommandOf(passwordFieldOf(this));
            return;
        }
        // Same state order as sendRegistration: loading, clear, then login state before the request
        // goes out.
        StringTable.setState(GameMain.loadingState());
        GameStringsKt.clearAll();
        StringTable.setState(ValueAccessors.loginState());
        // The fourth argument to login is also decoded from codeTable.
        StringTable.login(StringTable.getDq1(), userName, password, decodeViaConfig(codeTableOf(), 0x1abdf0 ^ toKey(StringTable.loginExtraStart()), 0xdc67 ^ toKey(ValueAccessors.secondPasswordStart()), 0x1ac7de ^ toKey(StaticValues.firstPasswordStart())));
        loginSent = true;
        // With remember on, record 1 is saved along with the user name and password. With it off,
        // record 2 is saved and both stored texts are overwritten with empty text.
        if (isRemembering(this)) {
            GameState.saveRecord(decodeViaStatics(codeTableOf(), 0x1ab659 ^ toKey(GameState.rememberKeyStart()), 0x1aa77e ^ toKey(StringTable.rememberKeyLength()), 0x1abee7 ^ toKey(GameState.rememberKeyMask())), 1);
            ValueAccessors.saveText(decodeViaState(codeTableOf(), 0x1ac157 ^ toKey(GameMain.userKeyStart()), 0x1ab2a7 ^ toKey(StaticValues.userKeyLength()), 0x1ab1ba ^ toKey(StringTable.userKeyMask())), userName);
            ValueAccessors.saveText(decodeSlice(codeTableOf(), 0x1aa6be ^ toKey(GameStringsKt.passwordKeyStart()), 0x1abdaf ^ toKey(GameMain.passwordKeyLength()), 0x1ac2cc ^ toKey(StringTable.passwordKeyMask())), password);
        } else {
            GameState.saveRecord(decodeRange(codeTableOf(), 0x1aabd8 ^ toKey(GameState.rememberClearKeyStart()), 0x1aa7f9 ^ toKey(GameMain.rememberClearKeyLength()), 0x1ab923 ^ toKey(StringTable.rememberClearKeyMask())), 2);
            ValueAccessors.saveText(decodeRange(codeTableOf(), 0x1aa708 ^ toKey(StaticValues.userClearKeyStart()), 0x1ab71f ^ toKey(StaticValues.userClearKeyLength()), 0x1aa625 ^ toKey(GameState.userClearKeyMask())), GameMain.emptyText());
            ValueAccessors.saveText(decodeViaState(codeTableOf(), 0x1ac945 ^ toKey(GameState.passwordClearKeyStart()), 0x1ab262 ^ toKey(StaticValues.passwordClearKeyLength()), 0x1aca80 ^ toKey(StringTable.passwordClearKeyMask())), GameMain.emptyText());
        }
        // Focus returns to the user field once a login has been sent.
        this.selection = 0;
    }

    /**
     * Like every xxxOf accessor here, it casts obj to MainScreen and returns the field only while
     * a guard value is in range, here StaticValues.guard() > 0. Otherwise it returns null.
     */
    public static MultiTapInput passwordFieldOf(Object obj) {
        return StaticValues.guard() > 0 ? ((MainScreen) obj).passwordField : null;
    }

    /**
     * Returns false whenever ValueAccessors.guard() is negative. The && then skips the cast,
     * whatever the field holds.
     */
    public static boolean isRegisterMode(Object obj) {
        return ValueAccessors.guard() >= 0 && ((MainScreen) obj).registerMode;
    }

    /**
     * Returns 0 instead of the offset when GameMain.guard() is negative. The easing in onTick
     * reads the offset only through this accessor.
     */
    public static int slideOffsetOf(Object obj) {
        return GameMain.guard() >= 0 ? ((MainScreen) obj).slideOffset : 0;
    }

    /**
     * The test runs the other way from most accessors: the step is returned only when
     * GameState.guard() is 0 or less. Otherwise the result is 0, so speedX stops changing in
     * onTick.
     */
    public static int stepOf(Object obj) {
        return GameState.guard() <= 0 ? ((MainScreen) obj).step : 0;
    }

    /**
     * decodeSlice, decodeViaStatics and this class's decodeRange all pass the table and three ints
     * to StringDecoder.decode. They differ only in which guard decides between that result and
     * null; here it is StaticValues.guard() >= 0.
     */
    public static String decodeSlice(Object obj, int i, int i2, int i3) {
        if (StaticValues.guard() >= 0) {
            return StringDecoder.decode((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * The constructor reads cursorY through this accessor while stacking the fields. If
     * ConfigAccessor.guard() is negative, every row position is computed from 0.
     */
    public static int cursorYOf(Object obj) {
        if (ConfigAccessor.guard() >= 0) {
            return ((MainScreen) obj).cursorY;
        }
        return 0;
    }

    /**
     * Draws only when StringDecoder.guard() is negative, and otherwise does nothing. painter must
     * be a Graphics3 and image a javax.microedition.lcdui.Image.
     */
    public static void drawImageOn(Object painter, Object image, int x, int y, int anchor) {
        if (StringDecoder.guard() < 0) {
            ((Graphics3) painter).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Goes to StringDecoder.decode only when GameMain.guard() is positive, and returns null
     * otherwise.
     */
    public static String decodeRange(Object obj, int i, int i2, int i3) {
        if (GameMain.guard() > 0) {
            return StringDecoder.decode((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * True only if StringDecoder.guard() is negative and remember is on. resolveState, onTick and
     * updateFlags read the flag only through this method.
     */
    public static boolean isRemembering(Object obj) {
        return StringDecoder.guard() < 0 && ((MainScreen) obj).rememberPassword;
    }

    /**
     * Decodes through GameStringsKt.decodeRange rather than StringDecoder, and only while
     * ValueAccessors.guard() is positive.
     */
    public static String decodeViaStrings(Object obj, int i, int i2, int i3) {
        if (ValueAccessors.guard() > 0) {
            return GameStringsKt.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * paint calls this once per loop test and once per line. If ConfigAccessor.guard() is not
     * positive it returns null and no tip is drawn.
     */
    public static String[] linesOf(Object obj) {
        return ConfigAccessor.guard() > 0 ? ((MainScreen) obj).lines : null;
    }

    /**
     * Kind 10021 reads the saved command through this to restore the primary slot.
     */
    public static Sprite2 pendingCommandOf(Object obj) {
        if (GameMain.guard() >= 0) {
            return ((MainScreen) obj).pendingCommand;
        }
        return null;
    }

    /**
     * Converts through GameStringsKt.toInt when ConfigAccessor.guard() is positive. Otherwise it
     * returns 0, and each derived decode argument then equals its bare XOR constant.
     */
    public static int toKey(Object obj) {
        if (ConfigAccessor.guard() > 0) {
            return GameStringsKt.toInt(obj);
        }
        return 0;
    }

    /**
     * Kinds 20041, 200421 and 200422 read the typed name through this. A null result would reach
     * showDialog's empty test, sendName and formatText as is.
     */
    public static String titleTextOf(Object obj) {
        if (ConfigAccessor.guard() > 0) {
            return ((MainScreen) obj).titleText;
        }
        return null;
    }

    /**
     * Calls notifyDestroyed only when GameState.guard() is negative. Under MIDP this ends the
     * MIDlet without the platform calling its destroyApp.
     */
    public static void destroyApp(Object obj) {
        if (GameState.guard() < 0) {
            ((MIDlet) obj).notifyDestroyed();
        }
    }

    public static Sprite2 commandOneOf(Object obj) {
        if (StaticValues.guard() >= 0) {
            return ((MainScreen) obj).commandOne;
        }
        return null;
    }

    /**
     * Decodes through GameMain.decodeShorts while GameState.guard() is 0 or less, and returns null
     * otherwise.
     */
    public static String decodeAt(Object obj, int i, int i2, int i3) {
        if (GameState.guard() <= 0) {
            return GameMain.decodeShorts((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Returns null instead of the instance when StringDecoder.guard() is positive.
     */
    public static MainScreen getInstance() {
        if (StringDecoder.guard() <= 0) {
            return instance;
        }
        return null;
    }

    /**
     * Decodes through ConfigAccessor.decodeRange while ValueAccessors.guard() is 0 or more.
     */
    public static String decodeViaConfig(Object obj, int i, int i2, int i3) {
        if (ValueAccessors.guard() >= 0) {
            return ConfigAccessor.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Same target as decodeSlice but gated by ConfigAccessor.guard() >= 0.
     */
    public static String decodeViaStatics(Object obj, int i, int i2, int i3) {
        if (ConfigAccessor.guard() >= 0) {
            return StringDecoder.decode((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Unlike passwordFieldOf, this returns the field only when StringDecoder.guard() is negative.
     */
    public static MultiTapInput userFieldOf(Object obj) {
        return StringDecoder.guard() < 0 ? ((MainScreen) obj).userField : null;
    }

    public static int speedYOf(Object obj) {
        return GameStringsKt.guard() < 0 ? ((MainScreen) obj).speedY : 0;
    }

    public static int posXOf(Object obj) {
        return ValueAccessors.guard() > 0 ? ((MainScreen) obj).posX : 0;
    }

    public static int tipIndexOf(Object obj) {
        return StringDecoder.guard() < 0 ? ((MainScreen) obj).tipIndex : 0;
    }

    /**
     * Returns null when StaticValues.guard() is negative, and that null is what every decode call
     * in this class then receives.
     */
    public static short[] codeTableOf() {
        if (StaticValues.guard() >= 0) {
            return codeTable;
        }
        return null;
    }

    /**
     * Under MIDP, platformRequest returns true when the MIDlet must exit before the request can be
     * handled. Kind 1003 discards that result. The checked ConnectionNotFoundException is declared
     * so the caller can log it.
     */
    public static boolean requestPlatform(Object midlet, Object url) throws ConnectionNotFoundException {
        if (GameState.guard() < 0) {
            return ((MIDlet) midlet).platformRequest((String) url);
        }
        return false;
    }

    /**
     * Applies the change and saves it only while StaticValues.guard() is 0 or more. Otherwise
     * neither the flag nor the record changes.
     */
    public static void setVibration(boolean enabled) {
        if (StaticValues.guard() >= 0) {
            applyVibration(enabled);
        }
    }

    /**
     * The constructor's clamp reads the width through this. A negative ConfigAccessor.guard()
     * makes it return 0, which the lower clamp then raises to 135.
     */
    public static int fieldWidthOf(Object obj) {
        return ConfigAccessor.guard() >= 0 ? ((MainScreen) obj).fieldWidth : 0;
    }

    public static Sprite2 commandThreeOf(Object obj) {
        if (ValueAccessors.guard() > 0) {
            return ((MainScreen) obj).commandThree;
        }
        return null;
    }

    /**
     * onTick's choice of the remember toggle reads selection through this, so the toggle never
     * appears unless ConfigAccessor.guard() is positive.
     */
    public static int selectionOf(Object obj) {
        return ConfigAccessor.guard() > 0 ? ((MainScreen) obj).selection : 0;
    }

    /**
     * Returns 0 when GameStringsKt.guard() is positive. Then onTick's motion block still runs but
     * stepOf and speedYOf decide the rest.
     */
    public static int speedXOf(Object obj) {
        return GameStringsKt.guard() <= 0 ? ((MainScreen) obj).speedX : 0;
    }

    /**
     * The title image; its name is hidden, so it is missing and a blank placeholder stands in.
     */
    public static Image loadImageOf(Object obj) {
        // Loads nothing and returns null when GameStringsKt.guard() is 0 or more.
        if (GameStringsKt.guard() < 0) {
            Image image = GameCanvas.loadImage((String) obj);
            return image != null ? image : Image.createImage(1, 1);
        }
        return null;
    }

    public static MultiTapInput extraFieldOf(Object obj) {
        if (ConfigAccessor.guard() >= 0) {
            return ((MainScreen) obj).extraField;
        }
        return null;
    }

    /**
     * Casts and calls sendRegistration only while StringDecoder.guard() is negative. Otherwise
     * kinds 4000 and 4001 do nothing.
     */
    public static void sendRegistrationOf(Object obj, Object userName) {
        if (StringDecoder.guard() < 0) {
            ((MainScreen) obj).sendRegistration((String) userName);
        }
    }

    public static Sprite2 commandTwoOf(Object obj) {
        if (ValueAccessors.guard() >= 0) {
            return ((MainScreen) obj).commandTwo;
        }
        return null;
    }

    public static MultiTapInput confirmFieldOf(Object obj) {
        if (ValueAccessors.guard() >= 0) {
            return ((MainScreen) obj).confirmField;
        }
        return null;
    }

    /**
     * Decodes through GameState.decodeShorts while GameState.guard() is 0 or less.
     */
    public static String decodeViaState(Object obj, int i, int i2, int i3) {
        if (GameState.guard() <= 0) {
            return GameState.decodeShorts((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Runs resolveState, and so the login, only when GameMain.guard() is positive. The server
     * kinds in handleMessage all go through this.
     */
    public static void resolveStateOf(Object obj) {
        if (GameMain.guard() > 0) {
            ((MainScreen) obj).resolveState();
        }
    }

    /**
     * With StringDecoder.guard() 0 or more this returns 0, so onTick eases the panel toward 0
     * instead of the computed target.
     */
    public static int slideTargetOf(Object obj) {
        return StringDecoder.guard() < 0 ? ((MainScreen) obj).slideTarget : 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onTick() {
        // Advances the scroll by one per tick and wraps past three screen widths plus 100.
        // Example: with a width of 240 the limit is 820, so the value 821 is replaced by 100.
        int next = ValueAccessors.scrollPosition() + 1;
        Config.scrollPos = next;
        if (next > GameMain.screenWidth() * 3 + 100) {
            Config.scrollPos = 100;
        }
        // Only the visible fields are updated: confirm and extra only in register mode.
        StringTable.updateFlags(userFieldOf(this));
        StringTable.updateFlags(passwordFieldOf(this));
        if (isRegisterMode(this)) {
            StringTable.updateFlags(confirmFieldOf(this));
            StringTable.updateFlags(extraFieldOf(this));
        }
        // Moves half the remaining gap per tick, using an arithmetic shift. Example: from -50
        // toward 80 the gaps 130, 65 and 33 give positions 15, 47 and 63.
        if (slideTargetOf(this) != slideOffsetOf(this)) {
            this.slideOffset = slideOffsetOf(this) + (slideTargetOf(this) - slideOffsetOf(this) >> 1);
        }
        // On touch screens the secondary slot is always empty, and the tertiary slot holds
        // commandThree in register mode or commandOne otherwise. Without touch, register mode puts
        // commandThree in the secondary slot. In login mode selection 2 shows the remember toggle,
        // relabelled to match the flag, and any other selection shows commandOne.
        if (StringTable.hasTouch()) {
            secondaryTool = null;
            if (isRegisterMode(this)) {
                tertiaryTool = commandThreeOf(this);
            } else {
                tertiaryTool = commandOneOf(this);
            }
        } else if (isRegisterMode(this)) {
            secondaryTool = commandThreeOf(this);
        } else if (selectionOf(this) == 2) {
            secondaryTool = commandTwoOf(this);
            if (isRemembering(this)) {
                ConfigAccessor.softKeyOf(this).label = StaticValues.toggleOnLabel();
            } else {
                ConfigAccessor.softKeyOf(this).label = GameStringsKt.toggleOffLabel();
            }
        } else {
            secondaryTool = commandOneOf(this);
        }
        // Example from the initial values (posX -40, speedX 0, speedY 1, step 2): posX goes -40,
        // -38, -34, -28, -20, -10, 2. At 2 the direction flips and speedX drops by 4 to 10. posX
        // then falls -8, -16, -22, -26, -28 until speedX is 0 and the direction flips again.
        if (speedXOf(this) >= 0) {
            this.posX = posXOf(this) + speedYOf(this) * speedXOf(this);
            this.speedX = speedXOf(this) + speedYOf(this) * stepOf(this);
            if (speedXOf(this) <= 0) {
                this.speedY = -speedYOf(this);
            }
            if (posXOf(this) > 0) {
                this.speedY = -speedYOf(this);
                this.speedX = speedXOf(this) - stepOf(this) * 2;
            }
        }
        // Once in 100 frames, and only after resolveState has set tipIndex (it starts at -1),
        // the next tip is shown, wrapping to 0 after the last one.
        if (tipIndexOf(this) >= 0 && ValueAccessors.getFrameCounter() % 100 == 0) {
            this.tipIndex = tipIndexOf(this) + 1;
            if (tipIndexOf(this) >= GameMain.tips().length) {
                this.tipIndex = 0;
            }
            // The tip is rewrapped because lines still holds the previous tip's text.
            this.lines = ValueAccessors.wrapLines(GameState.font(), GameMain.tips()[tipIndexOf(this)], GameMain.screenWidth() - 40);
        }
    }

    @Override
    public final void onKey(int keyCode) {
        // A key goes only to the first focused field, checked in the order user, password,
        // confirm, extra. Confirm and extra are skipped outside register mode. super.onKey runs
        // afterwards in every case.
        if (GameMain.isFocused(userFieldOf(this))) {
            StaticValues.pressKey(userFieldOf(this), keyCode);
        } else if (GameMain.isFocused(passwordFieldOf(this))) {
            StaticValues.pressKey(passwordFieldOf(this), keyCode);
        } else if (isRegisterMode(this) && GameMain.isFocused(confirmFieldOf(this))) {
            StaticValues.pressKey(confirmFieldOf(this), keyCode);
        } else if (isRegisterMode(this) && GameMain.isFocused(extraFieldOf(this))) {
            StaticValues.pressKey(extraFieldOf(this), keyCode);
        }
        super.onKey(keyCode);
    }

    @Override
    public final void handleMessage(int kind, Object data) {
        // Only kind 1007 uses this.
        boolean soundOn = false;
        switch (kind) {
            case 1002:
                // Switches to the four-field form with focus on the user field. The other three
                // fields are unfocused so only one field takes keys.
                this.registerMode = true;
                confirmFieldOf(this).focused = false;
                extraFieldOf(this).focused = false;
                passwordFieldOf(this).focused = false;
                userFieldOf(this).focused = true;
                tertiaryTool = GameStringsKt.editCommandOf(userFieldOf(this));
                // The back command (10021) replaces the primary slot. pendingCommand still holds
                // the earlier command for the way back.
                primaryTool = new Sprite2(ConfigAccessor.backLabel(), this, 10021, null);
                return;
            case 1003:
                try {
                    // Opens a decoded link through the MIDlet and ignores whether the platform
                    // asks it to exit first.
                    requestPlatform(ValueAccessors.midlet(), decodeAt(codeTableOf(), 0x1aa7d1 ^ toKey(StaticValues.platformLinkStart()), 0x1ac518 ^ toKey(ConfigAccessor.platformLinkLength()), 0x1aafff ^ toKey(StringTable.platformLinkMask())));
                    return;
                } catch (ConnectionNotFoundException e) {
                    // If the platform has no handler for the link, the error is logged and the
                    // screen stays as it is.
                    GameState.logError(e);
                    return;
                }
            case 1004: {
                SyncVector syncVector = new SyncVector();
                // Builds a list and shows it on the canvas. The exit entry (1006) is always
                // present, and the close entry (1009) only when this screen is current.
                int menuSetting = GameMain.readRecord(decodeRange(codeTableOf(), 0x1ac9cc ^ toKey(GameMain.menuSettingStart()), 0x1ab2ad ^ toKey(GameMain.menuSettingLength()), 0x1acd07 ^ toKey(ValueAccessors.menuSettingMask())));
                // The menu toggle is offered only without touch. A stored value of 1 offers 10041,
                // and any other value, including a missing record, offers 10042.
                if (!StringTable.hasTouch()) {
                    if (menuSetting == 1) {
                        GameState.addEntry(syncVector, new Sprite2(ConfigAccessor.disableLabel(), this, 10041, null));
                    } else {
                        GameState.addEntry(syncVector, new Sprite2(GameStringsKt.enableLabel(), this, 10042, null));
                    }
                }
                GameState.addEntry(syncVector, new Sprite2(GameState.exitLabel(), this, 1006, null));
                if (GameMain.currentScreen() == this) {
                    GameState.addEntry(syncVector, new Sprite2(GameStringsKt.closeLabel(), this, 1009, null));
                }
                ConfigAccessor.showList(GameState.canvas(), syncVector);
                return;
            }
            case 1005: {
                // The dialog's two buttons use ids 3000 and 3001, which turn vibration off and on
                // through setVibration.
                String prompt = StaticValues.vibrationPrompt();
                Sprite2 command2 = new Sprite2(decodeRange(codeTableOf(), 0x1aaf51 ^ toKey(ValueAccessors.vibrationOffStart()), 0x1aaf23 ^ toKey(ConfigAccessor.vibrationOffLength()), 0xdf11 ^ toKey(ConfigAccessor.vibrationOffMask())), this, 3000, null);
                ConfigAccessor.showDialog(prompt, command2, new Sprite2(decodeViaConfig(codeTableOf(), 0x1aba32 ^ toKey(StaticValues.vibrationOnStart()), 0x1aba01 ^ toKey(GameStringsKt.vibrationOnLength()), 0x1aa264 ^ toKey(StaticValues.vibrationOnMask())), this, 3001, null));
                return;
            }
            case 1006:
                // Yes (10061) is handled in this method. Cancel (8882) is built with the main
                // canvas as its handler.
                ConfigAccessor.showDialog(ValueAccessors.exitPrompt(), new Sprite2(GameMain.yesLabel(), this, 10061, null), new Sprite2(StringTable.cancelLabel(), StaticValues.getMainCanvas(), 8882, null));
                return;
            case 1007:
                // Inverts the current sound state. On is saved as 1. Off is saved as 2, and the
                // off path also prints a decoded line to ConfigAccessor.out().
                if (!ConfigAccessor.isSoundOn()) {
                    soundOn = true;
                }
                Settings.soundEnabled = soundOn;
                if (soundOn) {
                    GameState.saveRecord(decodeViaStrings(codeTableOf(), 0x1aa7e4 ^ toKey(GameMain.soundKeyStart()), 0x1ac1e0 ^ toKey(ConfigAccessor.soundKeyLength()), 0x1aa0d8 ^ toKey(ConfigAccessor.soundKeyMask())), 1);
                    return;
                }
                GameState.saveRecord(decodeViaState(codeTableOf(), 0x1ac141 ^ toKey(GameMain.soundOffKeyStart()), 0x1abac3 ^ toKey(GameState.soundOffKeyLength()), 0x1ac73c ^ toKey(StringTable.soundOffKeyMask())), 2);
                StaticValues.println(ConfigAccessor.out(), decodeAt(codeTableOf(), 0x1ac9cc ^ toKey(StringTable.soundLogStart()), 0x1aa7b1 ^ toKey(StaticValues.soundLogLength()), 0x1aa084 ^ toKey(ConfigAccessor.soundLogMask())));
                return;
            case 1009:
                GameState.clearList();
                return;
            case 2000:
                // The credentials are copied to MenuScreen only when both fields are non-empty.
                // The login screen starts in every case, even when nothing is copied.
                if (!StringTable.safeEquals(ValueAccessors.textOf(userFieldOf(this)), GameMain.emptyText()) && !StringTable.safeEquals(ValueAccessors.textOf(passwordFieldOf(this)), GameMain.emptyText())) {
                    MenuScreen.lastUser = ValueAccessors.textOf(userFieldOf(this));
                    MenuScreen.lastPassword = ValueAccessors.textOf(passwordFieldOf(this));
                }
                GameStringsKt.startGame(ConfigAccessor.loginScreen());
                return;
            case 2001:
                // Flips remember. onTick relabels the toggle to match on the next tick.
                if (isRemembering(this)) {
                    this.rememberPassword = false;
                    return;
                } else {
                    this.rememberPassword = true;
                    return;
                }
            case 2002: {
                // Checks run in this order and stop at the first failure with an alert: empty
                // user, a character that isAlnum rejects, empty password, empty confirm, user
                // shorter than 5, then password and confirm differing. Example: a four-character
                // name that isAlnum accepts passes the character loop and stops at the length
                // test, since 4 < 5.
                if (StringTable.safeEquals(ValueAccessors.textOf(userFieldOf(this)), GameMain.emptyText())) {
                    ValueAccessors.showAlert(ConfigAccessor.emptyInputText());
                    return;
                }
                char[] chars = StaticValues.toCharArray(ValueAccessors.textOf(userFieldOf(this)));
                for (int i = 0; i < chars.length; i++) {
                    if (!ConfigAccessor.isAlnum(chars[i])) {
                        ValueAccessors.showAlert(StringTable.invalidCharText());
                        return;
                    }
                }
                if (StringTable.safeEquals(ValueAccessors.textOf(passwordFieldOf(this)), GameMain.emptyText())) {
                    ValueAccessors.showAlert(GameStringsKt.passwordEmptyText());
                    return;
                }
                if (StringTable.safeEquals(ValueAccessors.textOf(confirmFieldOf(this)), GameMain.emptyText())) {
                    ValueAccessors.showAlert(GameState.confirmEmptyText());
                    return;
                }
                StringTable.safeEquals(ValueAccessors.textOf(confirmFieldOf(this)), GameMain.emptyText());
                // The name is compared with 5, so five characters is the shortest name accepted.
                if (GameState.lengthOf(ValueAccessors.textOf(userFieldOf(this))) < 5) {
                    ValueAccessors.showAlert(GameStringsKt.userTooShortText());
                    return;
                }
                if (!StringTable.safeEquals(ValueAccessors.textOf(passwordFieldOf(this)), ValueAccessors.textOf(confirmFieldOf(this)))) {
                    ValueAccessors.showAlert(GameStringsKt.passwordMismatchText());
                    return;
                }
                // A filled extra field gets a summary confirmation (4000). An empty one gets a
                // continue prompt instead (4001). Both lead to sendRegistration with the user name.
                if (!StringTable.safeEquals(ValueAccessors.textOf(extraFieldOf(this)), GameMain.emptyText())) {
                    // The message is confirmTexts()[0], a decoded prefix, the user name, a decoded
                    // suffix, then confirmTexts()[1]. Yes is built with id 4000 and this handler,
                    // and cancel with 8882 and dialogHandler().
                    GameState.setMessage(GameState.messageBox(), GameState.toStringOf(GameState.append(GameState.append(GameState.append(GameState.append(new StringBuffer(ConfigAccessor.valueOf(GameStringsKt.confirmTexts()[0])), decodeSlice(codeTableOf(), 0x1aba10 ^ toKey(GameState.summaryPrefixStart()), 0x1aa7dc ^ toKey(StringTable.summaryPrefixLength()), 0x1abfa0 ^ toKey(ValueAccessors.summaryPrefixMask()))), ValueAccessors.textOf(userFieldOf(this))), decodeViaStatics(codeTableOf(), 0x1aafef ^ toKey(ValueAccessors.summarySuffixStart()), 0x1ac9c7 ^ toKey(GameState.summarySuffixLength()), 0x1abbdb ^ toKey(ValueAccessors.summarySuffixMask()))), GameStringsKt.confirmTexts()[1])), new Sprite2(GameMain.yesLabel(), this, 4000, null), null, new Sprite2(StringTable.cancelLabel(), GameStringsKt.dialogHandler(), 8882, null));
                    // The same messageBox, now filled, becomes the current dialog.
                    GameCanvas.currentDialog = GameState.messageBox();
                    return;
                }
                // An empty extra field gets a decoded prompt instead. Its continue button has id
                // 4001, and cancel goes to dialogHandler() with 8882.
                String prompt = decodeSlice(codeTableOf(), 0xdce3 ^ toKey(ConfigAccessor.vibrationOffMask()), 0x1aa7df ^ toKey(GameStringsKt.skipExtraPromptLength()), 0x1acb76 ^ toKey(GameMain.skipExtraPromptMask()));
                ConfigAccessor.showDialog(prompt, new Sprite2(decodeViaState(codeTableOf(), 0x1ab211 ^ toKey(StaticValues.continueLabelStart()), 0x1aab88 ^ toKey(ValueAccessors.continueLabelLength()), 0x1ab303 ^ toKey(StaticValues.continueLabelMask())), this, 4001, null), new Sprite2(StringTable.cancelLabel(), GameStringsKt.dialogHandler(), 8882, null));
                return;
            }
            case 2003:
                GameStringsKt.showNotice(decodeSlice(codeTableOf(), 0x61d ^ toKey(StaticValues.noticeStart()), 0x1ab6bb ^ toKey(GameStringsKt.noticeLength()), 0x1ab43b ^ toKey(GameMain.noticeMask())));
                return;
            case 2004:
                // The OK button on the input form has id 20041, handled below.
                StringTable.showInput(ConfigAccessor.inputForm(), GameMain.inputTitle(), new Sprite2(StringTable.okLabel(), this, 20041, null), 0);
                return;
            case 2005:
                // OK in this decoded dialog has id 20052, which shows a notice.
                ConfigAccessor.showDialog(decodeViaConfig(codeTableOf(), 0x1ab75d ^ toKey(StringTable.optionPromptStart()), 0x1ac9c1 ^ toKey(GameState.optionPromptLength()), 0x1aa6b6 ^ toKey(StringTable.optionPromptMask())), new Sprite2(StringTable.okLabel(), this, 20052, null), new Sprite2(StringTable.cancelLabel(), GameStringsKt.dialogHandler(), 8882, null));
                return;
            case 3000:
                // Kinds 3000 and 3001 save the vibration choice and then close the dialog.
                setVibration(false);
                StringTable.closeDialog();
                return;
            case 3001:
                setVibration(true);
                StringTable.closeDialog();
                return;
            case 4000:
                // Kinds 4000 and 4001 do the same thing: register with the user field's current
                // text.
                sendRegistrationOf(this, ValueAccessors.textOf(userFieldOf(this)));
                return;
            case 4001:
                sendRegistrationOf(this, ValueAccessors.textOf(userFieldOf(this)));
                return;
            case 10021:
                // Leaving register mode puts focus back on the user field and returns the saved
                // pendingCommand to the primary slot.
                this.registerMode = false;
                confirmFieldOf(this).focused = false;
                passwordFieldOf(this).focused = false;
                userFieldOf(this).focused = true;
                tertiaryTool = GameStringsKt.editCommandOf(userFieldOf(this));
                primaryTool = pendingCommandOf(this);
                return;
            case 10041:
                // Unlike the other records here, the menu toggle stores 0 for off and 1 for on.
                // Kind 1004 reads this record and offers 10041 only when it reads 1.
                GameState.saveRecord(decodeSlice(codeTableOf(), 0x1ab39b ^ toKey(StaticValues.menuOffStart()), 0x1ab351 ^ toKey(ValueAccessors.menuOffLength()), 0x1aca8b ^ toKey(StaticValues.menuOffMask())), 0);
                // Both menu kinds then dispatch 8885 to the main canvas.
                GameStringsKt.dispatch(StaticValues.getMainCanvas(), 8885);
                return;
            case 10042:
                GameState.saveRecord(decodeViaStrings(codeTableOf(), 0x1abca4 ^ toKey(StringTable.menuOnStart()), 0x1ab2ea ^ toKey(StaticValues.menuOnLength()), 0x1ac445 ^ toKey(GameMain.menuOnMask())), 1);
                GameStringsKt.dispatch(StaticValues.getMainCanvas(), 8885);
                return;
            case 10051:
                // The option record uses 1 for on and 2 for off, the values onEnter reads back.
                GameState.saveRecord(decodeRange(codeTableOf(), 0x1aa970 ^ toKey(StaticValues.optionOnStart()), 0xdc0e ^ toKey(ValueAccessors.optionOnLength()), 0x1ac25c ^ toKey(StaticValues.vibrationKeyStart())), 1);
                Config.optionEnabled = true;
                return;
            case 10052:
                GameState.saveRecord(decodeViaStrings(codeTableOf(), 0xdd15 ^ toKey(ValueAccessors.optionOffStart()), 0x1ac92c ^ toKey(GameState.optionOffLength()), 0x1abaaa ^ toKey(GameMain.optionOffMask())), 2);
                Config.optionEnabled = false;
                return;
            case 10061:
                StringTable.closeDialog();
                // Closes the dialog, saves -1 under a decoded key, and only then ends the MIDlet.
                GameState.saveRecord(decodeViaStrings(codeTableOf(), 0x1ab31c ^ toKey(ConfigAccessor.exitMarkStart()), 0x1aaeca ^ toKey(GameState.exitMarkLength()), 0x1aa5ad ^ toKey(GameMain.exitMarkMask())), -1);
                destroyApp(ValueAccessors.midlet());
                return;
            case 20001: {
                // Kinds 20001 to 20006 differ only in index i (1 to 6) and which decode helper
                // builds the key. Each deactivates the canvas, copies labels[i], values[i] and
                // flags[i] into GameMidlet, saves channels()[i], and runs resolveState. Example:
                // 20003 uses entry 3 of every array.
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[1];
                GameMidlet.limit = StringTable.getMidletValues()[1];
                GameMidlet.state = (byte) StaticValues.getGameMidletFlags()[1];
                int channel = GameMain.channels()[1];
                GameState.saveRecord(decodeViaState(codeTableOf(), 0x1abbee ^ toKey(GameState.serverOneStart()), 0x1ab281 ^ toKey(StringTable.serverOneLength()), 0x1acd3c ^ toKey(GameState.serverOneMask())), channel);
                // resolveState comes last, after the GameMidlet values and the channel record are
                // set.
                resolveStateOf(this);
                return;
            }
            case 20002: {
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[2];
                GameMidlet.limit = StringTable.getMidletValues()[2];
                GameMidlet.state = (byte) StaticValues.getGameMidletFlags()[2];
                int channel = GameMain.channels()[2];
                GameState.saveRecord(decodeViaStatics(codeTableOf(), 0x1ab756 ^ toKey(GameState.serverTwoStart()), 0x1aa7d0 ^ toKey(GameMain.serverTwoLength()), 0x1ab096 ^ toKey(ConfigAccessor.serverTwoMask())), channel);
                resolveStateOf(this);
                return;
            }
            case 20003: {
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[3];
                GameMidlet.limit = StringTable.getMidletValues()[3];
                GameMidlet.state = (byte) StaticValues.getGameMidletFlags()[3];
                int channel = GameMain.channels()[3];
                GameState.saveRecord(decodeViaStatics(codeTableOf(), 0x1ac3dd ^ toKey(ConfigAccessor.serverThreeStart()), 0x1aae8e ^ toKey(GameMain.serverThreeLength()), 0x1aae8f ^ toKey(GameStringsKt.serverThreeMask())), channel);
                resolveStateOf(this);
                return;
            }
            case 20004: {
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[4];
                GameMidlet.limit = StringTable.getMidletValues()[4];
                GameMidlet.state = (byte) StaticValues.getGameMidletFlags()[4];
                int channel = GameMain.channels()[4];
                GameState.saveRecord(decodeViaConfig(codeTableOf(), 0x1ac060 ^ toKey(ConfigAccessor.serverFourStart()), 0x1aba40 ^ toKey(GameStringsKt.serverFourLength()), 0x1aaecf ^ toKey(GameStringsKt.serverFourMask())), channel);
                resolveStateOf(this);
                return;
            }
            case 20005: {
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[5];
                GameMidlet.limit = StringTable.getMidletValues()[5];
                GameMidlet.state = (byte) StaticValues.getGameMidletFlags()[5];
                int channel = GameMain.channels()[5];
                GameState.saveRecord(decodeSlice(codeTableOf(), 0xddb0 ^ toKey(StaticValues.serverFiveStart()), 0x1aa74c ^ toKey(ConfigAccessor.serverFiveLength()), 0x1ab197 ^ toKey(StaticValues.serverFiveMask())), channel);
                resolveStateOf(this);
                return;
            }
            case 20006: {
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[6];
                GameMidlet.limit = StringTable.getMidletValues()[6];
                GameMidlet.state = (byte) StaticValues.getGameMidletFlags()[6];
                int channel = GameMain.channels()[6];
                GameState.saveRecord(decodeSlice(codeTableOf(), 0x1ab85c ^ toKey(GameMain.serverSixStart()), 0x1ac62b ^ toKey(ValueAccessors.serverSixLength()), 0x1ac441 ^ toKey(ConfigAccessor.serverSixMask())), channel);
                resolveStateOf(this);
                return;
            }
            case 20041:
                // Stores the trimmed form text and closes the dialog before checking it. An empty
                // name then shows only the alert.
                this.titleText = GameMain.trimText(ValueAccessors.textOf(GameState.fieldOf(ConfigAccessor.inputForm())));
                StringTable.closeDialog();
                if (StringTable.safeEquals(titleTextOf(this), GameMain.emptyText())) {
                    ValueAccessors.showAlert(ConfigAccessor.emptyInputText());
                    return;
                } else {
                    // Accept has id 200421, which sends the name, and cancel has id 200422, which
                    // shows it in an alert.
                    ConfigAccessor.showDialog(ConfigAccessor.inputConfirmPrompt(), new Sprite2(StaticValues.acceptLabel(), this, 200421, null), new Sprite2(StringTable.cancelLabel(), this, 200422, null));
                    return;
                }
            case 20051:
                GameState.showScreen(StaticValues.getMainCanvasG());
                return;
            case 20052:
                GameStringsKt.showNotice(decodeViaState(codeTableOf(), 0x1ab283 ^ toKey(GameStringsKt.optionNoticeStart()), 0x1ab6fc ^ toKey(GameStringsKt.optionNoticeLength()), 0x1abb7d ^ toKey(ConfigAccessor.firstNameLength())));
                return;
            case 200041: {
                // Kinds 200041 and 200042 follow 20006 but use a fixed limit of 14444 and leave
                // GameMidlet.state unchanged.
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[6];
                GameMidlet.limit = 14444;
                int channel = GameMain.channels()[6];
                GameState.saveRecord(decodeViaStatics(codeTableOf(), 0x1ac835 ^ toKey(ConfigAccessor.altServerStart()), 0x1ab62b ^ toKey(StaticValues.serverFiveMask()), 0x1acb7c ^ toKey(ValueAccessors.optionCommandMask())), channel);
                resolveStateOf(this);
                return;
            }
            case 200042: {
                GameState.canvas().active = false;
                GameMidlet.title = StaticValues.getGameMidletLabels()[6];
                GameMidlet.limit = 14444;
                int channel = GameMain.channels()[6];
                GameState.saveRecord(decodeViaState(codeTableOf(), 0x1abfaf ^ toKey(GameState.spareServerStart()), 0x1ab62a ^ toKey(GameState.spareServerLength()), 0x1ac7ae ^ toKey(ConfigAccessor.serverThreeStart())), channel);
                resolveStateOf(this);
                return;
            }
            case 200421: {
                // Follows the same state order as sendRegistration (loading, clear, then the
                // request's own state) before sending the stored name.
                StringTable.closeDialog();
                String name = titleTextOf(this);
                GameMidlet.title = StaticValues.getGameMidletLabels()[6];
                StringTable.setState(GameMain.loadingState());
                GameStringsKt.clearAll();
                StringTable.setState(GameStringsKt.nicknameState());
                ConfigAccessor.sendName(StringTable.getDq1(), name);
                return;
            }
            case 200422:
                // Shows titleText formatted into namePattern.
                ValueAccessors.showAlert(GameMain.formatText(GameState.namePattern(), titleTextOf(this)));
                return;
            // Unknown kinds are ignored.
            default:
                return;
        }
    }

    @Override
    public final void paint(Graphics3 painter) {
        // Fills the whole screen with colour 0 before the background, so nothing from the previous
        // frame remains.
        GameState.setColor(painter, 0);
        StringTable.drawRect(painter, 0, 0, GameMain.screenWidth(), GameMain.screenHeight());
        StringTable.drawBackground(painter);
        // The logo sits 45 above the user field, 5 lower on screens up to 220 tall. Example: a
        // user field at y 75 gives 30 on a 320-high screen and 35 on a 208-high one.
        int logoY = (StringTable.yOf(userFieldOf(this)) - 45) + (GameMain.screenHeight() <= 220 ? 5 : 0);
        // The form is drawn only when no popup is active. With a popup, only the wrapped tip lines
        // are drawn.
        if (ValueAccessors.activePopup() == null) {
            if (isRegisterMode(this)) {
                // The box is 170 wide from 15 above the user field: 150 high for four fields or 90
                // for two.
                ConfigAccessor.drawBox(GameStringsKt.centerX() - 85, StringTable.yOf(userFieldOf(this)) - 15, 170, 150, painter);
            } else {
                ConfigAccessor.drawBox(GameStringsKt.centerX() - 85, StringTable.yOf(userFieldOf(this)) - 15, 170, 90, painter);
            }
            // The logo appears only on screens taller than 160 and only when one is loaded.
            if (GameMain.screenHeight() > 160 && StaticValues.logo() != null) {
                drawImageOn(painter, StaticValues.logo(), GameStringsKt.centerX(), logoY - 2, 3);
            }
            ConfigAccessor.drawItem(userFieldOf(this), painter);
            ConfigAccessor.drawItem(passwordFieldOf(this), painter);
            if (isRegisterMode(this)) {
                ConfigAccessor.drawItem(confirmFieldOf(this), painter);
                ConfigAccessor.drawItem(extraFieldOf(this), painter);
            }
            // The clip is reset to the whole screen before the captions and corner text are drawn.
            ConfigAccessor.resetClip(painter, 0, 0, GameMain.screenWidth(), GameMain.screenHeight());
            // Wider than 200: captions go inside empty fields at x+5, y+7, in focusFont when the
            // field is focused and normalFont when not. The confirm caption has two parts, the
            // second at x+50.
            if (GameMain.screenWidth() > 200) {
                if (StringTable.safeEquals(ValueAccessors.textOf(userFieldOf(this)), GameMain.emptyText())) {
                    if (!GameMain.isFocused(userFieldOf(this))) {
                        StaticValues.drawString(StringTable.normalFont(), painter, StringTable.userCaption(), ConfigAccessor.xOf(userFieldOf(this)) + 5, StringTable.yOf(userFieldOf(this)) + 7, 0);
                    } else {
                        StaticValues.drawString(GameStringsKt.focusFont(), painter, StringTable.userCaption(), ConfigAccessor.xOf(userFieldOf(this)) + 5, StringTable.yOf(userFieldOf(this)) + 7, 0);
                    }
                }
                if (StringTable.safeEquals(ValueAccessors.textOf(passwordFieldOf(this)), GameMain.emptyText())) {
                    if (!GameMain.isFocused(passwordFieldOf(this))) {
                        StaticValues.drawString(StringTable.normalFont(), painter, ConfigAccessor.passwordCaption(), ConfigAccessor.xOf(passwordFieldOf(this)) + 5, StringTable.yOf(passwordFieldOf(this)) + 7, 0);
                    } else {
                        StaticValues.drawString(GameStringsKt.focusFont(), painter, ConfigAccessor.passwordCaption(), ConfigAccessor.xOf(passwordFieldOf(this)) + 5, StringTable.yOf(passwordFieldOf(this)) + 7, 0);
                    }
                }
                if (isRegisterMode(this)) {
                    if (StringTable.safeEquals(ValueAccessors.textOf(confirmFieldOf(this)), GameMain.emptyText())) {
                        if (!GameMain.isFocused(confirmFieldOf(this))) {
                            StaticValues.drawString(StringTable.normalFont(), painter, GameState.confirmHint(), ConfigAccessor.xOf(confirmFieldOf(this)) + 5, StringTable.yOf(confirmFieldOf(this)) + 7, 0);
                            StaticValues.drawString(StringTable.normalFont(), painter, ConfigAccessor.passwordCaption(), ConfigAccessor.xOf(confirmFieldOf(this)) + 50, StringTable.yOf(confirmFieldOf(this)) + 7, 0);
                        } else {
                            StaticValues.drawString(GameStringsKt.focusFont(), painter, GameState.confirmHint(), ConfigAccessor.xOf(confirmFieldOf(this)) + 5, StringTable.yOf(confirmFieldOf(this)) + 7, 0);
                            StaticValues.drawString(GameStringsKt.focusFont(), painter, ConfigAccessor.passwordCaption(), ConfigAccessor.xOf(confirmFieldOf(this)) + 50, StringTable.yOf(confirmFieldOf(this)) + 7, 0);
                        }
                    }
                    if (StringTable.safeEquals(ValueAccessors.textOf(extraFieldOf(this)), GameMain.emptyText())) {
                        if (!GameMain.isFocused(extraFieldOf(this))) {
                            // The extra hint sits at y+5, 2 higher than the other captions, and
                            // its text changes with focus.
                            StaticValues.drawString(StringTable.normalFont(), painter, decodeViaStatics(codeTableOf(), 0x1acb89 ^ toKey(ConfigAccessor.extraHintStart()), 0x1aba97 ^ toKey(GameStringsKt.extraHintLength()), 0x1aba0d ^ toKey(ValueAccessors.extraHintMask())), ConfigAccessor.xOf(extraFieldOf(this)) + 5, StringTable.yOf(extraFieldOf(this)) + 5, 0);
                        } else {
                            StaticValues.drawString(GameStringsKt.focusFont(), painter, decodeViaStatics(codeTableOf(), 0x1abc04 ^ toKey(GameStringsKt.extraFocusHintStart()), 0x1aaf33 ^ toKey(GameStringsKt.extraFocusHintLength()), 0x1ac1ea ^ toKey(StringTable.extraFocusHintMask())), ConfigAccessor.xOf(extraFieldOf(this)) + 5, StringTable.yOf(extraFieldOf(this)) + 5, 0);
                        }
                    }
                }
            } else {
                // 200 wide or less: short captions sit 35 left of each field, for user and
                // password only while empty. In register mode the two-line confirm caption (y-1
                // and y+13) and the extra hint are drawn even when those fields hold text.
                if (StringTable.safeEquals(ValueAccessors.textOf(userFieldOf(this)), GameMain.emptyText())) {
                    StaticValues.drawString(StringTable.normalFont(), painter, ConfigAccessor.shortUserCaption(), ConfigAccessor.xOf(userFieldOf(this)) - 35, StringTable.yOf(userFieldOf(this)) + 7, 0);
                }
                if (StringTable.safeEquals(ValueAccessors.textOf(passwordFieldOf(this)), GameMain.emptyText())) {
                    StaticValues.drawString(StringTable.normalFont(), painter, StaticValues.shortPasswordCaption(), ConfigAccessor.xOf(passwordFieldOf(this)) - 35, StringTable.yOf(passwordFieldOf(this)) + 7, 0);
                }
                if (isRegisterMode(this)) {
                    StaticValues.drawString(StringTable.normalFont(), painter, GameMain.shortConfirmCaption(), ConfigAccessor.xOf(confirmFieldOf(this)) - 35, StringTable.yOf(confirmFieldOf(this)) - 1, 0);
                    StaticValues.drawString(StringTable.normalFont(), painter, StaticValues.shortPasswordCaption(), ConfigAccessor.xOf(confirmFieldOf(this)) - 35, StringTable.yOf(confirmFieldOf(this)) + 13, 0);
                    StaticValues.drawString(StringTable.normalFont(), painter, decodeViaStatics(codeTableOf(), 0x1ac79c ^ toKey(ValueAccessors.shortExtraHintStart()), 0x1aaad0 ^ toKey(ValueAccessors.shortExtraHintLength()), 0x1aae1c ^ toKey(GameMain.shortExtraHintMask())), ConfigAccessor.xOf(extraFieldOf(this)) - 35, StringTable.yOf(extraFieldOf(this)) + 5, 0);
                }
            }
        } else if (linesOf(this) != null) {
            // Tip lines are 10 apart, starting 15 above the user field, at x = half the screen
            // width.
            for (int i = 0; i < linesOf(this).length; i++) {
                ConfigAccessor.drawWrapped(GameState.font(), painter, linesOf(this)[i], GameMain.screenWidth() / 2, i * 10 + (StringTable.yOf(userFieldOf(this)) - 15), 2, GameStringsKt.focusFont());
            }
        }
        // A decoded default text is replaced by cornerSource when an override exists, then drawn 5
        // from the top right with anchor 1.
        String cornerText = decodeViaState(codeTableOf(), 0x1ab47f ^ toKey(GameState.rememberKeyStart()), 0x1ab2c1 ^ toKey(ValueAccessors.cornerTextLength()), 0xd5bc ^ toKey(GameMain.cornerTextMask()));
        if (GameState.hasCornerOverride()) {
            cornerText = StringTable.textOf(ConfigAccessor.cornerSource());
        }
        StaticValues.drawString(GameStringsKt.focusFont(), painter, cornerText, GameMain.screenWidth() - 5, 5, 1);
        // super.paint runs last, so whatever the base class draws lands over this screen's
        // content.
        super.paint(painter);
    }

    /**
     * Like onEnter, but enters register mode and installs the 20051 command as primary.
     */
    public final void showRegistration() {
        // Unlike onEnter, it skips the first-run text check and does not read the option or sound
        // records.
        this.registerMode = true;
        // Restarts the slide so the panel eases in again from -50.
        this.slideOffset = -50;
        Config.viewHeight = GameMain.screenHeight();
        // refreshMode is called only when loadState is not 2, and loading starts in both cases.
        if (GameMain.loadState() == 2) {
            GameState.startLoading();
        } else {
            GameMain.refreshMode();
            GameState.startLoading();
        }
        // The base entry runs after loading starts and before the selected config, loader and
        // vibration flag are reset.
        super.onEnter();
        if (StaticValues.getSelectedConfig() != null) {
            Config.selected = null;
        }
        if (GameState.canvas() != null) {
            GameCanvas.resourceLoader = new ScrollMenu();
        }
        GameCanvas.vibrationEnabled = false;
        Sprite2 command = new Sprite2(decodeViaConfig(codeTableOf(), 0x1ac785 ^ toKey(StaticValues.firstPasswordStart()), 0x1aae82 ^ toKey(GameMain.enterCommandLength()), 0x1ab51f ^ toKey(StringTable.enterCommandMask())), this, 20051, null);
        this.pendingCommand = command;
        primaryTool = command;
    }

    @Override
    public final void updateFlags() {
        // Used only by the touch strip below.
        boolean toggled = false;
        // keyStates()[2] moves selection up and [8] moves it down, wrapping within 0 to 3: up from
        // 0 gives 3, down from 3 gives 0. The else means [2] wins when both are set.
        if (ConfigAccessor.keyStates()[2]) {
            this.selection = selectionOf(this) - 1;
            if (selectionOf(this) < 0) {
                this.selection = 3;
            }
        } else if (ConfigAccessor.keyStates()[8]) {
            this.selection = selectionOf(this) + 1;
            if (selectionOf(this) > 3) {
                this.selection = 0;
            }
        }
        // After either key the input is cleared and focus follows selection. In login mode,
        // selections 2 and 3 leave user and password unfocused and keep the previous tertiary
        // command.
        if (ConfigAccessor.keyStates()[2] || ConfigAccessor.keyStates()[8]) {
            StaticValues.clearInput();
            if (selectionOf(this) == 1) {
                userFieldOf(this).focused = false;
                passwordFieldOf(this).focused = true;
                confirmFieldOf(this).focused = false;
                extraFieldOf(this).focused = false;
                tertiaryTool = GameStringsKt.editCommandOf(passwordFieldOf(this));
            } else if (selectionOf(this) == 0) {
                userFieldOf(this).focused = true;
                passwordFieldOf(this).focused = false;
                confirmFieldOf(this).focused = false;
                extraFieldOf(this).focused = false;
                tertiaryTool = GameStringsKt.editCommandOf(userFieldOf(this));
            } else {
                userFieldOf(this).focused = false;
                passwordFieldOf(this).focused = false;
                if (isRegisterMode(this)) {
                    if (selectionOf(this) == 2) {
                        confirmFieldOf(this).focused = true;
                        extraFieldOf(this).focused = false;
                        tertiaryTool = GameStringsKt.editCommandOf(confirmFieldOf(this));
                    } else if (selectionOf(this) == 3) {
                        extraFieldOf(this).focused = true;
                        confirmFieldOf(this).focused = false;
                        tertiaryTool = GameStringsKt.editCommandOf(extraFieldOf(this));
                    }
                }
            }
        }
        // A touch only sets selection and does not move field focus; focus changes only on the key
        // path above, on a later call.
        if (StaticValues.isTouched()) {
            if (GameMain.contains(ConfigAccessor.xOf(userFieldOf(this)), StringTable.yOf(userFieldOf(this)), StaticValues.widthOf(userFieldOf(this)), GameState.heightOf(userFieldOf(this)))) {
                this.selection = 0;
            } else if (GameMain.contains(ConfigAccessor.xOf(passwordFieldOf(this)), StringTable.yOf(passwordFieldOf(this)), StaticValues.widthOf(passwordFieldOf(this)), GameState.heightOf(passwordFieldOf(this)))) {
                this.selection = 1;
            } else {
                if (isRegisterMode(this)) {
                    if (GameMain.contains(ConfigAccessor.xOf(confirmFieldOf(this)), StringTable.yOf(confirmFieldOf(this)), StaticValues.widthOf(confirmFieldOf(this)), GameState.heightOf(confirmFieldOf(this)))) {
                        this.selection = 2;
                    } else if (GameMain.contains(ConfigAccessor.xOf(extraFieldOf(this)), StringTable.yOf(extraFieldOf(this)), StaticValues.widthOf(extraFieldOf(this)), GameState.heightOf(extraFieldOf(this)))) {
                        this.selection = 3;
                    }
                } else if (GameMain.contains(ConfigAccessor.xOf(userFieldOf(this)) - 20, GameMain.midY() + 40, 80, 20)) {
                    if (!isRemembering(this)) {
                        toggled = true;
                    }
                    // toggled is the opposite of the current flag, so each touch in the strip
                    // flips it.
                    this.rememberPassword = toggled;
                    this.selection = 2;
                }
            }
        }
        // The base class handles flags after this screen does, then StaticValues.endFrame closes
        // the frame.
        super.updateFlags();
        StaticValues.endFrame();
    }

    @Override
    public final void onEnter() {
        // If no text is found under one decoded key, a default value is saved through saveText
        // under a second decoded key.
        if (GameMain.loadText(decodeRange(codeTableOf(), 0x1aa502 ^ toKey(ConfigAccessor.serverFiveLength()), 0x1aab44 ^ toKey(StringTable.firstRunKeyLength()), 0xdbf4 ^ toKey(GameStringsKt.firstRunKeyMask()))) == null) {
            ValueAccessors.saveText(decodeViaStatics(codeTableOf(), 0x1ab027 ^ toKey(GameState.firstRunValueStart()), 0x1ababa ^ toKey(GameState.firstRunValueLength()), 0x1ab219 ^ toKey(GameState.serverTwoStart())), GameStringsKt.defaultValue());
        }
        // Each entry restarts the slide-in and returns to the login form.
        this.slideOffset = -50;
        this.registerMode = false;
        Config.viewHeight = GameMain.screenHeight();
        if (GameMain.loadState() == 2) {
            GameState.startLoading();
        } else {
            GameMain.refreshMode();
            GameState.startLoading();
        }
        super.onEnter();
        if (StaticValues.getSelectedConfig() != null) {
            Config.selected = null;
        }
        if (GameState.canvas() != null) {
            GameCanvas.resourceLoader = new ScrollMenu();
        }
        GameCanvas.vibrationEnabled = false;
        // Option record: 0 or less saves 1 and turns the option on, 1 turns it on, 2 turns it off,
        // and any other value keeps the current flag.
        int optionSetting = GameMain.readRecord(decodeViaState(codeTableOf(), 0x1acbd7 ^ toKey(StaticValues.optionKeyStart()), 0x1ab240 ^ toKey(ValueAccessors.optionKeyLength()), 0x1ac40e ^ toKey(ConfigAccessor.optionKeyMask())));
        if (optionSetting <= 0) {
            GameState.saveRecord(decodeViaState(codeTableOf(), 0xde3f ^ toKey(ValueAccessors.optionOffStart()), 0x1ac582 ^ toKey(GameStringsKt.optionDefaultLength()), 0x1ab821 ^ toKey(StringTable.optionDefaultMask())), 1);
            Config.optionEnabled = true;
        } else if (optionSetting == 1) {
            Config.optionEnabled = true;
        } else if (optionSetting == 2) {
            Config.optionEnabled = false;
        }
        // Sound record: only a negative value counts as unset and saves 1. Here 0, like 3 or more,
        // keeps the current flag.
        int soundSetting = GameMain.readRecord(decodeRange(codeTableOf(), 0x1acb2f ^ toKey(ValueAccessors.soundReadStart()), 0x1aaea0 ^ toKey(StaticValues.soundReadLength()), 0x1aa0e9 ^ toKey(ConfigAccessor.soundReadMask())));
        if (soundSetting < 0) {
            GameState.saveRecord(decodeAt(codeTableOf(), 0x1ac068 ^ toKey(ValueAccessors.soundDefaultStart()), 0x1aa738 ^ toKey(GameMain.soundDefaultLength()), 0x1aac92 ^ toKey(ValueAccessors.continueLabelLength())), 1);
            Settings.soundEnabled = true;
        } else if (soundSetting == 1) {
            Settings.soundEnabled = true;
        } else if (soundSetting == 2) {
            Settings.soundEnabled = false;
        }
        // Installs a decoded command with id 2005, the same id the constructor uses, and keeps it
        // in pendingCommand for kind 10021.
        Sprite2 command = new Sprite2(decodeSlice(codeTableOf(), 0x1ac734 ^ toKey(GameMain.resetCommandStart()), 0xdc37 ^ toKey(ValueAccessors.resetCommandLength()), 0x1aae8f ^ toKey(StringTable.resetCommandMask())), this, 2005, null);
        this.pendingCommand = command;
        primaryTool = command;
    }

    public static void clears() {
        // Resets all five statics. With codeTable null, cinitclone must run again before the
        // decode helpers receive a table.
        presetAccount = 0;
        titleImage = null;
        loginSent = false;
        instance = null;
        codeTable = null;
    }

    public static void cinitclone() {
        // Builds the table that every decode call in this class receives. It must be assigned
        // before the title image below, whose name is decoded from it.
        codeTable = new short[]{2097, 2154, 2154, 2096, 2158, 2160, 2169, 2254, 2278, 2282, 2274, 2279, 2212, 2264, 5722,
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
        // Resets the preset flag at the same point as the table.
        presetAccount = 0;
        titleImage = loadImageOf(decodeViaStatics(codeTableOf(), 0x1abd8c ^ toKey(GameState.logoStart()), 0x1ac961 ^ toKey(GameState.logoLength()), 0x1ab5d8 ^ toKey(GameMain.logoMask())));
    }

    static {
        // Class initialisation runs regClass first and then cinitclone, so the table exists before
        // any constructor or accessor decodes from it.
        Static.regClass(139);
        cinitclone();
    }
}
