/*
 * A menu screen that draws a centred panel of rows, moves a highlight with keys or the pointer,
 * and sends the command tied to the highlighted row to handleCommand by its numeric code. activate
 * sizes and centres the panel, builds the four commands once, and picks the row labels by whether
 * a name or account is stored. onShow and clearPending choose a command from group 0 or group 1 by
 * testing whether both names equal menuCode. Texts come from the encodedChars table through the
 * decodeBy helpers; each call passes an offset, a length and a key, and each of these is a
 * constant XORed with intOf of a key object. The commands, the table and the account strings are
 * static, so every instance shares them; cinitclone fills them and clears empties them.
 */
package app.ui2;

import game.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main2.GameMidlet;
import game.main2.StringDecoder;
import game.main2.StringTable;

import javax.microedition.lcdui.Image;

public final class MenuScreen4 extends SelectionMenu implements Updatable {
    /**
     * Set to the stored account name in cases 1003 and 10001. Loaded from a stored property in
     * cinitclone, and replaced by menuCode there when no current name exists.
     */
    public static String loginUrl;
    /**
     * Set from Constants.accountKey alongside loginUrl. cinitclone loads it from a property and
     * falls back to menuCode when no current token exists.
     */
    public static String userName;
    /**
     * Reset to menuCode by cinitclone and whenever account values are stored in cases 1003 and
     * 10001.
     */
    public static String message;
    public static String placeholder;

    /**
     * Row labels for the panel. activate rebuilds them each time with four entries when a name or
     * account is present, otherwise three. paint draws one row per entry, and the key wrap-around
     * in clearPending uses their count.
     */
    private static String[] menuItems;
    /**
     * Command codes 1000 to 1003 for first, second, third and fourth. They are created lazily in
     * activate, and the non-null test on firstCommand decides whether all four are rebuilt.
     */
    private static Command2 firstCommand, secondCommand, fourthCommand, thirdCommand;

    /**
     * Group 0 holds the commands for codes 1000, 1001 and 1002. Group 1 puts the 1003 command
     * first, then the same three. The selected index picks an entry from one group, and it is
     * bounds-checked against that group's length before use.
     */
    private static Command2[][] commandGroups;
    /**
     * Source table for every decoded text on this screen. The decode helpers read it through
     * encodedChars(), so it must be filled by cinitclone before activate, paint or any command
     * runs.
     */
    private static short[] encodedChars;

    /**
     * Panel size in pixels, set in activate: 170 by 175, or 126 by 160 on small screens.
     */
    private int width;
    private int height;
    /**
     * Top-left corner of the panel, set in activate so that the panel sits centred on the screen.
     */
    private int originX;
    private int originY;
    /**
     * Highlighted row. -1 means none is highlighted; activate uses -1 on touch devices and 0
     * otherwise.
     */
    private int selectedIndex;


    /**
     * Reads the panel height of the given screen when ConfigAccess.guard() is non-negative,
     * otherwise returns 0. The other instance readers below follow the same pattern, each with its
     * own guard test.
     */
    public static int heightOf(final Object screen) {
        return ConfigAccess.guard() >= 0 ? ((MenuScreen4) screen).height : 0;
    }

    static {
        // Registration runs before cinitclone, so the table and the stored account values are in
        // place when the class is first used.
        Static.regClass(60);
        cinitclone();
    }

    // Integer key derived from the given object, used for decoding the string table.
    public static int intOf(final Object value) {
        // Returns 0 when the guard is negative. Every offset, length and key computed as a
        // constant XOR intOf(...) then reduces to the constant alone.
        return ConfigAccess.guard() >= 0 ? StringTable.toInt(value) : 0;
    }

    public static Command2 secondCommand() {
        // Returns null when the guard is negative. activate reads it this way while building
        // commandGroups.
        return ConfigAccess.guard() >= 0 ? MenuScreen4.secondCommand : null;
    }

    public static String[] menuItems() {
        // Returns null when the guard fails. paint and clearPending index the result directly, so
        // they depend on this guard passing.
        return AppDelegate.guard() >= 0 ? MenuScreen4.menuItems : null;
    }

    public static String decodeByConfigAccess(final Object data, final int offset, final int length, final int key) {
        // Each decodeBy helper casts data to short[] and forwards offset, length and key to a
        // different decoder class. When its guard test fails it returns null and skips the
        // decoder.
        return ConfigAccess.guard() > 0 ? ConfigAccess.decode((short[]) data, offset, length, key) : null;
    }

    public static Command2 fourthCommand() {
        return AppDelegate.guard() > 0 ? MenuScreen4.fourthCommand : null;
    }

    public static short[] encodedChars() {
        // This guard test passes on zero or negative values, the opposite direction from most
        // guards here.
        return Constants.guard() <= 0 ? MenuScreen4.encodedChars : null;
    }

    public static int imageHeight(final Object image) {
        return AppDelegate.guard() > 0 ? ((Image) image).getHeight() : 0;
    }

    public static String decodeByConstants(final Object data, final int offset, final int length, final int key) {
        return Display2.guard() >= 0 ? Constants.decode((short[]) data, offset, length, key) : null;
    }

