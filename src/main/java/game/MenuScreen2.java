/*
 * Runs a menu screen that works as a two-field login form and, after event 1002 or openInGame, as
 * a four-field registration form. The inGame flag decides which rows are laid out, drawn, updated,
 * focused and validated. The constructor builds the four TextEntry fields and the commands, and
 * show or openInGame prepares the screen. After that, tick, handleInput, onKey and onMessage run
 * per frame, while onEvent dispatches every numbered command and dialog answer. Many strings are
 * cut from the static encodedTable by getTextN helpers whose offset, length and key are each a
 * constant XORed with intOf of a value from another class. Static state (state, background,
 * sending, instance, encodedTable) is shared by all instances and is wiped by clears.
 */
package game;

import game.main.ArrayUtil;
import game.main.Audio;
import game.main.CodeTable;
import game.main.DisplayInfo;
import app.main.GameMidlet;
import game.main.GameUtil;
import app.main.MainCanvas;
import game.main.StringUtil;
import game.main.TextTools;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Each Command2 created here passes this as its listener, so every id used below comes back
 * through onEvent. The primaryItem, secondaryItem and tertiaryItem slots that the class assigns
 * without declaring are reassigned as the mode and selection change, and tick recomputes the
 * secondary and tertiary slots every frame.
 */
public final class MenuScreen2 extends BaseScreen implements Updatable {
    /**
     * Set by login to 1 or 2 when the typed name and password match one of two pairs decoded from
     * the table, and left unchanged when neither pair matches. cinitclone and clears reset it to
     * 0.
     */
    public static int state;
    /**
     * Loaded once during class initialisation from a path decoded from the table, and dropped by
     * clears.
     */
    public static Image background;
    /**
     * Set to true by login once a login request has been sent, and cleared only by clears.
     * isSending does not read this flag: it reads the instance field active.
     */
    public static boolean sending;
    /**
     * Last constructed screen, returned by getInstance. It is null before the first construction
     * and after clears.
     */
    private static MenuScreen2 instance;
    // Encoded string table, read through the getText helpers below.
    private static short[] encodedTable;
    /**
     * Name field, row 0 in the focus order. Its label is what register, Score and the login
     * request receive as the name.
     */
    private TextEntry panelTop;
    /**
     * Password field, row 1. Its label is sent with the name on login and must equal panelBottom
     * before a registration goes ahead.
     */
    private TextEntry panelMiddle;
    /**
     * Confirm-password field, row 2. It is updated, drawn and given keys only in inGame mode, and
     * an empty value stops registration with its own notice.
     */
    private TextEntry panelBottom;
    /**
     * Optional fourth field, row 3, used in inGame mode only. A non-empty value leads registration
     * into the confirm dialog that quotes the name, an empty one into a plain question dialog, and
     * register sends its label either way.
     */
    private TextEntry panelExtra;
    /**
     * Focused row from 0 to 3, wrapped at both ends by handleInput. In login mode, row 2 is the
     * remember check box rather than a field: tick then puts soundEvent in the secondary slot.
     */
    private int selection;
    /**
     * Width given to every field, computed in the constructor and clamped to 135..155. It is read
     * back through getActive.
     */
    private int panelY4;
    /**
     * Current vertical offset. It starts at -50 in the constructor, show and openInGame, and tick
     * moves it halfway toward baseX each frame. It is read through getIndex.
     */
    private int offsetY;
    /**
     * Target value for offsetY: centerY minus 80 on screens taller than 200, otherwise centerY
     * minus 65. It is read through getOffsetY.
     */
    private int baseX;
    /**
     * Remember check box, read through isSending. When it is true, a login send stores the name
     * and password; when it is false, the send clears them. The constructor ticks it, and event
     * 2001 and the touch box in handleInput flip it.
     */
    private boolean active = false;
    /**
     * True for the four-field registration layout (event 1002, openInGame). False for the
     * two-field login layout (constructor, show, event 10021).
     */
    private boolean inGame = false;
    /**
     * OK command with id 2000: it copies the typed credentials to Score when both are present,
     * then switches to the next screen.
     */
    private Command2 mainEvent;
    /**
     * Check-box command with id 2001. It is offered as the secondary key when row 2 is selected in
     * login mode, and tick relabels it checked or unchecked from active.
     */
    private Command2 soundEvent;
    /**
     * OK command with id 2002, the registration submit that runs the field checks. tick offers it
     * as a soft key in inGame mode.
     */
    private Command2 resetEvent;
    /**
     * Current primary command: id 2005 in login mode, whose dialog leads to a printed text, or
     * 20051, which opens the options menu. Event 10021 puts it back as primaryItem.
     */
    private Command2 replyEvent;
    /**
     * Layout cursor. It starts at the first field's y and is moved 35 down as each further field
     * is placed, so after construction it holds the last field's y.
     */
    private int textY;
    /**
     * Tip text wrapped to the screen width minus 40, drawn by onMessage while
     * TextTools.dialogText() is non-null. It stays null until login first runs.
     */
    private String[] lines;
    /**
     * Index into DisplayInfo.lists(). A value of -1 means no tip has been picked yet, and tick
     * rotates tips only once this is 0 or more.
     */
    private int lineIndex = -1;
    /**
     * Step added to posY each bounce tick, subtracted twice over when posX turns back.
     */
    private int tier = 2;
    /**
     * Bounce counter. The bounce block in tick runs only while it is 0 or more, and posX moves by
     * speed times its old value.
     */
    private int posY = 0;
    /**
     * Bounce position. It starts 40 below zero and turns the motion around once it becomes
     * positive.
     */
    private int posX = -40;
    /**
     * Bounce direction, flipped between 1 and -1 at each turn.
     */
    private int speed = 1;
    /**
     * Text typed into the rename input (event 20041), reused by the rename answers 200421 and
     * 200422.
     */
    private String title = DisplayInfo.emptyString();

    static {
        // Passes 139 to Static.regClass before cinitclone fills the static state.
        Static.regClass(139);
        cinitclone();
    }

    /**
     * Fills encodedTable, resets state and loads background. It runs from the static initialiser,
     * and it must run again after clears, because clears nulls the table that every getTextN call
     * reads.
     */
    public static void cinitclone() {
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
        state = 0;
        short[] table = getEncodedTable();
        // The image path is decoded from the table, with offset, length and key each built as a
        // constant XORed with intOf of a helper value. The slice read therefore depends on those
        // helpers returning their expected numbers.
        int seed = intOf(DisplayInfo.backgroundSeed());
        background = loadImageOf(getText7(table, 0x1abd8c ^ intOf(StringUtil.backgroundOffset()),
                0x1ac961 ^ intOf(StringUtil.backgroundLength()), 0x1ab5d8 ^ seed));
    }