    public static String decodeByGameConfig(final Object data, final int offset, final int length, final int key) {
        return StringTable.guard() <= 0 ? GameConfig.decode((short[]) data, offset, length, key) : null;
    }

    public static String decodeByConfig(final Object data, final int offset, final int length, final int key) {
        return ConfigAccess.guard() >= 0 ? Config.decode((short[]) data, offset, length, key) : null;
    }

    public static String decodeByStringTable(final Object data, final int offset, final int length, final int key) {
        return StringTable.guard() < 0 ? StringTable.decode((short[]) data, offset, length, key) : null;
    }

    public static void drawImage(final Object graphics, final Object image, final int x, final int y, final int anchor) {
        // The draw is skipped entirely when the guard is not positive.
        if (AppDelegate.guard() > 0) {
            ((Graphics3) graphics).drawImage3((Image) image, x, y, anchor);
        }
    }

    public static String decodeByDecoder(final Object data, final int offset, final int length, final int key) {
        return AppDelegate.guard() > 0 ? StringDecoder.decode((short[]) data, offset, length, key) : null;
    }

    public static int imageWidth(final Object image) {
        // Used with imageHeight to centre the logo on its anchor point in paint.
        return Display2.guard() >= 0 ? ((Image) image).getWidth() : 0;
    }

    public static int originYOf(final Object screen) {
        return AppDelegate.guard() > 0 ? ((MenuScreen4) screen).originY : 0;
    }

    public static int originXOf(final Object screen) {
        return StringDecoder.guard() < 0 ? ((MenuScreen4) screen).originX : 0;
    }

    public static int widthOf(final Object screen) {
        return ConfigAccess.guard() > 0 ? ((MenuScreen4) screen).width : 0;
    }

    public static Command2 firstCommand() {
        // activate treats a null result as "commands not built yet". If this guard fails, all four
        // commands are rebuilt on every activation.
        return GameConfig.guard() > 0 ? MenuScreen4.firstCommand : null;
    }

    /**
     * Runs resetState only when GameConfig.guard() is positive. Commands 1000, 1003 and 10001 call
     * it before they submit.
     */
    public static void resetIfReady() {
        if (GameConfig.guard() > 0) {
            resetState();
        }
    }

    public static String decodeByDelegate(final Object data, final int offset, final int length, final int key) {
        return GameConfig.guard() >= 0 ? AppDelegate.decode((short[]) data, offset, length, key) : null;
    }

    public static int selectedOf(final Object screen) {
        return ConfigAccess.guard() >= 0 ? ((MenuScreen4) screen).selectedIndex : 0;
    }

    public static Command2 thirdCommand() {
        return StringDecoder.guard() < 0 ? MenuScreen4.thirdCommand : null;
    }

    public static Command2[][] commandGroups() {
        return Constants.guard() <= 0 ? MenuScreen4.commandGroups : null;
    }

    @Override public final void onShow() {
        // Both names equal menuCode is the case handled by group 0 with its three commands. Any
        // other combination uses group 1 with four.
        if (Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode())
                && Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
            // The bounds check protects against selectedIndex -1, the touch default with nothing
            // highlighted, and against an index taken from the longer list being used on the
            // shorter group.
            if (selectedOf(this) >= 0 && selectedOf(this) < commandGroups()[0].length) {
                this.secondaryItem = commandGroups()[0][selectedOf(this)];
            }
        } else if (selectedOf(this) >= 0 && selectedOf(this) < commandGroups()[1].length) {
            this.secondaryItem = commandGroups()[1][selectedOf(this)];
        }
        // One tick past the current count, wrapped back to 100 once it passes three screen widths
        // plus 100. For example, with a 240-pixel screen the limit is 820, so a tick count of 820
        // gives 821 and resets to 100.
        GameScreen.cameraX3 = Display2.tickCount() + 1;
        if (GameScreen.cameraX3 > GameConfig.screenWidth() * 3 + 100) {
            GameScreen.cameraX3 = 100;
        }
        // Base onShow runs after secondaryItem is chosen, so it sees the command for the current
        // row.
        super.onShow();
    }

    @Override public final void handleCommand(final int n, final Object o) {
        // Codes 1000 to 1003 come from the four commands built in activate. 10001 and 10004 come
        // from the confirm dialogs opened here, 200041, 200042 and 20006 from the list built in
        // case 1002, and 20001 to 20005 select the level with the matching index. Code 8882 goes
        // to the default listener and is not handled here.
        switch (n) {
            case 1000: {
                // When confirmation is enabled and a name is stored, the user confirms first, and
                // the submit is moved to case 10001. Otherwise the state is reset and the submit
                // runs at once with three decoded values.
                if (Display2.isConfirmEnabled() && !Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode())) {
                    AppDelegate.showDialog(AppDelegate.dialogText(), new Command2(GameConfig.accountLabel(), this, 10001, null), new Command2(Config.cancelLabel(),
                            StringTable.defaultListener(), 8882, null));
                }
                else {
                    resetIfReady();
                    Config.submit(Config.session(),
                            decodeByGameConfig(encodedChars(), 0x1ac151 ^ intOf(ConfigAccess.keyCharlie()), 0xdc40 ^ intOf(StringTable.keyBravo()), 0x1aa644 ^ intOf(ConfigAccess.keyBravo())),
                            decodeByDecoder(encodedChars(), 0x1ac15f ^ intOf(ConfigAccess.keyCharlie()), 0x1aaeac ^ intOf(Display2.keyBravo()), 0x1abf1f ^ intOf(Constants.keyDelta())),
                            decodeByConstants(encodedChars(), 0x1aae98 ^ intOf(Config.keyBravo()), 0x1ab2d8 ^ intOf(StringTable.keyCharlie()), 0x1ab5da ^ intOf(Display2.keyCharlie())));
                }
            }
            break;
            case 1001: {
                // A leave confirmation is shown only when confirmation is enabled, a current name
                // exists and the account name is empty (equals menuCode). In every other case the
                // screen switches straight to the main screen.
                if (Display2.isConfirmEnabled() && !Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode()) && Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
                    AppDelegate.showDialog(AppDelegate.dialogText(), new Command2(GameConfig.leaveLabel(), this, 10004, null), new Command2(Config.cancelLabel(),
                            StringTable.defaultListener(), 8882, null));
                }
                else {
                    AppDelegate.setScreen(ConfigAccess.mainScreen());
                }
            }
            break;
            case 1002: {
                final ItemList list = new ItemList();
                // Mode 1 and mode 2 each add one extra entry with their own code, 200041 or
                // 200042. Any other mode adds none, leaving only the level entry below.
                if (StringTable.mode() == 1) {
                    Constants.addEntry(list, new Command2(decodeByStringTable(encodedChars(), 0x1ab2bd ^ intOf(GameConfig.keyEcho()), 0x1ac1cc ^ intOf(AppDelegate.keyCharlie()), 0x1aada8 ^ intOf(GameConfig.keyDelta())), this, 200041, null));
                } else if (StringTable.mode() == 2) {
                    Constants.addEntry(list, new Command2(decodeByDelegate(encodedChars(), 0x1ac25c ^ intOf(Config.keyCharlie()), 0xdcc8 ^ intOf(Config.keyDelta()), 0x1ab98c ^ intOf(StringTable.keyDelta())), this, 200042, null));
                }
                // The label is the name of the level at levels()[6], followed by menuCode, the
                // separator and menuCode again. Choosing it sends code 20006.
                Constants.addEntry(list, new Command2(Constants.asString(Constants.append(Constants.append(Constants.append(new StringBuffer(AppDelegate.valueOf(AppDelegate.levelNames()[GameConfig.levels()[6]])), GameConfig.menuCode()), AppDelegate.separator()), GameConfig.menuCode())), this, 20006, null));
                AppDelegate.showList(Constants.instance(), list);
                // On non-touch devices the list preselects the stored level, but only when the
                // stored text parses to something other than -1.
                if (GameConfig.parseLevel(decodeByConfigAccess(encodedChars(), 0x1ac5c9 ^ intOf(AppDelegate.keyEcho()), 0x1aab89 ^ intOf(Display2.keyDelta()), 0x1aa28f ^ intOf(AppDelegate.keyDelta()))) != -1
                        && !Config.isTouch()) {
                    Constants.instance().selectedLevel = GameConfig.parseLevel(decodeByDelegate(encodedChars(), 0x1aa78d ^ intOf(AppDelegate.keyFoxtrot()), 0x1abe89 ^ intOf(Display2.keyEcho()), 0x1ac5e6 ^ intOf(Constants.keyEcho())));
                }
            }
            break;
            case 1003: {
                // Before the submit, any stored account name is copied into the static fields, and
                // it is saved under two setting keys together with the current name and token.
                resetIfReady();
                if (!Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
                    MenuScreen4.loginUrl = AppDelegate.accountName();
                    MenuScreen4.userName = Constants.accountKey();
                    MenuScreen4.message = GameConfig.menuCode();
                    MenuScreen4.placeholder = GameConfig.menuCode();
                    Display2.saveSetting(decodeByDelegate(encodedChars(), 0x1ac641 ^ intOf(ConfigAccess.keyDelta()), 0x1ac207 ^ intOf(Display2.keyFoxtrot()), 0x1aa3a7 ^ intOf(GameConfig.keyFoxtrot())), ConfigAccess.currentName());
                    Display2.saveSetting(decodeByDecoder(encodedChars(), 0x1aba00 ^ intOf(AppDelegate.keyGolf()), 0x1abac7 ^ intOf(ConfigAccess.keyEcho()), 0xd516 ^ intOf(Constants.keyFoxtrot())), GameConfig.currentToken());
                }
                // Submits the current name and token in place of the decoded values used by case
                // 1000.
                Config.submit(Config.session(), ConfigAccess.currentName(), GameConfig.currentToken(), decodeByStringTable(encodedChars(), 0x1aa7b3 ^ intOf(Constants.keyGolf()), 0x1abe20 ^ intOf(StringTable.keyEcho()), 0x1ab2d9 ^ intOf(GameConfig.keyGolf())));
            }
            break;
            case 10001: {
                resetIfReady();
                // Same submit as the unconfirmed path of case 1000, reached here after the user
                // accepts the dialog. The account values are stored afterwards, where case 1003
                // stores them beforehand.
                Config.submit(Config.session(), decodeByStringTable(encodedChars(), 0x1aae94 ^ intOf(StringTable.keyGolf()), 0x1ac968 ^ intOf(Constants.keyHotel()), 0x1ab6f9 ^ intOf(StringTable.keyFoxtrot())), decodeByConstants(encodedChars(), 0x1ac95d ^ intOf(StringTable.keyHotel()), 0x1aab84 ^ intOf(Display2.keyGolf()), 0x1ac2d0 ^ intOf(GameConfig.keyHotel())), decodeByStringTable(encodedChars(), 0x1aaf29 ^ intOf(StringTable.keyIndia()), 0x1ac23a ^ intOf(GameConfig.keyIndia()), 0x1ac046 ^ intOf(Constants.keyIndia())));
                if (!Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
                    MenuScreen4.loginUrl = AppDelegate.accountName();
                    MenuScreen4.userName = Constants.accountKey();
                    MenuScreen4.message = GameConfig.menuCode();
                    MenuScreen4.placeholder = GameConfig.menuCode();
                    Display2.saveSetting(decodeByConstants(encodedChars(), 0x1aa762 ^ intOf(GameConfig.keyJuliet()), 0x1aaf3c ^ intOf(GameConfig.keyKilo()), 0x1acc73 ^ intOf(StringTable.keyJuliet())), ConfigAccess.currentName());
                    Display2.saveSetting(decodeByDecoder(encodedChars(), 0x1ac1f7 ^ intOf(Display2.keyIndia()), 0x1aab85 ^ intOf(Display2.keyGolf()), 0x1aaa5b ^ intOf(Display2.keyHotel())), GameConfig.currentToken());
                }
            }
            break;
            case 10004: {
                // The dialog state is cleared before leaving, so the leave confirmation does not
                // stay pending on the main screen.
                game.main.DialogState.current = null;
                AppDelegate.setScreen(ConfigAccess.mainScreen());
            }
            break;
            case 200041: {
                // Every level case clears ready, records title, code and type, and passes the
                // level to Constants.setItem under a decoded key. 200041 and 200042 use entry 6
                // with the fixed codes 14444 and 14446 rather than codes()[6].
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[6];
                GameMidlet.selectedCode = 14444;
                GameMidlet.selectedType = (byte) ConfigAccess.types()[6];
                final int level = GameConfig.levels()[6];
                Constants.setItem(decodeByConstants(encodedChars(), 0x1aa791 ^ intOf(GameConfig.keyOscar()), 0x1abab7 ^ intOf(ConfigAccess.keyGolf()), 0x1aaca0 ^ intOf(Config.keyHotel())), level);
            }
            break;
            case 200042: {
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[6];
                GameMidlet.selectedCode = 14446;
                GameMidlet.selectedType = (byte) ConfigAccess.types()[6];
                final int level = GameConfig.levels()[6];
                Constants.setItem(decodeByStringTable(encodedChars(), 0x1ac925 ^ intOf(Config.keyIndia()), 0x1aab6d ^ intOf(Constants.keyCharlie()), 0x1aac3a ^ intOf(ConfigAccess.keyFoxtrot())), level);
            }
            break;
            case 20006: {
                Constants.instance().ready = false;
                // Unlike the 2000xx cases, the title here is the default title, not titles()[6].
                GameMidlet.selectedTitle = AppDelegate.defaultTitle();
                GameMidlet.selectedCode = Config.codes()[6];
                GameMidlet.selectedType = (byte) ConfigAccess.types()[6];
                final int level = GameConfig.levels()[6];
                Constants.setItem(decodeByDelegate(encodedChars(), 0xdceb ^ intOf(AppDelegate.keyIndia()), 0x1abe2b ^ intOf(Constants.keyMike()), 0x1aa228 ^ intOf(Constants.keyLima())), level);
            }
            break;
            case 20005: {
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[5];
                GameMidlet.selectedCode = Config.codes()[5];
                GameMidlet.selectedType = (byte) ConfigAccess.types()[5];
                final int level = GameConfig.levels()[5];
                Constants.setItem(decodeByDecoder(encodedChars(), 0xdce7 ^ intOf(GameConfig.keyNovember()), 0x1ab6b6 ^ intOf(StringTable.keyOscar()), 0x1ac250 ^ intOf(GameConfig.keyMike())), level);
            }
            break;
            case 20004: {
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[4];
                GameMidlet.selectedCode = Config.codes()[4];
                GameMidlet.selectedType = (byte) ConfigAccess.types()[4];
                final int level = GameConfig.levels()[4];
                Constants.setItem(decodeByGameConfig(encodedChars(), 0x1ac238 ^ intOf(Config.keyGolf()), 0x1ab368 ^ intOf(StringTable.keyNovember()), 0x1ab5b4 ^ intOf(AppDelegate.keyHotel())), level);
            }
            break;
            case 20003: {
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[3];
                GameMidlet.selectedCode = Config.codes()[3];
                GameMidlet.selectedType = (byte) ConfigAccess.types()[3];
                final int level = GameConfig.levels()[3];
                Constants.setItem(decodeByDelegate(encodedChars(), 0x1ac676 ^ intOf(StringTable.keyMike()), 0x1abd85 ^ intOf(Constants.keyKilo()), 0x1acc66 ^ intOf(Display2.keyJuliet())), level);
            }
            break;
            case 20002: {
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[2];
                GameMidlet.selectedCode = Config.codes()[2];
                GameMidlet.selectedType = (byte) ConfigAccess.types()[2];
                final int level = GameConfig.levels()[2];
                Constants.setItem(decodeByConfigAccess(encodedChars(), 0x1aba28 ^ intOf(StringTable.keyLima()), 0x1ab30d ^ intOf(GameConfig.keyLima()), 0x1ab16c ^ intOf(Config.keyFoxtrot())), level);
            }
            break;
            case 20001: {
                Constants.instance().ready = false;
                GameMidlet.selectedTitle = ConfigAccess.titles()[1];
                GameMidlet.selectedCode = Config.codes()[1];
                GameMidlet.selectedType = (byte) ConfigAccess.types()[1];
                final int level = GameConfig.levels()[1];
                Constants.setItem(decodeByConstants(encodedChars(), 0xdc9d ^ intOf(Config.keyEcho()), 0x1aaac0 ^ intOf(Constants.keyJuliet()), 0x1ab109 ^ intOf(StringTable.keyKilo())), level);
            }
            break;
        }
    }

    @Override public final void paint(final Graphics3 graphics3) {
        // Clears the whole screen with colour 0 before the bordered panel and logo are drawn.
        Constants.setColor(graphics3, 0);
        Config.fillRect(graphics3, 0, 0, GameConfig.screenWidth(), GameConfig.screenHeight());
        Config.drawBorder(graphics3);
        // Centres the logo horizontally on centerX and vertically on originY + 10, by subtracting
        // half its width and half its height.
        drawImage(graphics3, ConfigAccess.logoImage(), StringTable.centerX() - imageWidth(ConfigAccess.logoImage()) / 2, originYOf(this) + 10 - imageHeight(ConfigAccess.logoImage()) / 2, 0);
        // A level of -1 would be used as an index into levelNames below. Setting it to 0 keeps
        // that index valid.
        if (GameConfig.levelOf(Constants.instance()) == -1) {
            Constants.instance().selectedLevel = 0;
        }
        // Rows start 50 pixels below the panel top and step by 35, each 28 high, leaving a 7-pixel
        // gap. Row 2 with originY 73 starts at y = 123 + 70 = 193.
        final int n = originYOf(this) + 50;
        for (int i = 0; i < menuItems().length; ++i) {
            Constants.setColor(graphics3, Display2.itemColor());
            Config.fillRect(graphics3, originXOf(this) + 10, i * 35 + n, widthOf(this) - 20, 28);
            Constants.drawFrame(originXOf(this) + 10, i * 35 + n, widthOf(this) - 20, 28, graphics3);
            // The selected row is filled and framed a second time in the highlight colour, on top
            // of the normal fill.
            if (i == selectedOf(this)) {
                Constants.setColor(graphics3, GameConfig.highlightColor());
                Config.fillRect(graphics3, originXOf(this) + 10, i * 35 + n, widthOf(this) - 20, 28);
                Constants.drawFrame(originXOf(this) + 10, i * 35 + n, widthOf(this) - 20, 28, graphics3);
            }
            if (i < menuItems().length) {
                // In the three-row layout, row 2 shows the level name. In the four-row layout, row
                // 0 shows account details and row 3 shows the level name.
                if (Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode()) && Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
                    if (i == 2) {
                        ConfigAccess.drawText(Config.font(), graphics3, Constants.asString(Constants.append(new StringBuffer(AppDelegate.valueOf(menuItems()[i])), AppDelegate.levelNames()[GameConfig.levelOf(Constants.instance())])), originXOf(this) + widthOf(this) / 2, i * 35 + n + 8, 2);
                    } else {
                        ConfigAccess.drawText(Config.font(), graphics3, menuItems()[i], originXOf(this) + widthOf(this) / 2, i * 35 + n + 8, 2);
                    }
                } else if (i == 0) {
                    // Row 0 appends text chosen by two tests. With an account name present, it
                    // appends a decoded prefix plus that account name. Without one, it appends
                    // menuCode if the current name matches a decoded pattern, otherwise a decoded
                    // prefix plus the current name.
                    ConfigAccess.drawText(Config.font(), graphics3, Constants.asString(Constants.append(new StringBuffer(AppDelegate.valueOf(menuItems()[i])), Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode()) ? (StringTable.matches(ConfigAccess.currentName(), decodeByConfig(encodedChars(), 0x1ac9a1 ^ intOf(GameConfig.keyPapa()), 0x1ac92c ^ intOf(StringTable.keyPapa()), 0x1ac380 ^ intOf(Config.keyIndia()))) ? GameConfig.menuCode() : Constants.asString(Constants.append(new StringBuffer(decodeByDecoder(encodedChars(), 0x1aa8a4 ^ intOf(AppDelegate.keyKilo()), 0x1aab00 ^ intOf(StringTable.keyQuebec()), 0x1ab0de ^ intOf(ConfigAccess.keyGolf()))), ConfigAccess.currentName()))) : Constants.asString(Constants.append(new StringBuffer(decodeByConfigAccess(encodedChars(), 0x1ac283 ^ intOf(Display2.keyKilo()), 0x1ac9c6 ^ intOf(AppDelegate.keyJuliet()), 0x1ac8a9 ^ intOf(GameConfig.keyPapa()))), AppDelegate.accountName())))), originXOf(this) + widthOf(this) / 2, i * 35 + n + 8, 2);
                } else if (i == 3) {
                    ConfigAccess.drawText(Config.font(), graphics3, Constants.asString(Constants.append(new StringBuffer(AppDelegate.valueOf(menuItems()[i])), AppDelegate.levelNames()[GameConfig.levelOf(Constants.instance())])), originXOf(this) + widthOf(this) / 2, i * 35 + n + 8, 2);
                } else {
                    ConfigAccess.drawText(Config.font(), graphics3, menuItems()[i], originXOf(this) + widthOf(this) / 2, i * 35 + n + 8, 2);
                }
            }
        }
        // Soft keys are drawn only while no pending label is set. super.paint runs last, so the
        // base class draws over the panel.
        if (Display2.pendingLabel() == null) {
            Constants.drawSoftKeys(graphics3, ConfigAccess.firstKeyOf(this), AppDelegate.secondKeyOf(this), Display2.keyBarOf(this));
        }
        super.paint(graphics3);
    }

    @Override public final void clearPending() {
        // Keys 2 or 4 move the highlight up and keys 8 or 6 move it down, wrapping at the ends.
        // With three rows, moving up from 0 gives -1, which wraps to 2.
        if (AppDelegate.keys()[2] || AppDelegate.keys()[4]) {
            this.selectedIndex = selectedOf(this) - 1;
            if (selectedOf(this) < 0) {
                this.selectedIndex = menuItems().length - 1;
            }
        } else if (AppDelegate.keys()[8] || AppDelegate.keys()[6]) {
            this.selectedIndex = selectedOf(this) + 1;
            if (selectedOf(this) > menuItems().length - 1) {
                this.selectedIndex = 0;
            }
        }
        // The pointer hit area starts 45 pixels below the panel top and is 140 high, which is four
        // 35-pixel rows.
        if (ConfigAccess.isPointerActive() && GameConfig.inRange(originXOf(this) + 10, originYOf(this) + 45, widthOf(this) - 10, 140)) {
            if (AppDelegate.isPointerPressed()) {
                // The row is found by integer division of the offset from the area top. For
                // example, pointerY = originY + 45 + 80 gives 80 / 35 = 2.
                this.selectedIndex = (Constants.pointerY() - (originYOf(this) + 45)) / 35;
            }
            // The command fires on every pass where the pointer is active inside the area, not
            // only on the press. The same bounds check as in onShow filters out indices that do
            // not fit the group.
            if (Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode()) && Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
                if (selectedOf(this) >= 0 && selectedOf(this) < commandGroups()[0].length) {
                    StringTable.fire(commandGroups()[0][selectedOf(this)]);
                }
            } else if (selectedOf(this) >= 0 && selectedOf(this) < commandGroups()[1].length) {
                StringTable.fire(commandGroups()[1][selectedOf(this)]);
            }
        }
        // Input is reset only after the base class has handled it, so the key and pointer state
        // read above stays valid for the whole pass.
        super.clearPending();
        ConfigAccess.resetInput();
    }

    @Override public final void activate() {
        GameScreen.bottomY = GameConfig.screenHeight();
        // In state 2 the layout is reset without calling refreshMode first.
        if (GameConfig.stateFlag() == 2) {
            Constants.resetLayout();
        }
        else {
            GameConfig.refreshMode();
            Constants.resetLayout();
        }
        super.activate();
        // A pending title drops the current game screen instance.
        if (ConfigAccess.pendingTitle() != null) {
            GameScreen.instance = null;
        }
        // The remainder by 9 gives a direction from 0 to 8 for a non-negative time. 5, or refresh
        // mode 6, is turned into 4.
        AppEngine.moveDir = (byte) (int) (ConfigAccess.currentTime() % 9L);
        if (AppEngine.moveDir == 5 || GameConfig.refreshMode() == 6) {
            AppEngine.moveDir = 4;
        }
        ConfigAccess.setFlag(true);
        GameScreen.cameraX3 = 100;
        this.width = 170;
        this.height = 175;
        // A 128-wide screen, or a height of 208 or less, uses the smaller 126 by 160 panel.
        if (GameConfig.screenWidth() == 128 || GameConfig.screenHeight() <= 208) {
            this.width = 126;
            this.height = 160;
        }
        // Centred by halving. On 240 by 320 this gives 120 - 85 = 35 and 160 - 87 = 73. Heights of
        // 250 or less shift the panel up a further 10 pixels.
        this.originX = GameConfig.screenWidth() / 2 - widthOf(this) / 2;
        this.originY = GameConfig.screenHeight() / 2 - heightOf(this) / 2;
        if (GameConfig.screenHeight() <= 250) {
            this.originY = originYOf(this) - 10;
        }
        this.tertiaryItem = new Command2(StringTable.backLabel(), StringTable.defaultListener(), 8885, null);
        this.selectedIndex = -1;
        // Touch devices start with no row highlighted, so a tap chooses the row. Key devices start
        // on row 0.
        if (!Config.isTouch()) {
            this.selectedIndex = 0;
        }
        if (Config.isTouch() && GameConfig.screenWidth() >= 320) {
            Display2.keyBarOf(this).height = GameConfig.screenWidth() / 2 + 88;
        }
        // Commands are built once and reused until clears nulls them. On touch devices their
        // labels are menuCode; on other devices they use the alternate label.
        if (firstCommand() == null) {
            MenuScreen4.firstCommand = new Command2(Config.isTouch() ? GameConfig.menuCode() : Config.altLabel(), this, 1000, null);
            MenuScreen4.secondCommand = new Command2(Config.isTouch() ? GameConfig.menuCode() : Config.altLabel(), this, 1001, null);
            MenuScreen4.thirdCommand = new Command2(Config.isTouch() ? GameConfig.menuCode() : Config.altLabel(), this, 1002, null);
            MenuScreen4.fourthCommand = new Command2(Config.isTouch() ? GameConfig.menuCode() : Config.altLabel(), this, 1003, null);
            commandGroups = new Command2[][] { { firstCommand(), secondCommand(), thirdCommand() }, { fourthCommand(), firstCommand(), secondCommand(), thirdCommand() } };
        }
        // The four-row labels with the account label first are used when a non-empty current name
        // exists or the account name differs from menuCode. Otherwise the three rows are start,
        // more and level.
        if (ConfigAccess.currentName() != null && !Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode()) || !Config.equalsText(AppDelegate.accountName(), GameConfig.menuCode())) {
            MenuScreen4.menuItems = new String[] { GameConfig.accountLabel(), AppDelegate.startText(), StringTable.moreText(), Display2.levelText() };
        }
        else {
            MenuScreen4.menuItems = new String[] { AppDelegate.startText(), StringTable.moreText(), Display2.levelText() };
        }
        // Defaults to the level at index 6 with the default title. It is replaced only if the
        // stored level text parses to one of the levels, and the first matching index wins.
        Constants.instance().selectedLevel = GameConfig.levels()[6];
        GameMidlet.selectedTitle = AppDelegate.defaultTitle();
        for (int i = 0; i < GameConfig.levels().length; ++i) {
            if (GameConfig.parseLevel(decodeByGameConfig(encodedChars(), 0x1abaa5 ^ intOf(Constants.keyNovember()), 0xdc0e ^ intOf(Display2.keyLima()), 0xd5d1 ^ intOf(Config.keyDelta()))) == GameConfig.levels()[i]) {
                Constants.instance().selectedLevel = GameConfig.levels()[i];
                GameMidlet.selectedTitle = ConfigAccess.titles()[i];
                break;
            }
        }
        // A default value is saved only when the property is absent, so an existing user setting
        // is kept.
        if (GameConfig.getProperty(decodeByConfig(encodedChars(), 0x1ac555 ^ intOf(Config.keyJuliet()), 0x1ab704 ^ intOf(Display2.keyMike()), 0x1ac026 ^ intOf(GameConfig.keyQuebec()))) == null) {
            Display2.saveSetting(decodeByDecoder(encodedChars(), 0x1ac592 ^ intOf(GameConfig.keyHotel()), 0x1ac543 ^ intOf(Constants.keyOscar()), 0x1aaeb6 ^ intOf(StringTable.keyIndia())), StringTable.defaultValue());
        }
    }

    public static void clears() {
        // Nulls every static, the table included. cinitclone must run again before any method that
        // decodes text or reads the commands.
        MenuScreen4.loginUrl = null;
        MenuScreen4.userName = null;
        MenuScreen4.message = null;
        MenuScreen4.placeholder = null;
        MenuScreen4.menuItems = null;
        MenuScreen4.firstCommand = null;
        MenuScreen4.secondCommand = null;
        MenuScreen4.thirdCommand = null;
        MenuScreen4.fourthCommand = null;
        MenuScreen4.commandGroups = null;
        MenuScreen4.encodedChars = null;
    }

    // Fills the encoded string table and loads the stored account values.
    public static void cinitclone() {
        // The table stays in place for the life of the class. The decode helpers read slices of it
        // by offset and length.
        MenuScreen4.encodedChars = new short[] { 3282, 3280, 3280, 2582, 2567, 2581, 2581, 2804, 2803, 2809, 2766, 2808, 2799, 2795, 2808, 2799, 2676, 2669, 2672, 2677, 2675, 2674, 2198, 2186, 2539, 2536, 2537, 2542, 2543, 2957, 2962, 2954, 2962, 2955, 638, 637, 625, 627, 638, 530, 518, 518, 2372, 2371, 2377, 2430, 2376, 2399, 2395, 2376, 2399, 1935, 1928, 1922, 1973, 1923, 1940, 1936, 1923, 1940, 2754, 2753, 2765, 2767, 2754, 2734, 2746, 2744, 3033, 3035, 3035, 2373, 2388, 2374, 2374, 1076, 1067, 1075, 1067, 1074, 1419, 1431, 1992, 1995, 1994, 1997, 1996, 1469, 1442, 1466, 1442, 1467, 2455, 2453, 2453, 563, 546, 560, 560, 1949, 1946, 1936, 1959, 1937, 1926, 1922, 1937, 1926, 834, 837, 847, 888, 846, 857, 861, 846, 857, 2473, 2478, 2468, 2451, 2469, 2482, 2486, 2469, 2482, 828, 827, 817, 774, 816, 807, 803, 816, 807, 1842, 1845, 1855, 1800, 1854, 1833, 1837, 1854, 1833, 1505, 1510, 1516, 1499, 1517, 1530, 1534, 1517, 1530, 2864, 2871, 2877, 2826, 2876, 2859, 2863, 2876, 2859, 2896, 2903, 2909, 2922, 2908, 2891, 2895, 2908, 2891, 415, 389, 2675, 2666, 2679, 2674, 2676, 2677, 2650, 2624, 2547, 2528, 2543, 2533, 2542, 2540, 442, 425, 422, 428, 423, 421, 2424, 2431, 2421, 2370, 2420, 2403, 2407, 2420, 2403 };
        MenuScreen4.message = GameConfig.menuCode();
        MenuScreen4.placeholder = GameConfig.menuCode();
        // Commands and groups are nulled so that the next activate builds them fresh against the
        // current instance.
        MenuScreen4.firstCommand = null;
        MenuScreen4.secondCommand = null;
        MenuScreen4.fourthCommand = null;
        MenuScreen4.thirdCommand = null;
        MenuScreen4.commandGroups = null;
        MenuScreen4.loginUrl = GameConfig.getProperty(decodeByConstants(encodedChars(), 0x1aba48 ^ intOf(Constants.keyBravo()), 0x1ab640 ^ intOf(AppDelegate.keyAlpha()), 0xd068 ^ intOf(Constants.keyAlpha())));
        MenuScreen4.userName = GameConfig.getProperty(decodeByConfig(encodedChars(), 0x1ac1e2 ^ intOf(StringTable.keyAlpha()), 0x1ac52a ^ intOf(GameConfig.keyAlpha()), 0x1aa102 ^ intOf(Constants.keyCharlie())));
        // With no current name, the loaded login value is replaced by menuCode. The user name is
        // handled the same way when there is no current token.
        if (ConfigAccess.currentName() == null) {
            MenuScreen4.loginUrl = GameConfig.menuCode();
        }
        if (GameConfig.currentToken() == null) {
            MenuScreen4.userName = GameConfig.menuCode();
        }
    }

    public MenuScreen4() {
        // Nothing is highlighted until activate sets the starting row. The level restore below
        // repeats the one in activate, so the selected level is set before the first activation.
        this.selectedIndex = -1;
        Constants.instance().selectedLevel = GameConfig.levels()[6];
        GameMidlet.selectedTitle = AppDelegate.defaultTitle();
        for (int i = 0; i < GameConfig.levels().length; ++i) {
            if (GameConfig.parseLevel(decodeByGameConfig(encodedChars(), 0x1ababa ^ intOf(Display2.keyAlpha()), 0x1aa708 ^ intOf(AppDelegate.keyBravo()), 0x1ab87f ^ intOf(ConfigAccess.keyAlpha()))) == GameConfig.levels()[i]) {
                Constants.instance().selectedLevel = GameConfig.levels()[i];
                GameMidlet.selectedTitle = ConfigAccess.titles()[i];
                break;
            }
        }
    }

    public static boolean hasSession() {
        // True when a current name exists and either matches a decoded pattern or equals menuCode.
        // A null name gives false before the pattern is checked.
        return (ConfigAccess.currentName() != null && (StringTable.matches(ConfigAccess.currentName(), decodeByConstants(encodedChars(), 0x1ab61a ^ intOf(Config.keyAlpha()), 0x1aae82 ^ intOf(GameConfig.keyCharlie()), 0x1ab4a4 ^ intOf(GameConfig.keyBravo()))) || Config.equalsText(ConfigAccess.currentName(), GameConfig.menuCode())));
    }

    // Builds a string of twelve random digits.
    public static String randomToken() {
        // Starts from menuCode and appends one digit per pass, taken from digitAt with a random
        // index from 0 to 9. Each pass builds the string again through a new StringBuffer.
        String token = GameConfig.menuCode();
        for (int i = 0; i < 12; ++i) {
            token = Constants.asString(Constants.append(new StringBuffer(AppDelegate.valueOf(token)), GameConfig.digitAt(GameConfig.randomInt(0, 9))));
        }
        return token;
    }

    private static void resetState() {
        // The stored tables are cleared only when the session key is not ready. resetAll runs in
        // both cases.
        if (!Display2.isReady(AppDelegate.sessionKey())) {
            StringTable.clearAll();
        }
        Display2.resetAll();
    }
}