    /**
     * Builds the login form: picks a scenery mode, sets layout values, creates four fields stacked
     * 35 apart, prefills them from a saved name and creates the commands. instance is set first,
     * so getInstance returns this screen even while construction is still running.
     */
    public MenuScreen2() {
        instance = this;
        inGame = false;
        // Remainder of a random long by 9, cast to byte. A result of 5, or a detected platform id
        // of 6, is replaced by mode 4, so mode 5 is never kept.
        byte random = (byte) (int) (GameUtil.randomLong() % 9L);
        Scenery.mode = (byte) random;
        if (random == 5 || DisplayInfo.detectPlatform() == 6) {
            Scenery.mode = (byte) 4;
        }
        GameUtil.setFlag(true);
        // The frame counter starts at 100, the same value tick wraps it back to.
        Settings.frameCounter = 100;
        // Sets the target that offsetY eases toward, 15 pixels higher on screens taller than 200.
        if (DisplayInfo.screenHeight() > 200) {
            baseX = DisplayInfo.centerY() - 80;
        } else {
            baseX = DisplayInfo.centerY() - 65;
        }
        // Starts 50 above zero, so the first ticks animate the offset toward baseX.
        offsetY = -50;
        // Field width follows the screen width, kept between 135 and 155.
        panelY4 = DisplayInfo.screenWidth() - 30;
        // Example: a 176-pixel-wide screen gives 146, which stays. A width of 240 gives 210, which
        // is cut to 155. A width of 128 gives 98, which is raised to 135.
        if (getActive(this) < 135) {
            panelY4 = 135;
        }
        if (getActive(this) > 155) {
            panelY4 = 155;
        }
        // The first field sits one line height plus 5 above centre. On screens 160 pixels tall or
        // less, it is pinned at 20 instead.
        textY = DisplayInfo.centerY() - StringUtil.lineHeight() - 5;
        if (DisplayInfo.screenHeight() <= 160) {
            textY = 20;
        }
        // Every field gets an x of Audio.width() minus 77, a width of panelY4 and a height of one
        // line plus 2. Only the name field starts focused.
        panelTop = new TextEntry();
        getPanelTop(this).hint = CodeTable.nameLabel();
        getPanelTop(this).x = Audio.width() - 20 - 57;
        getPanelTop(this).y = getTextY(this);
        getPanelTop(this).width = getActive(this);
        getPanelTop(this).height = StringUtil.lineHeight() + 2;
        getPanelTop(this).focused = true;
        // Registered with 3 here and for the extra field, and with 2 for both password fields.
        DisplayInfo.addEntry(getPanelTop(this), 3);
        panelMiddle = new TextEntry();
        getPanelMiddle(this).hint = ConnectionFactory.passwordLabel();
        getPanelMiddle(this).x = Audio.width() - 20 - 57;
        TextEntry middle = getPanelMiddle(this);
        // textY is moved to each new field's y before use. With textY at 20, the fields land at
        // 20, 55, 90 and 125.
        int middleY = getTextY(this) + 35;
        textY = middleY;
        middle.y = middleY;
        getPanelMiddle(this).width = getActive(this);
        getPanelMiddle(this).height = StringUtil.lineHeight() + 2;
        getPanelMiddle(this).focused = false;
        DisplayInfo.addEntry(getPanelMiddle(this), 2);
        panelBottom = new TextEntry();
        getPanelBottom(this).hint = ConnectionFactory.confirmHintLabel();
        getPanelBottom(this).x = Audio.width() - 20 - 57;
        TextEntry bottom = getPanelBottom(this);
        int bottomY = getTextY(this) + 35;
        textY = bottomY;
        bottom.y = bottomY;
        getPanelBottom(this).width = getActive(this);
        getPanelBottom(this).height = StringUtil.lineHeight() + 2;
        getPanelBottom(this).focused = false;
        DisplayInfo.addEntry(getPanelBottom(this), 2);
        panelExtra = new TextEntry();
        TextEntry extra = getPanelExtra(this);
        short[] table = getEncodedTable();
        int seed = intOf(GameUtil.extraHintSeed());
        // The extra field's hint comes from the table rather than from a label helper like the
        // other three.
        extra.hint = getText5(table, 0x1ab9e2 ^ intOf(ConnectionFactory.extraHintOffset()),
                0x1aa74e ^ intOf(ConnectionFactory.extraHintLength()), 0x1ab56c ^ seed);
        getPanelExtra(this).x = Audio.width() - 20 - 57;
        TextEntry extraEntry = getPanelExtra(this);
        int extraY = getTextY(this) + 35;
        textY = extraY;
        extraEntry.y = extraY;
        getPanelExtra(this).width = getActive(this);
        getPanelExtra(this).height = StringUtil.lineHeight() + 2;
        getPanelExtra(this).focused = false;
        DisplayInfo.addEntry(getPanelExtra(this), 3);
        // The remember box starts ticked, so a first login stores the credentials unless the user
        // unticks it.
        active = true;
        // Runs only when a saved name exists. If the name equals a decoded marker text, both
        // fields are emptied. Otherwise the saved name fills the name field and the password field
        // gets DisplayInfo.defaultText().
        if (GameUtil.savedName() != null) {
            String savedName = GameUtil.savedName();
            short[] nameTable = getEncodedTable();
            int nameSeed = intOf(Audio.savedNameSeed());
            if (Audio.matchText(savedName,
                    getText6(nameTable, 0x1ac21e ^ intOf(ConnectionFactory.savedNameOffset()),
                    0x1ab64e ^ intOf(Audio.savedNameLength()), 0x1ac14b ^ nameSeed))) {
                DisplayInfo.setText(getPanelTop(this), DisplayInfo.emptyString());
                DisplayInfo.setText(getPanelMiddle(this), DisplayInfo.emptyString());
            } else {
                DisplayInfo.setText(getPanelTop(this), GameUtil.savedName());
                DisplayInfo.setText(getPanelMiddle(this), DisplayInfo.defaultText());
            }
        }
        // Focus index 0 matches the name field focused above.
        this.selection = 0;
        mainEvent = new Command2(CodeTable.okText(), this, 2000, null);
        soundEvent = new Command2(Audio.uncheckedText(), this, 2001, null);
        resetEvent = new Command2(CodeTable.okText(), this, 2002, null);
        // Command with id 2004, which opens the rename input box; that box's OK comes back as
        // 20041.
        new Command2(GameUtil.inputCommandText(), this, 2004, null);
        // Login mode gets a primary command with id 2005, whose dialog OK prints a decoded text.
        // In-game mode gets 20051, which opens the options menu.
        if (!isInGame(this)) {
            short[] replyTable = getEncodedTable();
            int replySeed = intOf(TextTools.labelSeed());
            Command2 reply = new Command2(getText7(replyTable, 0x1aaebe ^ intOf(GameUtil.replyLabelOffset()),
                    0x1ab600 ^ intOf(CodeTable.replyLabelLength()), 0x1acb4b ^ replySeed), this, 2005, null);
            replyEvent = reply;
            primaryItem = reply;
        } else {
            short[] replyTable = getEncodedTable();
            int replySeed = intOf(Audio.backLabelSeed());
            Command2 reply = new Command2(getText7(replyTable, 0x1abdaf ^ intOf(ConnectionFactory.backLabelOffset()),
                    0x1aa745 ^ intOf(DisplayInfo.backLabelLength()), 0xd037 ^ replySeed), this, 20051, null);
            replyEvent = reply;
            primaryItem = reply;
        }
        // On a full layout at least 320 pixels wide, the OK command takes the tertiary slot and
        // the secondary slot is empty. Otherwise OK is secondary, and the tertiary slot holds a
        // button for the name field.
        if (CodeTable.isFull() && DisplayInfo.screenWidth() >= 320) {
            secondaryItem = null;
            tertiaryItem = getMainEvent(this);
        } else {
            secondaryItem = getMainEvent(this);
            tertiaryItem = Audio.makeButton(getPanelTop(this));
        }
    }

    /**
     * Sends a registration for the given name together with the password and extra-field labels.
     * The charge code is taken from index 6. The state is set to waiting, audio is stopped, and
     * only then is the register state set and the session opened; the send goes through that same
     * session object.
     */
    private void register(String name) {
        GameMidlet.chargeCode = GameUtil.chargeCodes()[6];
        CodeTable.setState(DisplayInfo.waitingState());
        Audio.stopAll();
        CodeTable.setState(CodeTable.registerState());
        CodeTable.open(CodeTable.session());
        DisplayInfo.sendRegistration(CodeTable.session(), name,
                TextTools.label(getPanelMiddle(this)), TextTools.label(getPanelExtra(this)));
    }

    /**
     * Sets MainCanvas.showHud and saves it under a decoded key as 1 for shown or 2 for hidden.
     * This is the same 1/2 convention that show uses when it reads the option and sound settings.
     */
    private static void applyShowHud(boolean show) {
        MainCanvas.showHud = show;
        short[] table = getEncodedTable();
        int seed = intOf(TextTools.hudFlagSeed());
        String key = getText8(table, 0x1ac924 ^ intOf(GameUtil.flagSeed()),
                0x1aab5d ^ intOf(ConnectionFactory.hudFlagLength()), 0x1abe92 ^ seed);
        int value;
        if (show) {
            value = 1;
        } else {
            value = 2;
        }
        StringUtil.saveFlag(key, value);
    }

    /**
     * Same result as getInstanceOrNull: the last constructed screen, or null when that method's
     * guard fails or clears has run.
     */
    public static MenuScreen2 getInstance() {
        return getInstanceOrNull();
    }

    /**
     * Picks a tip, reads both inputs, sets state when a known name and password pair matches, then
     * either moves focus to an empty password or sends the login request and saves or clears the
     * remembered credentials. It runs after any charge plan is chosen (through resetSelection).
     */
    private void login() {
        // A random tip is wrapped to the screen width minus 40. These lines are drawn by onMessage
        // while a dialog text is set.
        lineIndex = TextTools.randomInt() % DisplayInfo.lists().length;
        lines = TextTools.splitLines(StringUtil.tipFont(), DisplayInfo.lists()[getLineIndex(this)],
                DisplayInfo.screenWidth() - 40);
        // Both inputs are normalized and then trimmed, so surrounding spaces do not count toward
        // emptiness in the checks below.
        String name = TextTools.trim(DisplayInfo.normalize(TextTools.label(getPanelTop(this))));
        String password = TextTools.trim(DisplayInfo.normalize(TextTools.label(getPanelMiddle(this))));
        short[] table = getEncodedTable();
        int seed = intOf(ConnectionFactory.firstCodeSeed());
        // Labelled block. A match on the first pair sets state to 1 and breaks out, skipping the
        // second pair. A match on the second pair sets 2, and no match leaves state as it was. The
        // rest of login runs whether or not either pair matched.
        check: {
            if (CodeTable.equalsText(name,
                    getText3(table, 0xdcb2 ^ intOf(GameUtil.firstCodeOffset()),
                    0x1abdea ^ intOf(ConnectionFactory.codeSeed()), 0x1ab1db ^ seed))) {
                short[] secretTable = getEncodedTable();
                int secretSeed = intOf(ConnectionFactory.firstSecretSeed());
                if (CodeTable.equalsText(password,
                        getText2(secretTable, 0x1ac5f0 ^ intOf(GameUtil.loginSeed()),
                        0x1ab6c7 ^ intOf(TextTools.firstSecretLength()), 0x1aaca5 ^ secretSeed))) {
                    state = 1;
                    break check;
                }
            }
            short[] codeTable = getEncodedTable();
            int codeSeed = intOf(CodeTable.secondCodeSeed());
            if (CodeTable.equalsText(name,
                    getText3(codeTable, 0x1aaad4 ^ intOf(TextTools.secondCodeOffset()),
                    0xdcbe ^ intOf(TextTools.secondCodeLength()), 0x1ab4a4 ^ codeSeed))) {
                short[] secretTable = getEncodedTable();
                int secretSeed = intOf(DisplayInfo.secondSecretSeed());
                if (CodeTable.equalsText(password,
                        getText2(secretTable, 0xdc51 ^ intOf(TextTools.loginSeed()),
                        0x1aa7fc ^ intOf(GameUtil.secondSecretLength()), 0x1aa24b ^ secretSeed))) {
                    state = 2;
                }
            }
        }
        // An empty name stops here. A name with an empty password moves focus and the tertiary
        // button to the password field instead of sending.
        if (name != null && password != null && !CodeTable.equalsText(name, DisplayInfo.emptyString())) {
            if (CodeTable.equalsText(password, DisplayInfo.emptyString())) {
                this.selection = 1;
                getPanelTop(this).focused = false;
                getPanelMiddle(this).focused = true;
                tertiaryItem = Audio.makeButton(getPanelMiddle(this));
            } else {
                // Same ordering as register: waiting state, audio stopped, then the login state.
                // Name, password and a decoded tag are then sent on the session.
                CodeTable.setState(DisplayInfo.waitingState());
                Audio.stopAll();
                CodeTable.setState(TextTools.loginState());
                Session session = CodeTable.session();
                short[] loginTable = getEncodedTable();
                int loginSeed = intOf(GameUtil.loginSeed());
                CodeTable.sendFields(session, name, password,
                        getText6(loginTable, 0x1abdf0 ^ intOf(CodeTable.loginTagOffset()),
                        0xdc67 ^ intOf(TextTools.loginSeed()), 0x1ac7de ^ loginSeed));
                // The sending flag is set unconditionally. The branch below depends on the
                // remember box (active), not on sending.
                sending = true;
                if (isSending(this)) {
                    // Remember on: save flag 1 and store the name and password under decoded keys.
                    short[] flagTable = getEncodedTable();
                    int flagSeed = intOf(StringUtil.rememberFlagSeed());
                    StringUtil.saveFlag(getText7(flagTable, 0x1ab659 ^ intOf(StringUtil.flagSeed()),
                            0x1aa77e ^ intOf(CodeTable.rememberFlagLength()), 0x1abee7 ^ flagSeed), 1);
                    short[] nameTable = getEncodedTable();
                    int nameSeed = intOf(CodeTable.nameSettingSeed());
                    TextTools.sendText(getText8(nameTable, 0x1ac157 ^ intOf(DisplayInfo.nameSettingOffset()),
                            0x1ab2a7 ^ intOf(GameUtil.nameSettingLength()), 0x1ab1ba ^ nameSeed), name);
                    short[] passwordTable = getEncodedTable();
                    int passwordSeed = intOf(CodeTable.passwordSettingSeed());
                    TextTools.sendText(getText4(passwordTable, 0x1aa6be ^ intOf(Audio.passwordSettingOffset()),
                            0x1abdaf ^ intOf(DisplayInfo.passwordSettingLength()), 0x1ac2cc ^ passwordSeed), password);
                } else {
                    // Remember off: save flag 2 and overwrite both stored values with the empty
                    // string.
                    short[] flagTable = getEncodedTable();
                    int flagSeed = intOf(CodeTable.forgetFlagSeed());
                    StringUtil.saveFlag(getText2(flagTable,
                            0x1aabd8 ^ intOf(StringUtil.forgetFlagOffset()),
                            0x1aa7f9 ^ intOf(DisplayInfo.forgetFlagLength()), 0x1ab923 ^ flagSeed), 2);
                    short[] nameTable = getEncodedTable();
                    int nameSeed = intOf(StringUtil.clearNameSeed());
                    TextTools.sendText(getText2(nameTable, 0x1aa708 ^ intOf(GameUtil.clearNameOffset()),
                            0x1ab71f ^ intOf(GameUtil.clearNameLength()), 0x1aa625 ^ nameSeed),
                            DisplayInfo.emptyString());
                    short[] passwordTable = getEncodedTable();
                    int passwordSeed = intOf(CodeTable.clearPasswordSeed());
                    TextTools.sendText(getText8(passwordTable, 0x1ac945 ^ intOf(StringUtil.clearPasswordOffset()),
                            0x1ab262 ^ intOf(GameUtil.clearPasswordLength()), 0x1aca80 ^ passwordSeed),
                            DisplayInfo.emptyString());
                }
                // After a send, the focus index goes back to the name row.
                this.selection = 0;
            }
        }
    }

    // The accessors below read state only when their runtime guard holds.
    public static TextEntry getPanelMiddle(final Object t) {
        // Returns panelMiddle only while GameUtil.guard() is positive.
        return (GameUtil.guard() > 0) ? ((MenuScreen2) t).panelMiddle : null;
    }

    public static boolean isInGame(final Object t) {
        return (TextTools.guard() >= 0) ? ((MenuScreen2) t).inGame : false;
    }

    /**
     * Returns offsetY, not baseX; getOffsetY is the accessor that returns baseX.
     */
    public static int getIndex(final Object t) {
        return (DisplayInfo.guard() >= 0) ? ((MenuScreen2) t).offsetY : 0;
    }

    /**
     * Returns tier only while StringUtil.guard() is 0 or below; otherwise 0, which stops posY from
     * moving.
     */
    public static int getTier(final Object t) {
        return (StringUtil.guard() <= 0) ? ((MenuScreen2) t).tier : 0;
    }

    /**
     * Decodes length entries of the given table from offset with key through ArrayUtil.decode. The
     * eight getTextN variants differ only in the helper class that decodes and in the guard they
     * test, and with a failed guard they return null.
     */
    public static String getText4(final Object t, final int offset, final int length, final int key) {
        return (GameUtil.guard() >= 0) ? ArrayUtil.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Returns the layout cursor, which the constructor reads before placing each field.
     */
    public static int getTextY(final Object t) {
        return (ConnectionFactory.guard() >= 0) ? ((MenuScreen2) t).textY : 0;
    }

    /**
     * Draws the image on the given Painter only when ArrayUtil.guard() is negative; onMessage uses
     * it for the logo image.
     */
    public static void drawStatus(final Object t, final Object image, final int x, final int y, final int anchor) {
        if (ArrayUtil.guard() < 0) {
            ((Painter) t).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Variant decoding through CodeTable.decode, gated on DisplayInfo.guard() being positive.
     */
    public static String getText2(final Object t, final int offset, final int length, final int key) {
        return (DisplayInfo.guard() > 0) ? CodeTable.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Returns the remember box (active) while ArrayUtil.guard() is negative, not the static
     * sending flag.
     */
    public static boolean isSending(final Object t) {
        return (ArrayUtil.guard() < 0) ? ((MenuScreen2) t).active : false;
    }

    /**
     * Variant decoding through Audio.decode, gated on TextTools.guard() being positive.
     */
    public static String getText3(final Object t, final int offset, final int length, final int key) {
        return (TextTools.guard() > 0) ? Audio.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Returns the wrapped tip lines, which onMessage checks for null before looping.
     */
    public static String[] getLines(final Object t) {
        return (ConnectionFactory.guard() > 0) ? ((MenuScreen2) t).lines : null;
    }

    /**
     * Returns the stored primary command, used by event 10021 to restore the login-mode primary.
     */
    public static Command2 getReplyEvent(final Object t) {
        return (DisplayInfo.guard() >= 0) ? ((MenuScreen2) t).replyEvent : null;
    }

    /**
     * Converts through Audio.intValue. With the guard at 0 or below it yields 0, and each constant
     * XORed with it is then used unchanged.
     */
    public static int intOf(final Object t) {
        return (ConnectionFactory.guard() > 0) ? Audio.intValue(t) : 0;
    }

    /**
     * Returns the rename text stored by event 20041.
     */
    public static String getTitle(final Object t) {
        return (ConnectionFactory.guard() > 0) ? ((MenuScreen2) t).title : null;
    }

    /**
     * Calls notifyDestroyed on the MIDlet only when StringUtil.guard() is negative; event 10061
     * uses it to quit.
     */
    public static void notifyExit(final Object t) {
        if (StringUtil.guard() < 0) {
            ((MIDlet) t).notifyDestroyed();
        }
    }

    /**
     * Returns the OK command with id 2000, which tick and the constructor place in a soft-key
     * slot.
     */
    public static Command2 getMainEvent(final Object t) {
        return (GameUtil.guard() >= 0) ? ((MenuScreen2) t).mainEvent : null;
    }

    /**
     * Variant decoding through DisplayInfo.decode, gated on StringUtil.guard() being 0 or below.
     */
    public static String getText5(final Object t, final int offset, final int length, final int key) {
        return (StringUtil.guard() <= 0) ? DisplayInfo.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Returns the shared instance only while ArrayUtil.guard() is 0 or below.
     */
    public static MenuScreen2 getInstanceOrNull() {
        return (ArrayUtil.guard() <= 0) ? MenuScreen2.instance : null;
    }

    /**
     * Variant decoding through ConnectionFactory.decode, gated on TextTools.guard() being 0 or
     * more.
     */
    public static String getText6(final Object t, final int offset, final int length, final int key) {
        return (TextTools.guard() >= 0) ? ConnectionFactory.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Variant decoding through GameUtil.decode, gated on ConnectionFactory.guard() being 0 or
     * more.
     */
    public static String getText7(final Object t, final int offset, final int length, final int key) {
        return (ConnectionFactory.guard() >= 0) ? GameUtil.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Returns panelTop only while ArrayUtil.guard() is negative.
     */
    public static TextEntry getPanelTop(final Object t) {
        return (ArrayUtil.guard() < 0) ? ((MenuScreen2) t).panelTop : null;
    }

    /**
     * Returns the bounce direction only while Audio.guard() is negative.
     */
    public static int getSpeed(final Object t) {
        return (Audio.guard() < 0) ? ((MenuScreen2) t).speed : 0;
    }

    public static int getPosX(final Object t) {
        return (TextTools.guard() > 0) ? ((MenuScreen2) t).posX : 0;
    }

    /**
     * Returns the tip index, -1 before login first picks one.
     */
    public static int getLineIndex(final Object t) {
        return (ArrayUtil.guard() < 0) ? ((MenuScreen2) t).lineIndex : 0;
    }

    /**
     * The table that every getTextN call in this class reads. It is null after clears until
     * cinitclone runs again.
     */
    public static short[] getEncodedTable() {
        return (GameUtil.guard() >= 0) ? MenuScreen2.encodedTable : null;
    }

    /**
     * Passes the address to MIDlet.platformRequest when StringUtil.guard() is negative, and
     * returns its result. ConnectionNotFoundException propagates to the caller.
     */
    public static boolean platformOpen(final Object t, final Object url) {
        return (StringUtil.guard() < 0) ? ((MIDlet) t).platformRequest((String) url) : false;
    }

    /**
     * Despite its name, this saves and applies the showHud flag through applyShowHud.
     */
    public static void setSoundOn(final boolean b) {
        if (GameUtil.guard() >= 0) {
            applyShowHud(b);
        }
    }

    /**
     * Returns panelY4, the field width, not the active flag.
     */
    public static int getActive(final Object t) {
        return (ConnectionFactory.guard() >= 0) ? ((MenuScreen2) t).panelY4 : 0;
    }

    /**
     * Returns the registration OK command (id 2002).
     */
    public static Command2 getSoftKey(final Object t) {
        return (TextTools.guard() > 0) ? ((MenuScreen2) t).resetEvent : null;
    }

    /**
     * Returns the focused row while ConnectionFactory.guard() is positive.
     */
    public static int getSelection(final Object t) {
        return (ConnectionFactory.guard() > 0) ? ((MenuScreen2) t).selection : 0;
    }

    /**
     * Returns posY, the bounce counter.
     */
    public static int getCounter(final Object t) {
        return (Audio.guard() <= 0) ? ((MenuScreen2) t).posY : 0;
    }

    /**
     * Loads an image by path through MainCanvas.loadImage; used for the background.
     */
    public static Image loadImageOf(final Object t) {
        return (Audio.guard() < 0) ? MainCanvas.loadImage((String) t) : null;
    }

    public static TextEntry getPanelExtra(final Object t) {
        return (ConnectionFactory.guard() >= 0) ? ((MenuScreen2) t).panelExtra : null;
    }

    /**
     * Runs register with the given name; events 4000 and 4001 reach it.
     */
    public static void setStateFromObject(final Object t, final Object name) {
        if (ArrayUtil.guard() < 0) {
            ((MenuScreen2) t).register((String) name);
        }
    }

    /**
     * Returns the remember-box command (id 2001).
     */
    public static Command2 getSoftKey2(final Object t) {
        return (TextTools.guard() >= 0) ? ((MenuScreen2) t).soundEvent : null;
    }

    /**
     * Returns panelBottom only while TextTools.guard() is 0 or more.
     */
    public static TextEntry getPanelBottom(final Object t) {
        return (TextTools.guard() >= 0) ? ((MenuScreen2) t).panelBottom : null;
    }

    /**
     * Variant decoding through StringUtil.decode, gated on StringUtil.guard() being 0 or below.
     */
    public static String getText8(final Object t, final int offset, final int length, final int key) {
        return (StringUtil.guard() <= 0) ? StringUtil.decode((short[]) t, offset, length, key) : null;
    }

    /**
     * Runs login when DisplayInfo.guard() is positive, after every charge-plan event.
     */
    public static void resetSelection(final Object t) {
        if (DisplayInfo.guard() > 0) {
            ((MenuScreen2) t).login();
        }
    }

    /**
     * Returns baseX, the target that offsetY eases toward.
     */
    public static int getOffsetY(final Object t) {
        return (ArrayUtil.guard() < 0) ? ((MenuScreen2) t).baseX : 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Per-frame update: advances the frame counter, lets the active fields update, eases offsetY,
     * rebuilds the soft-key slots from the mode and selection, steps the bounce and sometimes
     * rotates the tip.
     */
    @Override
    public final void tick() {
        // The counter wraps back to 100 once it passes three screen widths plus 100. For example,
        // on a 240-pixel-wide screen the limit is 820.
        int frame = TextTools.frameCount() + 1;
        Settings.frameCounter = frame;
        if (frame > DisplayInfo.screenWidth() * 3 + 100) {
            Settings.frameCounter = 100;
        }
        // The bottom and extra fields are updated only in inGame mode, matching how they are
        // drawn.
        CodeTable.update(getPanelTop(this));
        CodeTable.update(getPanelMiddle(this));
        if (isInGame(this)) {
            CodeTable.update(getPanelBottom(this));
            CodeTable.update(getPanelExtra(this));
        }
        // Subtraction binds before the shift, so each tick adds half of the remaining gap. From
        // -50 toward 95 the values are -50, 22, 58, 76, 85, 90, 92, 93 and 94. A gap of 1 then
        // halves to 0 and the value stays where it is.
        if (getOffsetY(this) != getIndex(this)) {
            offsetY = getIndex(this) + (getOffsetY(this) - getIndex(this) >> 1);
        }
        // Full layout: no secondary key, and the tertiary slot holds the registration OK in inGame
        // mode or the login OK otherwise. On other layouts, inGame mode puts the registration OK
        // in the secondary slot, while login mode shows the remember toggle on row 2 and the login
        // OK on the other rows.
        if (CodeTable.isFull()) {
            secondaryItem = null;
            if (isInGame(this)) {
                tertiaryItem = getSoftKey(this);
            } else {
                tertiaryItem = getMainEvent(this);
            }
        } else if (isInGame(this)) {
            secondaryItem = getSoftKey(this);
        } else if (getSelection(this) == 2) {
            secondaryItem = getSoftKey2(this);
            // The left command's label mirrors the remember box.
            if (isSending(this)) {
                ConnectionFactory.leftCommand(this).label = GameUtil.checkedText();
            } else {
                ConnectionFactory.leftCommand(this).label = Audio.uncheckedText();
            }
        } else {
            secondaryItem = getMainEvent(this);
        }
        // Bouncing movement that runs until posY drops below zero.
        if (getCounter(this) >= 0) {
            // posX moves with the old posY before posY changes. Trace from posX -40, posY 0, speed
            // 1, tier 2: posX goes -40, -38, -34, -28, -20, -10, 2 while posY climbs by 2 to 14.
            // At posX 2 the speed becomes -1 and posY drops to 10. posX then goes -8, -16, -22,
            // -26, -28 as posY falls to 0, where the speed turns back to 1.
            posX = getPosX(this) + getSpeed(this) * getCounter(this);
            posY = getCounter(this) + getSpeed(this) * getTier(this);
            if (getCounter(this) <= 0) {
                speed = -getSpeed(this);
            }
            if (getPosX(this) > 0) {
                speed = -getSpeed(this);
                posY = getCounter(this) - getTier(this) * 2;
            }
        }
        // On ticks where randomInt() % 100 is 0, the next tip is shown, wrapping to 0 past the end
        // of the list. Nothing rotates while lineIndex is still -1.
        if (getLineIndex(this) >= 0 && TextTools.randomInt() % 100 == 0) {
            lineIndex = getLineIndex(this) + 1;
            if (getLineIndex(this) >= DisplayInfo.lists().length) {
                lineIndex = 0;
            }
            lines = TextTools.splitLines(StringUtil.tipFont(),
                    DisplayInfo.lists()[getLineIndex(this)], DisplayInfo.screenWidth() - 40);
        }
    }

    /**
     * A key goes to the first field that DisplayInfo.isVisible reports, checked in field order,
     * with the last two fields only in inGame mode. BaseScreen still receives every key
     * afterwards.
     */
    @Override
    public final void onKey(int key) {
        if (DisplayInfo.isVisible(getPanelTop(this))) {
            GameUtil.handleKey(getPanelTop(this), key);
        } else if (DisplayInfo.isVisible(getPanelMiddle(this))) {
            GameUtil.handleKey(getPanelMiddle(this), key);
        } else if (isInGame(this) && DisplayInfo.isVisible(getPanelBottom(this))) {
            GameUtil.handleKey(getPanelBottom(this), key);
        } else if (isInGame(this) && DisplayInfo.isVisible(getPanelExtra(this))) {
            GameUtil.handleKey(getPanelExtra(this), key);
        }
        super.onKey(key);
    }

    /**
     * Dispatcher for every command id and dialog answer created in this class; unknown ids are
     * ignored. The longer ids (10021, 20041, 200421 and so on) are the answers to the dialogs,
     * inputs and menus opened by the shorter ones.
     */
    @Override
    public final void onEvent(int id, Object source) {
        boolean soundOn = false;
        switch (id) {
            // Switches to the four-field registration layout with focus on the name field, and
            // installs a back command (10021) as primary.
            case 1002:
                inGame = true;
                getPanelBottom(this).focused = false;
                getPanelExtra(this).focused = false;
                getPanelMiddle(this).focused = false;
                getPanelTop(this).focused = true;
                tertiaryItem = Audio.makeButton(getPanelTop(this));
                primaryItem = new Command2(ConnectionFactory.backText(), this, 10021, null);
                break;
            // Opens a decoded address through platformRequest. If no connection handler is found,
            // the exception is only printed.
            case 1003:
                try {
                    GameMidlet midlet = TextTools.midlet();
                    short[] table = getEncodedTable();
                    int seed = intOf(CodeTable.siteSeed());
                    platformOpen(midlet,
                            getText5(table, 0x1aa7d1 ^ intOf(GameUtil.siteOffset()),
                            0x1ac518 ^ intOf(ConnectionFactory.siteLength()), 0x1aafff ^ seed));
                    break;
                } catch (ConnectionNotFoundException e) {
                    StringUtil.printStack(e);
                    break;
                }
            // Builds the pause menu. Outside the full layout it first adds the on/off toggle
            // chosen from the stored setting (1 offers off, anything else offers on). Exit
            // follows, then resume when this screen is the current one.
            case 1004: {
                ItemList list = new ItemList();
                short[] table = getEncodedTable();
                int seed = intOf(TextTools.toggleSettingSeed());
                int setting = DisplayInfo.compare(getText2(table,
                        0x1ac9cc ^ intOf(DisplayInfo.toggleSettingOffset()),
                        0x1ab2ad ^ intOf(DisplayInfo.toggleSettingLength()), 0x1acd07 ^ seed));
                if (!CodeTable.isFull()) {
                    if (setting == 1) {
                        StringUtil.addItem(list, new Command2(ConnectionFactory.toggleOffText(), this, 10041, null));
                    } else {
                        StringUtil.addItem(list, new Command2(Audio.toggleOnText(), this, 10042, null));
                    }
                }
                StringUtil.addItem(list, new Command2(StringUtil.exitText(), this, 1006, null));
                if (DisplayInfo.currentScreen() == this) {
                    StringUtil.addItem(list, new Command2(Audio.resumeText(), this, 1009, null));
                }
                ConnectionFactory.showList(StringUtil.menuHost(), list);
                break;
            }
            // Yes/no dialog for the showHud question. The answers come back as 3000, which hides
            // it, and 3001, which shows it.
            case 1005: {
                String question = GameUtil.hudQuestion();
                short[] table = getEncodedTable();
                int seed = intOf(ConnectionFactory.dialogSeed());
                Command2 noCommand = new Command2(getText2(table, 0x1aaf51 ^ intOf(TextTools.noHudOffset()),
                        0x1aaf23 ^ intOf(ConnectionFactory.noHudLength()), 0xdf11 ^ seed), this, 3000, null);
                short[] yesTable = getEncodedTable();
                int yesSeed = intOf(GameUtil.yesHudSeed());
                ConnectionFactory.showDialog(question, noCommand,
                        new Command2(getText6(yesTable, 0x1aba32 ^ intOf(GameUtil.yesHudOffset()),
                        0x1aba01 ^ intOf(Audio.yesHudLength()), 0x1aa264 ^ yesSeed), this, 3001, null));
                break;
            }
            // Exit confirmation. Yes returns 10061 here, and no goes to the back listener as 8882.
            case 1006:
                ConnectionFactory.showDialog(TextTools.exitQuestion(),
                        new Command2(DisplayInfo.yesText(), this, 10061, null),
                        new Command2(CodeTable.noText(), GameUtil.backListener(), 8882, null));
                break;
            // Flips sound: enabled becomes the opposite of ConnectionFactory.isSoundOn(). Then 1
            // or 2 is saved under a decoded key, and turning sound off also prints a decoded line.
            case 1007: {
                if (!ConnectionFactory.isSoundOn()) {
                    soundOn = true;
                }
                SoundState.enabled = soundOn;
                if (soundOn) {
                    short[] table = getEncodedTable();
                    int seed = intOf(ConnectionFactory.soundOnSeed());
                    StringUtil.saveFlag(getText3(table,
                            0x1aa7e4 ^ intOf(DisplayInfo.soundOnOffset()),
                            0x1ac1e0 ^ intOf(ConnectionFactory.soundOnLength()), 0x1aa0d8 ^ seed), 1);
                    break;
                }
                short[] table = getEncodedTable();
                int seed = intOf(CodeTable.soundOffSeed());
                StringUtil.saveFlag(getText8(table, 0x1ac141 ^ intOf(DisplayInfo.soundOffOffset()),
                        0x1abac3 ^ intOf(StringUtil.soundOffLength()), 0x1ac73c ^ seed), 2);
                PrintStream stream = ConnectionFactory.out();
                short[] logTable = getEncodedTable();
                int logSeed = intOf(ConnectionFactory.soundLogSeed());
                GameUtil.println(stream,
                        getText5(logTable, 0x1ac9cc ^ intOf(CodeTable.soundLogOffset()),
                        0x1aa7b1 ^ intOf(GameUtil.soundLogLength()), 0x1aa084 ^ logSeed));
                break;
            }
            case 1009:
                StringUtil.returnToGame();
                break;
            // Copies the typed name and password to Score only when both are non-empty, but
            // switches to the next screen either way.
            case 2000:
                if (!CodeTable.equalsText(TextTools.label(getPanelTop(this)), DisplayInfo.emptyString())
                        && !CodeTable.equalsText(TextTools.label(getPanelMiddle(this)), DisplayInfo.emptyString())) {
                    Score.userName = TextTools.label(getPanelTop(this));
                    Score.password = TextTools.label(getPanelMiddle(this));
                }
                Audio.switchTo(ConnectionFactory.nextScreen());
                break;
            // Flips the remember box.
            case 2001:
                if (isSending(this)) {
                    active = false;
                    break;
                }
                active = true;
                break;
            // Registration checks in order: name non-empty, each name character accepted by
            // isNameChar, password non-empty, confirm non-empty, name at least 5 long, password
            // equal to confirm. The first failure shows its notice and stops the rest.
            case 2002: {
                if (CodeTable.equalsText(TextTools.label(getPanelTop(this)), DisplayInfo.emptyString())) {
                    TextTools.showNotice(ConnectionFactory.emptyInputMessage());
                    break;
                }
                char[] chars = GameUtil.chars(TextTools.label(getPanelTop(this)));
                int index = 0;
                // Every break inside this loop leaves only the loop, and the switch's own break
                // follows it. The loop walks the name characters; once index reaches the end, it
                // runs the remaining checks and opens one of two dialogs.
                while (true) {
                    if (index >= chars.length) {
                        if (CodeTable.equalsText(TextTools.label(getPanelMiddle(this)), DisplayInfo.emptyString())) {
                            TextTools.showNotice(Audio.emptyPasswordMessage());
                            break;
                        }
                        if (CodeTable.equalsText(TextTools.label(getPanelBottom(this)), DisplayInfo.emptyString())) {
                            TextTools.showNotice(StringUtil.emptyConfirmMessage());
                            break;
                        }
                        CodeTable.equalsText(TextTools.label(getPanelBottom(this)), DisplayInfo.emptyString());
                        if (StringUtil.lengthOf(TextTools.label(getPanelTop(this))) < 5) {
                            TextTools.showNotice(Audio.shortNameMessage());
                            break;
                        }
                        if (!CodeTable.equalsText(TextTools.label(getPanelMiddle(this)),
                                TextTools.label(getPanelBottom(this)))) {
                            TextTools.showNotice(Audio.mismatchMessage());
                            break;
                        }
                        // A non-empty extra field leads to a confirm dialog built from
                        // confirmParts()[0], a decoded piece, the name, another decoded piece and
                        // confirmParts()[1], with yes returning 4000. An empty extra field gets a
                        // plain question dialog whose send command returns 4001. Both answers call
                        // register.
                        if (!CodeTable.equalsText(TextTools.label(getPanelExtra(this)), DisplayInfo.emptyString())) {
                            Dialog dialog = StringUtil.dialog();
                            StringBuffer buffer = new StringBuffer(ConnectionFactory.toText(Audio.confirmParts()[0]));
                            short[] table = getEncodedTable();
                            int seed = intOf(TextTools.confirmNameSeed());
                            StringBuffer message = StringUtil.append(StringUtil.append(buffer,
                                    getText4(table, 0x1aba10 ^ intOf(StringUtil.confirmNameOffset()),
                                    0x1aa7dc ^ intOf(CodeTable.confirmNameLength()), 0x1abfa0 ^ seed)),
                                    TextTools.label(getPanelTop(this)));
                            short[] tailTable = getEncodedTable();
                            int tailSeed = intOf(TextTools.confirmTailSeed());
                            StringUtil.showConfirm(dialog,
                                    StringUtil.bufferText(StringUtil.append(StringUtil.append(message,
                                    getText7(tailTable, 0x1aafef ^ intOf(TextTools.confirmTailOffset()),
                                    0x1ac9c7 ^ intOf(StringUtil.confirmTailLength()), 0x1abbdb ^ tailSeed)),
                                    Audio.confirmParts()[1])),
                                    new Command2(DisplayInfo.yesText(), this, 4000, null), null,
                                    new Command2(CodeTable.noText(), Audio.closeListener(), 8882,
                                    null));
                            // The dialog just shown is also made MainCanvas's active dialog.
                            MainCanvas.activeDialog = StringUtil.dialog();
                            break;
                        }
                        short[] table = getEncodedTable();
                        int seed = intOf(DisplayInfo.noExtraSeed());
                        String question = getText4(table, 0xdce3 ^ intOf(ConnectionFactory.dialogSeed()),
                                0x1aa7df ^ intOf(Audio.noExtraLength()), 0x1acb76 ^ seed);
                        short[] sendTable = getEncodedTable();
                        int sendSeed = intOf(GameUtil.sendExtraSeed());
                        ConnectionFactory.showDialog(question,
                                new Command2(getText8(sendTable, 0x1ab211 ^ intOf(GameUtil.sendExtraOffset()),
                                0x1aab88 ^ intOf(TextTools.promptSeed()), 0x1ab303 ^ sendSeed), this, 4001,
                                null),
                                new Command2(CodeTable.noText(), Audio.closeListener(), 8882, null));
                        break;
                    }
                    // A rejected character stops validation before the password checks.
                    if (!ConnectionFactory.isNameChar(chars[index])) {
                        TextTools.showNotice(CodeTable.badCharMessage());
                        break;
                    }
                    index++;
                }
                break;
            }
            // Prints a decoded help text through Audio.print.
            case 2003: {
                short[] table = getEncodedTable();
                int seed = intOf(DisplayInfo.helpSeed());
                Audio.print(getText4(table, 0x61d ^ intOf(GameUtil.helpOffset()),
                        0x1ab6bb ^ intOf(Audio.helpLength()), 0x1ab43b ^ seed));
                break;
            }
            // Input box for a new name; its OK returns 20041.
            case 2004:
                CodeTable.showInput(ConnectionFactory.inputField(), DisplayInfo.inputPrompt(),
                        new Command2(CodeTable.okText(), this, 20041, null), 0);
                break;
            // Dialog whose OK returns 20052 (prints a decoded text) and whose no goes to the close
            // listener.
            case 2005: {
                short[] table = getEncodedTable();
                int seed = intOf(CodeTable.replySeed());
                ConnectionFactory.showDialog(getText6(table,
                        0x1ab75d ^ intOf(CodeTable.replyOffset()),
                        0x1ac9c1 ^ intOf(StringUtil.replyLength()), 0x1aa6b6 ^ seed),
                        new Command2(CodeTable.okText(), this, 20052, null),
                        new Command2(CodeTable.noText(), Audio.closeListener(), 8882, null));
                break;
            }
            // setSoundOn saves the showHud flag: 3000 hides it and 3001 shows it, then the dialogs
            // are cleared.
            case 3000:
                setSoundOn(false);
                CodeTable.clearDialogs();
                break;
            case 3001:
                setSoundOn(true);
                CodeTable.clearDialogs();
                break;
            // Both registration confirmations register using the current name field text.
            case 4000:
                setStateFromObject(this, TextTools.label(getPanelTop(this)));
                break;
            case 4001:
                setStateFromObject(this, TextTools.label(getPanelTop(this)));
                break;
            // Back to the two-field login layout. Focus returns to the name field, and the stored
            // reply command becomes primary again.
            case 10021:
                inGame = false;
                getPanelBottom(this).focused = false;
                getPanelMiddle(this).focused = false;
                getPanelTop(this).focused = true;
                tertiaryItem = Audio.makeButton(getPanelTop(this));
                primaryItem = getReplyEvent(this);
                break;
            // Saves 0 (off) or 1 (on) for the menu toggle, then passes 8885 to the menu listener.
            case 10041: {
                short[] table = getEncodedTable();
                int seed = intOf(GameUtil.toggleOffSeed());
                StringUtil.saveFlag(getText4(table,
                        0x1ab39b ^ intOf(GameUtil.toggleOffOffset()),
                        0x1ab351 ^ intOf(TextTools.toggleOffLength()), 0x1aca8b ^ seed), 0);
                Audio.setOption(GameUtil.menuListener(), 8885);
                break;
            }
            case 10042: {
                short[] table = getEncodedTable();
                int seed = intOf(DisplayInfo.toggleOnSeed());
                StringUtil.saveFlag(getText3(table,
                        0x1abca4 ^ intOf(CodeTable.toggleOnOffset()),
                        0x1ab2ea ^ intOf(GameUtil.toggleOnLength()), 0x1ac445 ^ seed), 1);
                Audio.setOption(GameUtil.menuListener(), 8885);
                break;
            }
            // Saves the option flag as 1 or 2 and sets Settings.optionEnabled to match; show reads
            // the same convention.
            case 10051: {
                short[] table = getEncodedTable();
                int seed = intOf(GameUtil.flagSeed());
                StringUtil.saveFlag(getText2(table,
                        0x1aa970 ^ intOf(GameUtil.optionOnOffset()),
                        0xdc0e ^ intOf(TextTools.optionOnLength()), 0x1ac25c ^ seed), 1);
                Settings.optionEnabled = true;
                break;
            }
            case 10052: {
                short[] table = getEncodedTable();
                int seed = intOf(DisplayInfo.optionOffSeed());
                StringUtil.saveFlag(getText3(table, 0xdd15 ^ intOf(TextTools.optionSeed()),
                        0x1ac92c ^ intOf(StringUtil.optionOffLength()), 0x1abaaa ^ seed), 2);
                Settings.optionEnabled = false;
                break;
            }
            // Clears dialogs, saves -1 under a decoded key and then destroys the MIDlet.
            case 10061: {
                CodeTable.clearDialogs();
                short[] table = getEncodedTable();
                int seed = intOf(DisplayInfo.quitSeed());
                StringUtil.saveFlag(getText3(table, 0x1ab31c ^ intOf(ConnectionFactory.quitOffset()),
                        0x1aaeca ^ intOf(StringUtil.quitLength()), 0x1aa5ad ^ seed), -1);
                notifyExit(TextTools.midlet());
                break;
            }
            // Plan n, where ids 20001 to 20006 give n from 1 to 6, hides the menu host and copies
            // index n of the charge code, number and type tables into GameMidlet. It then saves
            // chargeValues()[n] under a decoded key and reruns login through resetSelection.
            case 20001: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[1];
                GameMidlet.chargeNumber = CodeTable.chargeNumbers()[1];
                GameMidlet.chargeType = (byte) GameUtil.chargeTypes()[1];
                int value = DisplayInfo.chargeValues()[1];
                short[] table = getEncodedTable();
                int seed = intOf(StringUtil.firstPlanSeed());
                StringUtil.saveFlag(getText8(table, 0x1abbee ^ intOf(StringUtil.firstPlanOffset()),
                        0x1ab281 ^ intOf(CodeTable.firstPlanLength()), 0x1acd3c ^ seed), value);
                resetSelection(this);
                break;
            }
            case 20002: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[2];
                GameMidlet.chargeNumber = CodeTable.chargeNumbers()[2];
                GameMidlet.chargeType = (byte) GameUtil.chargeTypes()[2];
                int value = DisplayInfo.chargeValues()[2];
                short[] table = getEncodedTable();
                int seed = intOf(ConnectionFactory.secondPlanSeed());
                StringUtil.saveFlag(getText7(table, 0x1ab756 ^ intOf(StringUtil.planSeed()),
                        0x1aa7d0 ^ intOf(DisplayInfo.secondPlanLength()), 0x1ab096 ^ seed), value);
                resetSelection(this);
                break;
            }
            case 20003: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[3];
                GameMidlet.chargeNumber = CodeTable.chargeNumbers()[3];
                GameMidlet.chargeType = (byte) GameUtil.chargeTypes()[3];
                int value = DisplayInfo.chargeValues()[3];
                short[] table = getEncodedTable();
                int seed = intOf(Audio.thirdPlanSeed());
                StringUtil.saveFlag(getText7(table, 0x1ac3dd ^ intOf(ConnectionFactory.planSeed()),
                        0x1aae8e ^ intOf(DisplayInfo.thirdPlanLength()), 0x1aae8f ^ seed), value);
                resetSelection(this);
                break;
            }
            case 20004: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[4];
                GameMidlet.chargeNumber = CodeTable.chargeNumbers()[4];
                GameMidlet.chargeType = (byte) GameUtil.chargeTypes()[4];
                int value = DisplayInfo.chargeValues()[4];
                short[] table = getEncodedTable();
                int seed = intOf(Audio.fourthPlanSeed());
                StringUtil.saveFlag(getText6(table, 0x1ac060 ^ intOf(ConnectionFactory.fourthPlanOffset()),
                        0x1aba40 ^ intOf(Audio.fourthPlanLength()), 0x1aaecf ^ seed), value);
                resetSelection(this);
                break;
            }
            case 20005: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[5];
                GameMidlet.chargeNumber = CodeTable.chargeNumbers()[5];
                GameMidlet.chargeType = (byte) GameUtil.chargeTypes()[5];
                int value = DisplayInfo.chargeValues()[5];
                short[] table = getEncodedTable();
                int seed = intOf(GameUtil.chargeSeed());
                StringUtil.saveFlag(getText4(table, 0xddb0 ^ intOf(GameUtil.fifthPlanOffset()),
                        0x1aa74c ^ intOf(ConnectionFactory.settingSeed()), 0x1ab197 ^ seed), value);
                resetSelection(this);
                break;
            }
            case 20006: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[6];
                GameMidlet.chargeNumber = CodeTable.chargeNumbers()[6];
                GameMidlet.chargeType = (byte) GameUtil.chargeTypes()[6];
                int value = DisplayInfo.chargeValues()[6];
                short[] table = getEncodedTable();
                int seed = intOf(ConnectionFactory.sixthPlanSeed());
                StringUtil.saveFlag(getText4(table,
                        0x1ab85c ^ intOf(DisplayInfo.sixthPlanOffset()),
                        0x1ac62b ^ intOf(TextTools.sixthPlanLength()), 0x1ac441 ^ seed), value);
                resetSelection(this);
                break;
            }
            // Cleans the typed text into title. An empty result shows the empty-input notice
            // instead of the rename question, whose yes is 200421 and whose no is 200422.
            case 20041:
                this.title = DisplayInfo.cleanText(TextTools.label(StringUtil.entryOf(ConnectionFactory.inputField())));
                CodeTable.clearDialogs();
                if (CodeTable.equalsText(getTitle(this), DisplayInfo.emptyString())) {
                    TextTools.showNotice(ConnectionFactory.emptyInputMessage());
                    break;
                }
                ConnectionFactory.showDialog(ConnectionFactory.renameQuestion(),
                        new Command2(GameUtil.confirmRenameText(), this, 200421, null),
                        new Command2(CodeTable.noText(), this, 200422, null));
                break;
            // Opens the options menu, the action of the in-game primary command.
            case 20051:
                StringUtil.showMenu(GameUtil.optionsMenu());
                break;
            // Prints a decoded text after the 2005 dialog's OK.
            case 20052: {
                short[] table = getEncodedTable();
                int seed = intOf(ConnectionFactory.codeSeed());
                Audio.print(getText8(table, 0x1ab283 ^ intOf(Audio.replyTextOffset()),
                        0x1ab6fc ^ intOf(Audio.replyTextLength()), 0x1abb7d ^ seed));
                break;
            }
            // Works like the numbered plans but uses index 6 and a fixed charge number of 14444.
            // chargeType is left as it was.
            case 200041: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[6];
                GameMidlet.chargeNumber = 14444;
                int value = DisplayInfo.chargeValues()[6];
                short[] table = getEncodedTable();
                int seed = intOf(TextTools.labelSeed());
                StringUtil.saveFlag(getText7(table, 0x1ac835 ^ intOf(ConnectionFactory.extraPlanOffset()),
                        0x1ab62b ^ intOf(GameUtil.chargeSeed()), 0x1acb7c ^ seed), value);
                resetSelection(this);
                break;
            }
            case 200042: {
                StringUtil.menuHost().visible = false;
                GameMidlet.chargeCode = GameUtil.chargeCodes()[6];
                GameMidlet.chargeNumber = 14444;
                int value = DisplayInfo.chargeValues()[6];
                short[] table = getEncodedTable();
                int seed = intOf(ConnectionFactory.planSeed());
                StringUtil.saveFlag(getText8(table, 0x1abfaf ^ intOf(StringUtil.lastPlanOffset()),
                        0x1ab62a ^ intOf(StringUtil.lastPlanLength()), 0x1ac7ae ^ seed), value);
                resetSelection(this);
                break;
            }
            // Sends the new name in the same order used by register and login: waiting state,
            // audio stopped, then the rename state.
            case 200421: {
                CodeTable.clearDialogs();
                String newName = getTitle(this);
                GameMidlet.chargeCode = GameUtil.chargeCodes()[6];
                CodeTable.setState(DisplayInfo.waitingState());
                Audio.stopAll();
                CodeTable.setState(Audio.renameState());
                ConnectionFactory.sendRename(CodeTable.session(), newName);
                break;
            }
            // Declining the rename shows a notice formatted with the typed name.
            case 200422:
                TextTools.showNotice(DisplayInfo.formatMessage(StringUtil.renamePattern(),
                        getTitle(this)));
                break;
            default:
                break;
        }
    }

    /**
     * Paints the screen. It clears, draws the background, then draws either the panel with fields
     * and hints or, while a dialog text is set, the wrapped tip lines. The version or debug text
     * and BaseScreen's drawing come last.
     */
    @Override
    public final void onMessage(Painter g) {
        StringUtil.setAlpha(g, 0);
        CodeTable.fillRect(g, 0, 0, DisplayInfo.screenWidth(), DisplayInfo.screenHeight());
        CodeTable.drawBackground(g);
        // The logo sits 45 above the name field, moved down 5 on screens 220 pixels tall or less.
        int logoBase = CodeTable.yOf(getPanelTop(this)) - 45;
        int logoY = logoBase;
        if (DisplayInfo.screenHeight() <= 220) {
            logoY = logoBase + 5;
        }
        if (TextTools.dialogText() == null) {
            // The panel spans 85 either side of Audio.width() (170 wide). It is 150 tall for four
            // fields and 90 for two, measured from 15 above the name field.
            if (isInGame(this)) {
                ConnectionFactory.drawPanel(Audio.width() - 85,
                        CodeTable.yOf(getPanelTop(this)) - 15, 170, 150, g);
            } else {
                ConnectionFactory.drawPanel(Audio.width() - 85,
                        CodeTable.yOf(getPanelTop(this)) - 15, 170, 90, g);
            }
            // The logo is skipped on screens 160 pixels tall or less, and when there is no dialog
            // image.
            if (DisplayInfo.screenHeight() > 160 && GameUtil.dialogImage() != null) {
                drawStatus(g, GameUtil.dialogImage(), Audio.width(), logoY - 2, 3);
            }
            ConnectionFactory.drawPanelEntry(getPanelTop(this), g);
            ConnectionFactory.drawPanelEntry(getPanelMiddle(this), g);
            if (isInGame(this)) {
                ConnectionFactory.drawPanelEntry(getPanelBottom(this), g);
                ConnectionFactory.drawPanelEntry(getPanelExtra(this), g);
            }
            // Draws a line across the full screen size after the fields.
            ConnectionFactory.drawLine(g, 0, 0, DisplayInfo.screenWidth(), DisplayInfo.screenHeight());
            // Hints are drawn only inside empty fields.
            if (DisplayInfo.screenWidth() > 200) {
                // Wide screens: the name hint is drawn 5 right of and 7 below the field origin, in
                // the highlight font when isVisible reports the field and in the normal font
                // otherwise.
                if (CodeTable.equalsText(TextTools.label(getPanelTop(this)), DisplayInfo.emptyString())) {
                    if (!DisplayInfo.isVisible(getPanelTop(this))) {
                        GameUtil.drawText(CodeTable.normalFont(), g,
                                CodeTable.nameLabel(), ConnectionFactory.xOf(getPanelTop(this)) + 5,
                                CodeTable.yOf(getPanelTop(this)) + 7, 0);
                    } else {
                        GameUtil.drawText(Audio.highlightFont(), g,
                                CodeTable.nameLabel(), ConnectionFactory.xOf(getPanelTop(this)) + 5,
                                CodeTable.yOf(getPanelTop(this)) + 7, 0);
                    }
                }
                if (CodeTable.equalsText(TextTools.label(getPanelMiddle(this)), DisplayInfo.emptyString())) {
                    if (!DisplayInfo.isVisible(getPanelMiddle(this))) {
                        GameUtil.drawText(CodeTable.normalFont(), g,
                                ConnectionFactory.passwordLabel(), ConnectionFactory.xOf(getPanelMiddle(this)) + 5,
                                CodeTable.yOf(getPanelMiddle(this)) + 7, 0);
                    } else {
                        GameUtil.drawText(Audio.highlightFont(), g, ConnectionFactory.passwordLabel(),
                                ConnectionFactory.xOf(getPanelMiddle(this)) + 5,
                                CodeTable.yOf(getPanelMiddle(this)) + 7, 0);
                    }
                }
                // The confirm hint is drawn in two pieces: the confirm label at +5 and the
                // password label at +50.
                if (isInGame(this)) {
                    if (CodeTable.equalsText(TextTools.label(getPanelBottom(this)), DisplayInfo.emptyString())) {
                        if (!DisplayInfo.isVisible(getPanelBottom(this))) {
                            GameUtil.drawText(CodeTable.normalFont(), g,
                                    StringUtil.confirmLabel(), ConnectionFactory.xOf(getPanelBottom(this)) + 5,
                                    CodeTable.yOf(getPanelBottom(this)) + 7, 0);
                            GameUtil.drawText(CodeTable.normalFont(), g,
                                    ConnectionFactory.passwordLabel(), ConnectionFactory.xOf(getPanelBottom(this)) + 50,
                                    CodeTable.yOf(getPanelBottom(this)) + 7, 0);
                        } else {
                            GameUtil.drawText(Audio.highlightFont(), g,
                                    StringUtil.confirmLabel(), ConnectionFactory.xOf(getPanelBottom(this)) + 5,
                                    CodeTable.yOf(getPanelBottom(this)) + 7, 0);
                            GameUtil.drawText(Audio.highlightFont(), g,
                                    ConnectionFactory.passwordLabel(), ConnectionFactory.xOf(getPanelBottom(this)) + 50,
                                    CodeTable.yOf(getPanelBottom(this)) + 7, 0);
                        }
                    }
                    // The extra hint is drawn 5 below the field top instead of 7, and uses two
                    // different decoded texts for the two font cases.
                    if (CodeTable.equalsText(TextTools.label(getPanelExtra(this)), DisplayInfo.emptyString())) {
                        if (!DisplayInfo.isVisible(getPanelExtra(this))) {
                            TextFont font = CodeTable.normalFont();
                            short[] table = getEncodedTable();
                            int seed = intOf(TextTools.extraLabelSeed());
                            GameUtil.drawText(font, g,
                                    getText7(table, 0x1acb89 ^ intOf(ConnectionFactory.extraLabelOffset()),
                                    0x1aba97 ^ intOf(Audio.extraLabelLength()), 0x1aba0d ^ seed),
                                    ConnectionFactory.xOf(getPanelExtra(this)) + 5,
                                    CodeTable.yOf(getPanelExtra(this)) + 5, 0);
                        } else {
                            TextFont font = Audio.highlightFont();
                            short[] table = getEncodedTable();
                            int seed = intOf(CodeTable.focusedExtraSeed());
                            GameUtil.drawText(font, g,
                                    getText7(table, 0x1abc04 ^ intOf(Audio.focusedExtraOffset()),
                                    0x1aaf33 ^ intOf(Audio.focusedExtraLength()), 0x1ac1ea ^ seed),
                                    ConnectionFactory.xOf(getPanelExtra(this)) + 5,
                                    CodeTable.yOf(getPanelExtra(this)) + 5, 0);
                        }
                    }
                }
            } else {
                // Narrow screens: short labels go 35 pixels left of each field instead of inside
                // it. The two in-game labels are drawn whether or not those fields are empty.
                if (CodeTable.equalsText(TextTools.label(getPanelTop(this)), DisplayInfo.emptyString())) {
                    GameUtil.drawText(CodeTable.normalFont(), g, ConnectionFactory.shortNameLabel(),
                            ConnectionFactory.xOf(getPanelTop(this)) - 35,
                            CodeTable.yOf(getPanelTop(this)) + 7, 0);
                }
                if (CodeTable.equalsText(TextTools.label(getPanelMiddle(this)), DisplayInfo.emptyString())) {
                    GameUtil.drawText(CodeTable.normalFont(), g, GameUtil.shortPasswordLabel(),
                            ConnectionFactory.xOf(getPanelMiddle(this)) - 35,
                            CodeTable.yOf(getPanelMiddle(this)) + 7, 0);
                }
                if (isInGame(this)) {
                    GameUtil.drawText(CodeTable.normalFont(), g, DisplayInfo.shortConfirmLabel(),
                            ConnectionFactory.xOf(getPanelBottom(this)) - 35,
                            CodeTable.yOf(getPanelBottom(this)) - 1, 0);
                    // The confirm label is split over two lines, at -1 and +13 from the field top.
                    GameUtil.drawText(CodeTable.normalFont(), g, GameUtil.shortPasswordLabel(),
                            ConnectionFactory.xOf(getPanelBottom(this)) - 35,
                            CodeTable.yOf(getPanelBottom(this)) + 13, 0);
                    TextFont font = CodeTable.normalFont();
                    short[] table = getEncodedTable();
                    int seed = intOf(DisplayInfo.shortExtraSeed());
                    GameUtil.drawText(font, g,
                            getText7(table, 0x1ac79c ^ intOf(TextTools.shortExtraOffset()),
                            0x1aaad0 ^ intOf(TextTools.shortExtraLength()), 0x1aae1c ^ seed),
                            ConnectionFactory.xOf(getPanelExtra(this)) - 35,
                            CodeTable.yOf(getPanelExtra(this)) + 5, 0);
                }
            }
        } else if (getLines(this) != null) {
            // Tip lines are centred horizontally, 10 pixels apart, starting 15 above the name
            // field.
            for (int line = 0; line < getLines(this).length; line++) {
                ConnectionFactory.drawText(StringUtil.tipFont(), g, getLines(this)[line],
                        DisplayInfo.screenWidth() / 2,
                        line * 10 + (CodeTable.yOf(getPanelTop(this)) - 15), 2,
                        Audio.highlightFont());
            }
        }
        // The version string from the table is drawn 5 pixels in from the top right. A debug build
        // draws the formatted debug info instead.
        short[] table = getEncodedTable();
        int seed = intOf(DisplayInfo.versionSeed());
        String version = getText8(table, 0x1ab47f ^ intOf(StringUtil.flagSeed()),
                0x1ab2c1 ^ intOf(TextTools.versionLength()), 0xd5bc ^ seed);
        if (StringUtil.isDebug()) {
            version = CodeTable.format(ConnectionFactory.debugInfo());
        }
        GameUtil.drawText(Audio.highlightFont(), g, version, DisplayInfo.screenWidth() - 5, 5, 1);
        super.onMessage(g);
    }

    /**
     * Shows the screen straight in the four-field layout. The preparation matches show, minus the
     * stored-setting checks, and uses an in-game reply command with id 20051.
     */
    public final void openInGame() {
        inGame = true;
        offsetY = -50;
        Settings.viewHeight = DisplayInfo.screenHeight();
        // Both branches reset the screen; only the second runs detectPlatform first.
        if (DisplayInfo.screenMode() == 2) {
            StringUtil.resetScreen();
        } else {
            DisplayInfo.detectPlatform();
            StringUtil.resetScreen();
        }
        super.show();
        // A pending value in Settings is dropped on entry.
        if (GameUtil.pendingValue() != null) {
            Settings.pending = null;
        }
        // A new MenuOverlay is installed whenever a menu host exists, replacing any earlier one.
        if (StringUtil.menuHost() != null) {
            MainCanvas.overlay = new MenuOverlay();
        }
        MainCanvas.showHud = false;
        short[] table = getEncodedTable();
        int seed = intOf(CodeTable.inGameReplySeed());
        Command2 reply = new Command2(getText6(table, 0x1ac785 ^ intOf(GameUtil.loginSeed()),
                0x1aae82 ^ intOf(DisplayInfo.inGameReplyLength()), 0x1ab51f ^ seed), this, 20051, null);
        replyEvent = reply;
        primaryItem = reply;
    }

    /**
     * Moves selection with keys 2 and 8, refocuses the fields after a key move, maps touches to
     * rows, then lets BaseScreen handle input and clears it.
     */
    @Override
    public final void handleInput() {
        boolean toggled = false;
        // Key 2 moves up and key 8 moves down, wrapping within 0..3. For example, key 2 from row 0
        // gives 3, and key 8 from row 3 gives 0. Login mode can also reach rows 2 and 3.
        if (ConnectionFactory.keys()[2]) {
            selection = getSelection(this) - 1;
            if (getSelection(this) < 0) {
                selection = 3;
            }
        } else if (ConnectionFactory.keys()[8]) {
            selection = getSelection(this) + 1;
            if (getSelection(this) > 3) {
                selection = 0;
            }
        }
        // Focus and the tertiary field button follow the new row. In login mode, rows 2 and 3
        // leave both fields unfocused, and row 2 then shows the remember toggle in tick.
        if (ConnectionFactory.keys()[2] || ConnectionFactory.keys()[8]) {
            GameUtil.clearInput();
            if (getSelection(this) == 1) {
                getPanelTop(this).focused = false;
                getPanelMiddle(this).focused = true;
                getPanelBottom(this).focused = false;
                getPanelExtra(this).focused = false;
                tertiaryItem = Audio.makeButton(getPanelMiddle(this));
            } else if (getSelection(this) == 0) {
                getPanelTop(this).focused = true;
                getPanelMiddle(this).focused = false;
                getPanelBottom(this).focused = false;
                getPanelExtra(this).focused = false;
                tertiaryItem = Audio.makeButton(getPanelTop(this));
            } else {
                getPanelTop(this).focused = false;
                getPanelMiddle(this).focused = false;
                if (isInGame(this)) {
                    if (getSelection(this) == 2) {
                        getPanelBottom(this).focused = true;
                        getPanelExtra(this).focused = false;
                        tertiaryItem = Audio.makeButton(getPanelBottom(this));
                    } else if (getSelection(this) == 3) {
                        getPanelExtra(this).focused = true;
                        getPanelBottom(this).focused = false;
                        tertiaryItem = Audio.makeButton(getPanelExtra(this));
                    }
                }
            }
        }
        // Touch hits set selection only; the focused flags are changed by the key branch above.
        if (GameUtil.isTouch()) {
            if (DisplayInfo.hit(ConnectionFactory.xOf(getPanelTop(this)),
                    CodeTable.yOf(getPanelTop(this)), GameUtil.widthOf(getPanelTop(this)),
                    StringUtil.heightOf(getPanelTop(this)))) {
                selection = 0;
            } else if (DisplayInfo.hit(ConnectionFactory.xOf(getPanelMiddle(this)),
                    CodeTable.yOf(getPanelMiddle(this)), GameUtil.widthOf(getPanelMiddle(this)),
                    StringUtil.heightOf(getPanelMiddle(this)))) {
                selection = 1;
            } else {
                // In login mode, a touch on the 80 by 20 box 20 left of the name field and 40
                // below centre flips the remember box and selects row 2.
                if (isInGame(this)) {
                    if (DisplayInfo.hit(ConnectionFactory.xOf(getPanelBottom(this)),
                            CodeTable.yOf(getPanelBottom(this)),
                            GameUtil.widthOf(getPanelBottom(this)), StringUtil.heightOf(getPanelBottom(this)))) {
                        selection = 2;
                    } else if (DisplayInfo.hit(ConnectionFactory.xOf(getPanelExtra(this)),
                            CodeTable.yOf(getPanelExtra(this)), GameUtil.widthOf(getPanelExtra(this)),
                            StringUtil.heightOf(getPanelExtra(this)))) {
                        selection = 3;
                    }
                } else if (DisplayInfo.hit(ConnectionFactory.xOf(getPanelTop(this)) - 20,
                        DisplayInfo.centerY() + 40, 80, 20)) {
                    // toggled ends up as the opposite of active and then replaces it.
                    if (!isSending(this)) {
                        toggled = true;
                    }
                    active = toggled;
                    selection = 2;
                }
            }
        }
        // Input is cleared after BaseScreen has seen it, so a press acts once.
        super.handleInput();
        GameUtil.clearInput();
    }

    /**
     * Prepares the login layout and restores stored settings. It seeds a default name, resets the
     * layout and screen, hides showHud, applies the option and sound settings and installs reply
     * command 2005.
     */
    @Override
    public final void show() {
        short[] table = getEncodedTable();
        int seed = intOf(Audio.nameCheckSeed());
        // Stores Audio.defaultName() under a decoded key only when compareObject finds nothing for
        // the looked-up key.
        if (DisplayInfo.compareObject(getText2(table, 0x1aa502 ^ intOf(ConnectionFactory.settingSeed()),
                0x1aab44 ^ intOf(CodeTable.nameCheckLength()), 0xdbf4 ^ seed)) == null) {
            short[] nameTable = getEncodedTable();
            int nameSeed = intOf(StringUtil.planSeed());
            TextTools.sendText(getText7(nameTable, 0x1ab027 ^ intOf(StringUtil.defaultNameOffset()),
                    0x1ababa ^ intOf(StringUtil.defaultNameLength()), 0x1ab219 ^ nameSeed),
                    Audio.defaultName());
        }
        // Same reset that openInGame does, but with inGame cleared for the two-field layout.
        offsetY = -50;
        inGame = false;
        Settings.viewHeight = DisplayInfo.screenHeight();
        if (DisplayInfo.screenMode() == 2) {
            StringUtil.resetScreen();
        } else {
            DisplayInfo.detectPlatform();
            StringUtil.resetScreen();
        }
        super.show();
        if (GameUtil.pendingValue() != null) {
            Settings.pending = null;
        }
        if (StringUtil.menuHost() != null) {
            MainCanvas.overlay = new MenuOverlay();
        }
        MainCanvas.showHud = false;
        short[] optionTable = getEncodedTable();
        int optionSeed = intOf(ConnectionFactory.optionSettingSeed());
        // Option setting: 0 or below saves 1 and enables, 1 enables and 2 disables. Any other
        // value leaves Settings.optionEnabled unchanged.
        int option = DisplayInfo.compare(getText8(optionTable, 0x1acbd7 ^ intOf(GameUtil.optionSettingOffset()),
                0x1ab240 ^ intOf(TextTools.optionSettingLength()), 0x1ac40e ^ optionSeed));
        if (option <= 0) {
            short[] defaultTable = getEncodedTable();
            int defaultSeed = intOf(CodeTable.optionDefaultSeed());
            StringUtil.saveFlag(getText8(defaultTable, 0xde3f ^ intOf(TextTools.optionSeed()),
                    0x1ac582 ^ intOf(Audio.optionDefaultLength()), 0x1ab821 ^ defaultSeed), 1);
            Settings.optionEnabled = true;
        } else if (option == 1) {
            Settings.optionEnabled = true;
        } else if (option == 2) {
            Settings.optionEnabled = false;
        }
        short[] soundTable = getEncodedTable();
        int soundSeed = intOf(ConnectionFactory.soundSettingSeed());
        // The sound default is taken only below 0, where 1 is saved and sound enabled. A value of
        // 0, like any value other than 1 or 2, leaves SoundState.enabled as it was.
        int sound = DisplayInfo.compare(getText2(soundTable, 0x1acb2f ^ intOf(TextTools.soundSettingOffset()),
                0x1aaea0 ^ intOf(GameUtil.soundSettingLength()), 0x1aa0e9 ^ soundSeed));
        if (sound < 0) {
            short[] defaultTable = getEncodedTable();
            int defaultSeed = intOf(TextTools.promptSeed());
            StringUtil.saveFlag(getText5(defaultTable, 0x1ac068 ^ intOf(TextTools.soundDefaultOffset()),
                    0x1aa738 ^ intOf(DisplayInfo.soundDefaultLength()), 0x1aac92 ^ defaultSeed), 1);
            SoundState.enabled = true;
        } else if (sound == 1) {
            SoundState.enabled = true;
        } else if (sound == 2) {
            SoundState.enabled = false;
        }
        short[] replyTable = getEncodedTable();
        int replySeed = intOf(CodeTable.replyCommandSeed());
        // The login-mode primary command (id 2005) is rebuilt on each show, replacing the one set
        // by the constructor or openInGame.
        Command2 reply = new Command2(getText4(replyTable, 0x1ac734 ^ intOf(DisplayInfo.replyCommandOffset()),
                0xdc37 ^ intOf(TextTools.replyCommandLength()), 0x1aae8f ^ replySeed), this, 2005, null);
        replyEvent = reply;
        primaryItem = reply;
    }

    /**
     * Drops all static state. Afterwards getInstance returns null, and getEncodedTable and
     * background stay null until cinitclone runs again.
     */
    public static void clears() {
        state = 0;
        background = null;
        sending = false;
        instance = null;
        encodedTable = null;
    }
}
