/*
 * Login and registration menu screen for the game, drawn over a background with up to four stacked
 * text fields. The constructor lays out the fields, chooses soft commands from the screen size and
 * touch support, and pre-fills the first two fields from a saved name. Each frame, onEnter updates
 * the fields, eases the slide offset and rotates tips; handleInput moves the field selection;
 * commandAction dispatches numeric command ids to login, registration, option saves, server choice
 * and exit. Every literal string it needs is sliced from the static encodedTable through guarded
 * decode helpers. The started flag switches between a two-field login layout and a four-field
 * registration layout, and static instance, loginLevel and saved are shared with other screens.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.GameCanvas;
import game.main5.GameMidlet;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Only one live screen is tracked: each constructor call overwrites the static instance that
 * current() and getInstance() hand out.
 */
public final class GameScreen2 extends MenuScreen implements Updatable {
    /**
     * Set to 0 in the static initialiser and in clears(). checkLogin raises it to 1 or 2 when both
     * field texts match one of two decoded pairs, and never lowers it there, so a failed match
     * keeps whatever level was set earlier.
     */
    public static int loginLevel;
    public static Image backgroundImage;
    /**
     * Becomes true once checkLogin has sent a login request, and is only reset by clears().
     */
    public static boolean saved;
    private static GameScreen2 instance;
    /**
     * Shared source for every string this class decodes: each decode helper receives this table
     * together with a start, a length and a key. Entries are read by position, so changing or
     * moving any entry changes every string whose slice covers it. It is null after clears() until
     * cinitclone() runs again.
     */
    private static short[] encodedTable;
    /**
     * The top and middle fields are shown in both layouts; the bottom and extra fields are drawn,
     * updated and given keys only while started is true.
     */
    private T9Screen topItem;
    private T9Screen middleItem;
    private T9Screen bottomItem;
    private T9Screen extraItem;
    /**
     * Index 0 to 3 of the selected field (top, middle, bottom, extra). In the login layout, value
     * 2 also marks the remember toggle that handleInput and onEnter treat specially.
     */
    private int selection2;
    /**
     * Width shared by all four fields, clamped to 135..155 by the constructor.
     */
    private int menuLeft;
    /**
     * Starts at -50 and moves halfway toward menuTop on each onEnter call.
     */
    private int slideOffset;
    private int menuTop;
    /**
     * Decides whether checkLogin stores or blanks the entered name and secret. The constructor
     * sets it to true, so a new screen remembers by default until command 2001 or a tap on the
     * toggle area flips it.
     */
    private boolean confirmPending = false;
    /**
     * false means the two-field login layout and true the four-field registration layout. Command
     * 1002 and resetGame set it; command 10021 and initMenu clear it.
     */
    private boolean started = false;
    /**
     * Command objects for ids 2000 (OK), 2001 (switch) and 2002 (OK in registration). command
     * holds the left soft command (2005 or 20051) so command 10021 can restore it.
     */
    private Sprite3 commandOk;
    private Sprite3 commandBack;
    private Sprite3 commandHelp;
    private Sprite3 command;
    /**
     * Running y position used only while the constructor stacks the fields; each field after the
     * first is placed 35 pixels below the previous one.
     */
    private int baseY;
    /**
     * Lines of the current tip after wrapping to the screen width minus 40; paint shows them only
     * when a notice is present.
     */
    private String[] labels;
    /**
     * Stays -1 until checkLogin picks a tip; onEnter rotates tips only once the index is 0 or
     * more.
     */
    private int tipIndex = -1;
    /**
     * Step added to animX on each frame; while the direction is reversed it is also taken off
     * twice more when animX2 turns positive.
     */
    private int mode = 2;
    private int animX = 0;
    /**
     * animX2 starts 40 below zero and collects animX each frame; animCount is the direction, +1 or
     * -1.
     */
    private int animX2 = -40;
    private int animCount = 1;
    /**
     * Text taken from the input box in command 20041 and used later by 200421 and 200422.
     */
    private String titleText = StaticValues.getEmpty();

    static {
        // Registers this class under id 139, then builds the static table and background. Both
        // must be done before any constructor runs, because the constructor decodes from
        // encodedTable.
        Static.regClass(139);
        cinitclone();
    }

    /**
     * Rebuilds all static state: the table, loginLevel and the background image. It is called once
     * from the static block and can be called again after clears() to restore what clears() nulls.
     */
    public static void cinitclone() {
        // Positions in this table are fixed: the start and length passed to each decode helper
        // select a slice of it, so entries must not be reordered, inserted or removed.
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
        // loginLevel is reset here so that a re-run of cinitclone also forgets any earlier login
        // match.
        loginLevel = 0;
        short[] ss = getEncodedTable();
        int key = toKey(StaticValues.getBackgroundKeySeed());
        // The background image name is decoded and loaded in one step. loadImageByName returns
        // null when its guard check fails, so backgroundImage may be null and readers must allow
        // for that. When toKey yields 0, each argument is just its literal, since x ^ 0 = x.
        backgroundImage = loadImageByName(decodeWithConstantTable(ss,
                0x1abd8c ^ toKey(StaticAccessors.getBackgroundStartSeed()),
                0x1ac961 ^ toKey(StaticAccessors.getBackgroundLengthSeed()), 0x1ab5d8 ^ key));
    }

    /**
     * Lays out the four fields, sets default flags, pre-fills from the saved name and chooses soft
     * commands. It also overwrites the static instance, so the latest constructed screen becomes
     * the one returned by current().
     */
    public GameScreen2() {
        instance = this;
        started = false;
        // The variant is the current time modulo 9, so it is in 0..8; for example time 1000 gives
        // 1000 % 9 = 1. Variant 5 is forced to 4. Because of the short-circuit ||, nextState() is
        // only called when the variant is not 5, and a result of 6 also forces 4.
        byte variant = (byte) (ConstantTable.getTime() % 9L);
        SceneState.variant = variant;
        if (variant == 5 || StaticValues.nextState() == 6) {
            SceneState.variant = 4;
        }
        ConstantTable.setActive(true);
        // Starts the horizontal scroll at 100, the same value onEnter wraps back to.
        GameScreen.scrollX = 100;
        // The menu target sits 80 pixels above the content bottom on screens taller than 200 and
        // 65 above it otherwise. For example, content height 300 on a 320-high screen gives 220,
        // and content 160 on a 180-high screen gives 95.
        if (StaticValues.getScreenHeight() > 200) {
            menuTop = StaticValues.getContentHeight() - 80;
        } else {
            menuTop = StaticValues.getContentHeight() - 65;
        }
        slideOffset = -50;
        // Field width is the screen width minus 30, clamped to 135..155. A 240-wide screen gives
        // 210, which is clamped to 155; a 128-wide screen gives 98, which is raised to 135.
        menuLeft = StaticValues.getScreenWidth() - 30;
        if (getMenuLeft(this) < 135) {
            menuLeft = 135;
        }
        if (getMenuLeft(this) > 155) {
            menuLeft = 155;
        }
        // The first field sits one font height plus 5 above the content bottom, except on screens
        // 160 or less high, where it is pinned to y 20 so that all four fields still fit below it.
        baseY = StaticValues.getContentHeight() - StaticAccessors.getFontHeight() - 5;
        if (StaticValues.getScreenHeight() <= 160) {
            baseY = 20;
        }
        topItem = new T9Screen();
        getTopItem(this).label = StringTables.getTopLabel();
        // Every field starts 77 pixels left of the centre and is one font height plus 2 tall; only
        // the top field starts focused.
        getTopItem(this).x = StringConstants.getCenterX() - 20 - 57;
        getTopItem(this).y = getBaseY(this);
        getTopItem(this).width = getMenuLeft(this);
        getTopItem(this).height = StaticAccessors.getFontHeight() + 2;
        getTopItem(this).focused = true;
        StaticValues.setInputMode(getTopItem(this), 3);
        middleItem = new T9Screen();
        getMiddleItem(this).label = GuardedAccessors.getMiddleLabel();
        getMiddleItem(this).x = StringConstants.getCenterX() - 20 - 57;
        T9Screen middle = getMiddleItem(this);
        int middleY = getBaseY(this) + 35;
        // baseY is advanced to each new field's y, so the fields stack: with baseY 20 the fields
        // land at 20, 55, 90 and 125.
        baseY = middleY;
        middle.y = middleY;
        getMiddleItem(this).width = getMenuLeft(this);
        getMiddleItem(this).height = StaticAccessors.getFontHeight() + 2;
        getMiddleItem(this).focused = false;
        StaticValues.setInputMode(getMiddleItem(this), 2);
        bottomItem = new T9Screen();
        getBottomItem(this).label = GuardedAccessors.getBottomLabel();
        getBottomItem(this).x = StringConstants.getCenterX() - 20 - 57;
        T9Screen bottom = getBottomItem(this);
        int bottomY = getBaseY(this) + 35;
        baseY = bottomY;
        bottom.y = bottomY;
        getBottomItem(this).width = getMenuLeft(this);
        getBottomItem(this).height = StaticAccessors.getFontHeight() + 2;
        getBottomItem(this).focused = false;
        StaticValues.setInputMode(getBottomItem(this), 2);
        extraItem = new T9Screen();
        T9Screen extra = getExtraItem(this);
        short[] ss = getEncodedTable();
        int key = toKey(ConstantTable.getExtraLabelKeySeed());
        // The extra field's label is decoded from the table instead of read from a label getter
        // like the other three.
        extra.label = decodeWithStaticValues(ss, 0x1ab9e2 ^ toKey(GuardedAccessors.getExtraLabelStartSeed()),
                0x1aa74e ^ toKey(GuardedAccessors.getExtraLabelLengthSeed()), 0x1ab56c ^ key);
        getExtraItem(this).x = StringConstants.getCenterX() - 20 - 57;
        T9Screen extraField = getExtraItem(this);
        int extraY = getBaseY(this) + 35;
        baseY = extraY;
        extraField.y = extraY;
        getExtraItem(this).width = getMenuLeft(this);
        getExtraItem(this).height = StaticAccessors.getFontHeight() + 2;
        getExtraItem(this).focused = false;
        StaticValues.setInputMode(getExtraItem(this), 3);
        // Remember-credentials defaults to on for every newly built screen.
        confirmPending = true;
        // When a saved name exists and equals the decoded text, both fields start blank. Any other
        // saved name fills the top field, and the stored value fills the middle field.
        if (ConstantTable.getSavedName() != null) {
            String savedName = ConstantTable.getSavedName();
            short[] table = getEncodedTable();
            int tableKey = toKey(StringConstants.getSavedNameKeySeed());
            if (StringConstants.sameText(savedName,
                    decodeWithGuarded(table, 0x1ac21e ^ toKey(GuardedAccessors.getSavedNameStartSeed()),
                    0x1ab64e ^ toKey(StringConstants.getSavedNameLengthSeed()), 0x1ac14b ^ tableKey))) {
                StaticValues.setText(getTopItem(this), StaticValues.getEmpty());
                StaticValues.setText(getMiddleItem(this), StaticValues.getEmpty());
            } else {
                StaticValues.setText(getTopItem(this), ConstantTable.getSavedName());
                StaticValues.setText(getMiddleItem(this), StaticValues.getStoredValue());
            }
        }
        selection2 = 0;
        // Ids 2000, 2001, 2002 and 2004 route back into this object's commandAction. The 2004
        // command is built but not kept in a field.
        commandOk = new Sprite3(StringTables.getOkLabel(), this, 2000, null);
        commandBack = new Sprite3(StringConstants.getSwitchLabel(), this, 2001, null);
        commandHelp = new Sprite3(StringTables.getOkLabel(), this, 2002, null);
        new Sprite3(ConstantTable.getInputLabel(), this, 2004, null);
        // Both branches store the chosen command in command and in leftCommand, so the left soft
        // key and the value restored by command 10021 agree.
        if (!isStarted(this)) {
            short[] table = getEncodedTable();
            int tableKey = toKey(ArrayUtil.getMenuCommandKeySeed());
            Sprite3 menuCommand = new Sprite3(decodeWithConstantTable(table,
                    0x1aaebe ^ toKey(ConstantTable.getMenuCommandStartSeed()),
                    0x1ab600 ^ toKey(StringTables.getMenuCommandLengthSeed()), 0x1acb4b ^ tableKey), this, 2005, null);
            command = menuCommand;
            leftCommand = menuCommand;
        } else {
            short[] table = getEncodedTable();
            int tableKey = toKey(StringConstants.getSettingsCommandKeySeed());
            Sprite3 settingsCommand = new Sprite3(decodeWithConstantTable(table,
                    0x1abdaf ^ toKey(GuardedAccessors.getSettingsCommandStartSeed()),
                    0x1aa745 ^ toKey(StaticValues.getSettingsCommandLengthSeed()), 0xd037 ^ tableKey), this, 20051, null);
            command = settingsCommand;
            leftCommand = settingsCommand;
        }
        // Touch screens at least 320 wide drop the right command and put OK in the middle. Other
        // devices put OK on the right and the top field's own command in the middle.
        if (StringTables.isTouchScreen() && StaticValues.getScreenWidth() >= 320) {
            rightCommand = null;
            middleCommand = getCommandOk(this);
        } else {
            rightCommand = getCommandOk(this);
            middleCommand = StringConstants.getFieldCommand(getTopItem(this));
        }
    }

    /**
     * Runs the registration request. It points the server address at entry 6, shows the loading
     * screen, prepares, then shows the wait screen. The session is reset before register receives
     * the given name with the middle and extra field texts, so the registration starts on a fresh
     * session.
     */
    private void gotoScreen(String name) {
        GameMidlet.serverAddress = ConstantTable.getServers()[6];
        StringTables.showScreen(StaticValues.getLoadingScreen());
        StringConstants.prepare();
        StringTables.showScreen(StringTables.getWaitScreen());
        StringTables.resetSession(StringTables.getSession());
        StaticValues.register(StringTables.getSession(), name,
                ArrayUtil.getText(getMiddleItem(this)), ArrayUtil.getText(getExtraItem(this)));
    }

    /**
     * Mirrors the flag into GameCanvas.settingEnabled and persists it under a decoded name: 1 for
     * enabled, 2 for disabled. It is reached only through saveOptionChecked from commands 3000 and
     * 3001.
     */
    private static void saveOption(boolean enabled) {
        GameCanvas.settingEnabled = enabled;
        short[] ss = getEncodedTable();
        int key = toKey(ArrayUtil.getOptionKeySeed());
        String name = decodeWithStaticAccessors(ss, 0x1ac924 ^ toKey(ConstantTable.getOptionStartSeed()),
                0x1aab5d ^ toKey(GuardedAccessors.getOptionLengthSeed()), 0x1abe92 ^ key);
        int value;
        if (enabled) {
            value = 1;
        } else {
            value = 2;
        }
        StaticAccessors.saveSetting(name, value);
    }

    /**
     * Same result as getInstance(): null before any screen is built, after clears(), or when the
     * guard check fails.
     */
    public static GameScreen2 current() {
        return getInstance();
    }

    /**
     * Picks a tip, then compares the two trimmed field texts against two decoded pairs to set
     * loginLevel. Afterwards it either moves focus to an empty middle field or sends a login
     * request and stores or blanks the remembered credentials. Server-selection commands call it
     * through checkLoginOf.
     */
    private void checkLogin() {
        // The tip is chosen by frame count modulo the number of tips; an empty tips array would
        // make the % throw ArithmeticException.
        tipIndex = ArrayUtil.getFrameCount() % StaticValues.getTips().length;
        labels = ArrayUtil.wrapText(StaticAccessors.getFont(), StaticValues.getTips()[getTipIndex(this)],
                StaticValues.getScreenWidth() - 40);
        // Both texts are trimmed and then normalised before any comparison, so surrounding spaces
        // do not affect matching or what is sent and stored.
        String topText = ArrayUtil.normalize(StaticValues.trimText(ArrayUtil.getText(getTopItem(this))));
        String middleText = ArrayUtil.normalize(StaticValues.trimText(ArrayUtil.getText(getMiddleItem(this))));
        short[] ss = getEncodedTable();
        int key = toKey(GuardedAccessors.getTopMatchKeySeed());
        // The labelled block lets the first pair win. When both texts match it, loginLevel becomes
        // 1 and break skips the second pair. If neither pair matches, loginLevel is left
        // unchanged.
        match: {
            if (StringTables.textsEqual(topText,
                    decodeWithStringConstants(ss, 0xdcb2 ^ toKey(ConstantTable.getTopMatchStartSeed()),
                    0x1abdea ^ toKey(GuardedAccessors.getTopMatchLengthSeed()), 0x1ab1db ^ key))) {
                short[] table = getEncodedTable();
                int tableKey = toKey(GuardedAccessors.getMiddleMatchKeySeed());
                if (StringTables.textsEqual(middleText,
                        decodeWithStringTables(table, 0x1ac5f0 ^ toKey(ConstantTable.getMiddleMatchStartSeed()),
                        0x1ab6c7 ^ toKey(ArrayUtil.getMiddleMatchLengthSeed()), 0x1aaca5 ^ tableKey))) {
                    loginLevel = 1;
                    break match;
                }
            }
            short[] table = getEncodedTable();
            int tableKey = toKey(StringTables.getTopMatchAltKeySeed());
            if (StringTables.textsEqual(topText,
                    decodeWithStringConstants(table, 0x1aaad4 ^ toKey(ArrayUtil.getTopMatchAltStartSeed()),
                    0xdcbe ^ toKey(ArrayUtil.getTopMatchAltLengthSeed()), 0x1ab4a4 ^ tableKey))) {
                short[] altTable = getEncodedTable();
                int altKey = toKey(StaticValues.getMiddleMatchAltKeySeed());
                if (StringTables.textsEqual(middleText,
                        decodeWithStringTables(altTable, 0xdc51 ^ toKey(ArrayUtil.getMiddleMatchAltStartSeed()),
                        0x1aa7fc ^ toKey(ConstantTable.getMiddleMatchAltLengthSeed()), 0x1aa24b ^ altKey))) {
                    loginLevel = 2;
                }
            }
        }
        // Nothing more happens unless both texts are non-null and the top text is non-empty.
        if (topText != null && middleText != null && !StringTables.textsEqual(topText, StaticValues.getEmpty())) {
            if (StringTables.textsEqual(middleText, StaticValues.getEmpty())) {
                // Second field is empty: move the focus there
                selection2 = 1;
                getTopItem(this).focused = false;
                getMiddleItem(this).focused = true;
                middleCommand = StringConstants.getFieldCommand(getMiddleItem(this));
            } else {
                // The order matters: loading screen, prepare, then login screen, and only then the
                // login call on the shared session with both texts and a decoded third argument.
                StringTables.showScreen(StaticValues.getLoadingScreen());
                StringConstants.prepare();
                StringTables.showScreen(ArrayUtil.getLoginScreen());
                Session session = StringTables.getSession();
                short[] loginTable = getEncodedTable();
                int loginKey = toKey(ConstantTable.getMiddleMatchStartSeed());
                StringTables.login(session, topText, middleText,
                        decodeWithGuarded(loginTable, 0x1abdf0 ^ toKey(StringTables.getLoginStartSeed()),
                        0xdc67 ^ toKey(ArrayUtil.getMiddleMatchAltStartSeed()), 0x1ac7de ^ loginKey));
                saved = true;
                // With remember on, the flag is stored as 1 and the name and secret texts are
                // saved under decoded names. With it off, the flag is stored as 2 and both saved
                // strings are overwritten with the empty value.
                if (isConfirmPending(this)) {
                    short[] flagTable = getEncodedTable();
                    int flagKey = toKey(StaticAccessors.getRememberFlagKeySeed());
                    StaticAccessors.saveSetting(decodeWithConstantTable(flagTable,
                            0x1ab659 ^ toKey(StaticAccessors.getRememberFlagStartSeed()),
                            0x1aa77e ^ toKey(StringTables.getRememberFlagLengthSeed()), 0x1abee7 ^ flagKey), 1);
                    short[] nameTable = getEncodedTable();
                    int nameKey = toKey(StringTables.getRememberNameKeySeed());
                    ArrayUtil.saveString(decodeWithStaticAccessors(nameTable,
                            0x1ac157 ^ toKey(StaticValues.getRememberNameStartSeed()),
                            0x1ab2a7 ^ toKey(ConstantTable.getRememberNameLengthSeed()), 0x1ab1ba ^ nameKey), topText);
                    short[] secretTable = getEncodedTable();
                    int secretKey = toKey(StringTables.getRememberSecretKeySeed());
                    ArrayUtil.saveString(decodeWithStringDecoder(secretTable,
                            0x1aa6be ^ toKey(StringConstants.getRememberSecretStartSeed()),
                            0x1abdaf ^ toKey(StaticValues.getRememberSecretLengthSeed()), 0x1ac2cc ^ secretKey),
                            middleText);
                } else {
                    short[] flagTable = getEncodedTable();
                    int flagKey = toKey(StringTables.getForgetFlagKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringTables(flagTable,
                            0x1aabd8 ^ toKey(StaticAccessors.getForgetFlagStartSeed()),
                            0x1aa7f9 ^ toKey(StaticValues.getForgetFlagLengthSeed()), 0x1ab923 ^ flagKey), 2);
                    short[] nameTable = getEncodedTable();
                    int nameKey = toKey(StaticAccessors.getForgetNameKeySeed());
                    ArrayUtil.saveString(decodeWithStringTables(nameTable,
                            0x1aa708 ^ toKey(ConstantTable.getForgetNameStartSeed()),
                            0x1ab71f ^ toKey(ConstantTable.getForgetNameLengthSeed()), 0x1aa625 ^ nameKey),
                            StaticValues.getEmpty());
                    short[] secretTable = getEncodedTable();
                    int secretKey = toKey(StringTables.getForgetSecretKeySeed());
                    ArrayUtil.saveString(decodeWithStaticAccessors(secretTable,
                            0x1ac945 ^ toKey(StaticAccessors.getForgetSecretStartSeed()),
                            0x1ab262 ^ toKey(ConstantTable.getForgetSecretLengthSeed()), 0x1aca80 ^ secretKey),
                            StaticValues.getEmpty());
                }
                // After a request is sent, selection goes back to the top field.
                selection2 = 0;
            }
        }
    }

    // The accessors below read a field or forward a call only while the guard check passes.

    public static T9Screen getMiddleItem(Object o) {
        // Returns null unless the check is strictly positive, and callers such as the constructor
        // dereference the result directly. Every accessor below has its own comparison (>, >=, <
        // or <=), so each one must be read on its own.
        return ConstantTable.getCheck() > 0 ? ((GameScreen2) o).middleItem : null;
    }

    public static boolean isStarted(Object o) {
        // The fallback is false, so a failed check makes every caller treat the screen as the
        // login layout.
        return ArrayUtil.getCheck() >= 0 ? ((GameScreen2) o).started : false;
    }

    public static int getSlideOffset(Object o) {
        return StaticValues.getCheck() >= 0 ? ((GameScreen2) o).slideOffset : 0;
    }

    public static int getMode(Object o) {
        return StaticAccessors.getCheck() <= 0 ? ((GameScreen2) o).mode : 0;
    }

    /**
     * Casts the table to short[] and passes start, length and key through unchanged; returns null
     * when the check fails.
     */
    public static String decodeWithStringDecoder(Object table, int start, int length, int key) {
        return ConstantTable.getCheck() >= 0 ? StringDecoder.decode((short[]) table, start, length, key) : null;
    }

    public static int getBaseY(Object o) {
        return GuardedAccessors.getCheck() >= 0 ? ((GameScreen2) o).baseY : 0;
    }

    /**
     * Draws only when the check is negative; otherwise the call has no effect. graphics must be a
     * ScaledGraphics and image an Image.
     */
    public static void drawImageOn(Object graphics, Object image, int x, int y, int anchor) {
        if (StringDecoder.getCheck() < 0) {
            ((ScaledGraphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static String decodeWithStringTables(Object table, int start, int length, int key) {
        return StaticValues.getCheck() > 0 ? StringTables.decode((short[]) table, start, length, key) : null;
    }

    public static boolean isConfirmPending(Object o) {
        return StringDecoder.getCheck() < 0 ? ((GameScreen2) o).confirmPending : false;
    }

    public static String decodeWithStringConstants(Object table, int start, int length, int key) {
        return ArrayUtil.getCheck() > 0 ? StringConstants.decode((short[]) table, start, length, key) : null;
    }

    public static String[] getLabels(Object o) {
        return GuardedAccessors.getCheck() > 0 ? ((GameScreen2) o).labels : null;
    }

    public static Sprite3 getCommand(Object o) {
        return StaticValues.getCheck() >= 0 ? ((GameScreen2) o).command : null;
    }

    /**
     * Turns a seed object into an int key. When the check fails it returns 0, so the calling
     * expression leaves its literal unchanged: 0x1ab5d8 ^ 0 is 0x1ab5d8.
     */
    public static int toKey(Object o) {
        return GuardedAccessors.getCheck() > 0 ? StringConstants.keyOf(o) : 0;
    }

    public static String getTitleText(Object o) {
        return GuardedAccessors.getCheck() > 0 ? ((GameScreen2) o).titleText : null;
    }

    /**
     * Calls the MIDP notifyDestroyed, telling the application manager the MIDlet has entered the
     * destroyed state, but only while the check is negative.
     */
    public static void exitMidlet(Object midlet) {
        if (StaticAccessors.getCheck() < 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static Sprite3 getCommandOk(Object o) {
        return ConstantTable.getCheck() >= 0 ? ((GameScreen2) o).commandOk : null;
    }

    public static String decodeWithStaticValues(Object table, int start, int length, int key) {
        return StaticAccessors.getCheck() <= 0 ? StaticValues.decode((short[]) table, start, length, key) : null;
    }

    public static GameScreen2 getInstance() {
        // Returns the static instance only while the check is zero or negative; otherwise null.
        return StringDecoder.getCheck() <= 0 ? instance : null;
    }

    public static String decodeWithGuarded(Object table, int start, int length, int key) {
        return ArrayUtil.getCheck() >= 0 ? GuardedAccessors.decode((short[]) table, start, length, key) : null;
    }

    public static String decodeWithConstantTable(Object table, int start, int length, int key) {
        return GuardedAccessors.getCheck() >= 0 ? ConstantTable.decode((short[]) table, start, length, key) : null;
    }

    public static T9Screen getTopItem(Object o) {
        return StringDecoder.getCheck() < 0 ? ((GameScreen2) o).topItem : null;
    }

    public static int getAnimCount(Object o) {
        return StringConstants.getCheck() < 0 ? ((GameScreen2) o).animCount : 0;
    }

    public static int getAnimX2(Object o) {
        return ArrayUtil.getCheck() > 0 ? ((GameScreen2) o).animX2 : 0;
    }

    public static int getTipIndex(Object o) {
        return StringDecoder.getCheck() < 0 ? ((GameScreen2) o).tipIndex : 0;
    }

    /**
     * Each decode call starts from this accessor, so it returning null, after clears() or on a
     * failed check, passes a null table to the decoders.
     */
    public static short[] getEncodedTable() {
        return ConstantTable.getCheck() >= 0 ? encodedTable : null;
    }

    /**
     * MIDP platformRequest hands the URL to the device platform and returns true when the MIDlet
     * must exit before the request can be served. ConnectionNotFoundException is passed on to the
     * caller, which is command 1003.
     */
    public static boolean requestPlatform(Object midlet, Object url) throws ConnectionNotFoundException {
        return StaticAccessors.getCheck() < 0 ? ((MIDlet) midlet).platformRequest((String) url) : false;
    }

    /**
     * Saves the option only when the ConstantTable check is zero or positive; otherwise the call
     * does nothing.
     */
    public static void saveOptionChecked(boolean enabled) {
        if (ConstantTable.getCheck() >= 0) {
            saveOption(enabled);
        }
    }

    public static int getMenuLeft(Object o) {
        return GuardedAccessors.getCheck() >= 0 ? ((GameScreen2) o).menuLeft : 0;
    }

    public static Sprite3 getCommandHelp(Object o) {
        return ArrayUtil.getCheck() > 0 ? ((GameScreen2) o).commandHelp : null;
    }

    public static int getSelection(Object o) {
        return GuardedAccessors.getCheck() > 0 ? ((GameScreen2) o).selection2 : 0;
    }

    public static int getAnimX(Object o) {
        return StringConstants.getCheck() <= 0 ? ((GameScreen2) o).animX : 0;
    }

    public static Image loadImageByName(Object path) {
        // Loads through GameCanvas only when the check is negative, and returns null otherwise.
        return StringConstants.getCheck() < 0 ? GameCanvas.loadImage((String) path) : null;
    }

    public static T9Screen getExtraItem(Object o) {
        return GuardedAccessors.getCheck() >= 0 ? ((GameScreen2) o).extraItem : null;
    }

    /**
     * Used by commands 4000 and 4001 to start registration with the top field's text as the name.
     */
    public static void gotoScreenOf(Object target, Object name) {
        if (StringDecoder.getCheck() < 0) {
            ((GameScreen2) target).gotoScreen((String) name);
        }
    }

    public static Sprite3 getCommandBack(Object o) {
        return ArrayUtil.getCheck() >= 0 ? ((GameScreen2) o).commandBack : null;
    }

    public static T9Screen getBottomItem(Object o) {
        return ArrayUtil.getCheck() >= 0 ? ((GameScreen2) o).bottomItem : null;
    }

    public static String decodeWithStaticAccessors(Object table, int start, int length, int key) {
        return StaticAccessors.getCheck() <= 0 ? StaticAccessors.decode((short[]) table, start, length, key) : null;
    }

    /**
     * Runs checkLogin only when the StaticValues check is strictly positive; the six server
     * commands and the two custom-server commands rely on it.
     */
    public static void checkLoginOf(Object target) {
        if (StaticValues.getCheck() > 0) {
            ((GameScreen2) target).checkLogin();
        }
    }

    public static int getMenuTop(Object o) {
        return StringDecoder.getCheck() < 0 ? ((GameScreen2) o).menuTop : 0;
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    @Override
    public final void onEnter() {
        // Advances the shared horizontal scroll by 1 each frame and wraps it to 100 once it passes
        // three screen widths plus 100. On a 240-wide screen it wraps after passing 820.
        int next = ArrayUtil.getScrollX() + 1;
        GameScreen.scrollX = next;
        if (next > StaticValues.getScreenWidth() * 3 + 100) {
            GameScreen.scrollX = 100;
        }
        // The bottom and extra fields get per-frame updates only in the registration layout,
        // matching what paint draws.
        StringTables.updateField(getTopItem(this));
        StringTables.updateField(getMiddleItem(this));
        if (isStarted(this)) {
            StringTables.updateField(getBottomItem(this));
            StringTables.updateField(getExtraItem(this));
        }
        // Slide half of the remaining distance each frame
        if (getMenuTop(this) != getSlideOffset(this)) {
            // Integer halving means the slide stops one pixel short when it moves up from below.
            // Starting from -50 with a target of 220, the offset goes 85, 152, 186, 203, 211, 215,
            // 217, 218, 219, then stays at 219 because a gap of 1 shifts to 0. From above, -1 >> 1
            // is -1, so the target is reached.
            slideOffset = getSlideOffset(this) + (getMenuTop(this) - getSlideOffset(this) >> 1);
        }
        // Touch devices never show a right command: the middle command is the help command while
        // started and OK otherwise. Without touch, the right command is help while started, the
        // switch command when selection is 2, and OK in all other cases.
        if (StringTables.isTouchScreen()) {
            rightCommand = null;
            if (isStarted(this)) {
                middleCommand = getCommandHelp(this);
            } else {
                middleCommand = getCommandOk(this);
            }
        } else if (isStarted(this)) {
            rightCommand = getCommandHelp(this);
        } else if (getSelection(this) == 2) {
            rightCommand = getCommandBack(this);
            // The toggle command's label shows the current remember state: one label while
            // confirmPending is true, the other once it is off.
            if (isConfirmPending(this)) {
                GuardedAccessors.getToggleCommand(this).label = ConstantTable.getSwitchBackLabel();
            } else {
                GuardedAccessors.getToggleCommand(this).label = StringConstants.getSwitchLabel();
            }
        } else {
            rightCommand = getCommandOk(this);
        }
        // Runs only while animX is 0 or more. From animX 0, animX2 -40 and mode 2, animX climbs 2,
        // 4 up to 14 while animX2 goes -40, -38, -34, -28, -20, -10, 2. The positive 2 reverses
        // the direction and drops animX to 10. animX then falls by 2 until it reaches 0, which
        // turns the direction forward again.
        if (getAnimX(this) >= 0) {
            animX2 = getAnimX2(this) + getAnimCount(this) * getAnimX(this);
            animX = getAnimX(this) + getAnimCount(this) * getMode(this);
            if (getAnimX(this) <= 0) {
                animCount = -getAnimCount(this);
            }
            if (getAnimX2(this) > 0) {
                animCount = -getAnimCount(this);
                animX = getAnimX(this) - getMode(this) * 2;
            }
        }
        // Every 100th frame, once a tip has been chosen, moves to the next tip, wrapping past the
        // last one to 0, and re-wraps its text.
        if (getTipIndex(this) >= 0 && ArrayUtil.getFrameCount() % 100 == 0) {
            tipIndex = getTipIndex(this) + 1;
            if (getTipIndex(this) >= StaticValues.getTips().length) {
                tipIndex = 0;
            }
            labels = ArrayUtil.wrapText(StaticAccessors.getFont(),
                    StaticValues.getTips()[getTipIndex(this)], StaticValues.getScreenWidth() - 40);
        }
    }

    @Override
    public final void keyPressed(int key) {
        // A key goes to exactly one field, the first focused one in top, middle, bottom, extra
        // order; bottom and extra are considered only in the registration layout. super.keyPressed
        // always runs afterwards.
        if (StaticValues.isFocused(getTopItem(this))) {
            ConstantTable.sendKey(getTopItem(this), key);
        } else if (StaticValues.isFocused(getMiddleItem(this))) {
            ConstantTable.sendKey(getMiddleItem(this), key);
        } else if (isStarted(this) && StaticValues.isFocused(getBottomItem(this))) {
            ConstantTable.sendKey(getBottomItem(this), key);
        } else if (isStarted(this) && StaticValues.isFocused(getExtraItem(this))) {
            ConstantTable.sendKey(getExtraItem(this), key);
        }
        super.keyPressed(key);
    }

    @Override
    public final void commandAction(int id, Object source) {
        // Shared by case 1007 only: starts false and becomes the opposite of the current enabled
        // state.
        boolean enable = false;
        switch (id) {
            // Switches to the registration layout with focus on the top field and a back command
            // (10021) on the left.
            case 1002:
                started = true;
                getBottomItem(this).focused = false;
                getExtraItem(this).focused = false;
                getMiddleItem(this).focused = false;
                getTopItem(this).focused = true;
                middleCommand = StringConstants.getFieldCommand(getTopItem(this));
                leftCommand = new Sprite3(GuardedAccessors.getBackLabel(), this, 10021, null);
                break;
            case 1003:
                // Opens a decoded address through the platform. A ConnectionNotFoundException is
                // logged and the command ends normally.
                try {
                    GameMidlet midlet = ArrayUtil.getMidlet();
                    short[] ss = getEncodedTable();
                    int key = toKey(StringTables.getLinkKeySeed());
                    requestPlatform(midlet,
                            decodeWithStaticValues(ss, 0x1aa7d1 ^ toKey(ConstantTable.getLinkStartSeed()),
                            0x1ac518 ^ toKey(GuardedAccessors.getLinkLengthSeed()), 0x1aafff ^ key));
                    break;
                } catch (ConnectionNotFoundException e) {
                    StaticAccessors.logError(e);
                    break;
                }
            case 1004:
                {
                    // Builds the options menu. Without touch it offers turn-off (10041) when the
                    // stored state is 1 and turn-on (10042) otherwise. Quit (1006) is always
                    // added, and return (1009) only when this screen is current.
                    SyncVector menu = new SyncVector();
                    short[] ss = getEncodedTable();
                    int key = toKey(ArrayUtil.getOptionStateKeySeed());
                    int state = StaticValues.readSetting(decodeWithStringTables(ss,
                            0x1ac9cc ^ toKey(StaticValues.getOptionStateStartSeed()),
                            0x1ab2ad ^ toKey(StaticValues.getOptionStateLengthSeed()), 0x1acd07 ^ key));
                    if (!StringTables.isTouchScreen()) {
                        if (state == 1) {
                            StaticAccessors.addCommand(menu, new Sprite3(GuardedAccessors.getTurnOffLabel(), this, 10041, null));
                        } else {
                            StaticAccessors.addCommand(menu, new Sprite3(StringConstants.getTurnOnLabel(), this, 10042, null));
                        }
                    }
                    StaticAccessors.addCommand(menu, new Sprite3(StaticAccessors.getQuitLabel(), this, 1006, null));
                    if (StaticValues.getCurrentScreen() == this) {
                        StaticAccessors.addCommand(menu, new Sprite3(StringConstants.getReturnLabel(), this, 1009, null));
                    }
                    GuardedAccessors.setMenu(StaticAccessors.getOptions(), menu);
                    break;
                }
            case 1005:
                {
                    // Shows the option prompt with a decoded off command (3000) and a decoded on
                    // command (3001), which save the option as false or true.
                    String prompt = ConstantTable.getOptionPrompt();
                    short[] ss = getEncodedTable();
                    int key = toKey(GuardedAccessors.getOptionOffKeySeed());
                    Sprite3 offCommand = new Sprite3(decodeWithStringTables(ss,
                            0x1aaf51 ^ toKey(ArrayUtil.getOptionOffStartSeed()),
                            0x1aaf23 ^ toKey(GuardedAccessors.getOptionOffLengthSeed()), 0xdf11 ^ key), this, 3000, null);
                    short[] table = getEncodedTable();
                    int tableKey = toKey(ConstantTable.getOptionOnKeySeed());
                    GuardedAccessors.showConfirm(prompt, offCommand,
                            new Sprite3(decodeWithGuarded(table, 0x1aba32 ^ toKey(ConstantTable.getOptionOnStartSeed()),
                            0x1aba01 ^ toKey(StringConstants.getOptionOnLengthSeed()), 0x1aa264 ^ tableKey), this, 3001, null));
                    break;
                }
            case 1006:
                // Exit confirmation: yes returns here as 10061, and no goes to the default
                // listener as 8882.
                GuardedAccessors.showConfirm(ArrayUtil.getExitPrompt(),
                        new Sprite3(StaticValues.getYesLabel(), this, 10061, null),
                        new Sprite3(StringTables.getNoLabel(), ConstantTable.getDefaultListener(), 8882, null));
                break;
            case 1007:
                {
                    // Flips the stored state. Turning on persists 1 under one decoded name;
                    // turning off persists 2 under another name and prints a decoded line to the
                    // output stream.
                    if (!GuardedAccessors.isEnabled()) {
                        enable = true;
                    }
                    Config.enabled = enable;
                    if (enable) {
                        short[] ss = getEncodedTable();
                        int key = toKey(GuardedAccessors.getToggleOnKeySeed());
                        StaticAccessors.saveSetting(decodeWithStringConstants(ss,
                                0x1aa7e4 ^ toKey(StaticValues.getToggleOnStartSeed()),
                                0x1ac1e0 ^ toKey(GuardedAccessors.getToggleOnLengthSeed()), 0x1aa0d8 ^ key), 1);
                        break;
                    }
                    short[] ss = getEncodedTable();
                    int key = toKey(StringTables.getToggleOffKeySeed());
                    StaticAccessors.saveSetting(decodeWithStaticAccessors(ss,
                            0x1ac141 ^ toKey(StaticValues.getToggleOffStartSeed()),
                            0x1abac3 ^ toKey(StaticAccessors.getToggleOffLengthSeed()), 0x1ac73c ^ key), 2);
                    PrintStream stream = GuardedAccessors.getOut();
                    short[] table = getEncodedTable();
                    int tableKey = toKey(GuardedAccessors.getToggleLogKeySeed());
                    ConstantTable.println(stream,
                            decodeWithStaticValues(table, 0x1ac9cc ^ toKey(StringTables.getToggleLogStartSeed()),
                            0x1aa7b1 ^ toKey(ConstantTable.getToggleLogLengthSeed()), 0x1aa084 ^ tableKey));
                    break;
                }
            case 1009:
                StaticAccessors.goBack();
                break;
            case 2000:
                // The field texts are copied to MainMenuScreen only when both are non-empty, but
                // the switch to the main menu happens either way.
                if (!StringTables.textsEqual(ArrayUtil.getText(getTopItem(this)), StaticValues.getEmpty())
                        && !StringTables.textsEqual(ArrayUtil.getText(getMiddleItem(this)), StaticValues.getEmpty())) {
                    MainMenuScreen.firstText = ArrayUtil.getText(getTopItem(this));
                    MainMenuScreen.secondText = ArrayUtil.getText(getMiddleItem(this));
                }
                StringConstants.switchTo(GuardedAccessors.getMainMenu());
                break;
            case 2001:
                // Flips the remember flag; onEnter changes the toggle label to match on the next
                // frame.
                if (isConfirmPending(this)) {
                    confirmPending = false;
                    break;
                }
                confirmPending = true;
                break;
            case 2002:
                {
                    // Registration checks run in this order and stop at the first failure: empty
                    // name, any invalid character, empty middle, empty bottom, name shorter than 5
                    // characters, and middle not equal to bottom. A four-character name such as
                    // abcd shows the too-short message.
                    if (StringTables.textsEqual(ArrayUtil.getText(getTopItem(this)), StaticValues.getEmpty())) {
                        ArrayUtil.showMessage(GuardedAccessors.getEmptyTopMessage());
                        break;
                    }
                    char[] chars = ConstantTable.toCharArray(ArrayUtil.getText(getTopItem(this)));
                    for (int i = 0; i < chars.length; i++) {
                        if (!GuardedAccessors.isValidChar(chars[i])) {
                            ArrayUtil.showMessage(StringTables.getInvalidCharMessage());
                            // return leaves commandAction at once; nothing follows the switch, so
                            // this ends the command just as break would.
                            return;
                        }
                    }
                    if (StringTables.textsEqual(ArrayUtil.getText(getMiddleItem(this)), StaticValues.getEmpty())) {
                        ArrayUtil.showMessage(StringConstants.getEmptyMiddleMessage());
                        break;
                    }
                    if (StringTables.textsEqual(ArrayUtil.getText(getBottomItem(this)), StaticValues.getEmpty())) {
                        ArrayUtil.showMessage(StaticAccessors.getEmptyBottomMessage());
                        break;
                    }
                    StringTables.textsEqual(ArrayUtil.getText(getBottomItem(this)), StaticValues.getEmpty());
                    if (StaticAccessors.lengthOf(ArrayUtil.getText(getTopItem(this))) < 5) {
                        ArrayUtil.showMessage(StringConstants.getTooShortMessage());
                        break;
                    }
                    if (!StringTables.textsEqual(ArrayUtil.getText(getMiddleItem(this)),
                            ArrayUtil.getText(getBottomItem(this)))) {
                        ArrayUtil.showMessage(StringConstants.getMismatchMessage());
                        break;
                    }
                    // A non-empty extra field gets a dialog whose text joins the first confirm
                    // part, a decoded prefix, the name, a decoded suffix and the second part, with
                    // yes sending 4000. An empty extra field gets a decoded message with a
                    // continue command, 4001, instead.
                    if (!StringTables.textsEqual(ArrayUtil.getText(getExtraItem(this)), StaticValues.getEmpty())) {
                        MessageDialog dialog = StaticAccessors.getMessageDialog();
                        StringBuffer buffer = new StringBuffer(GuardedAccessors.toText(StringConstants.getConfirmParts()[0]));
                        short[] ss = getEncodedTable();
                        int key = toKey(ArrayUtil.getConfirmPrefixKeySeed());
                        StringBuffer withName = StaticAccessors.append(StaticAccessors.append(buffer,
                                decodeWithStringDecoder(ss, 0x1aba10 ^ toKey(StaticAccessors.getConfirmPrefixStartSeed()),
                                0x1aa7dc ^ toKey(StringTables.getConfirmPrefixLengthSeed()), 0x1abfa0 ^ key)),
                                ArrayUtil.getText(getTopItem(this)));
                        short[] table = getEncodedTable();
                        int tableKey = toKey(ArrayUtil.getConfirmSuffixKeySeed());
                        StaticAccessors.showDialog(dialog,
                                StaticAccessors.bufferToString(StaticAccessors.append(StaticAccessors.append(withName,
                                decodeWithConstantTable(table, 0x1aafef ^ toKey(ArrayUtil.getConfirmSuffixStartSeed()),
                                0x1ac9c7 ^ toKey(StaticAccessors.getConfirmSuffixLengthSeed()), 0x1abbdb ^ tableKey)),
                                StringConstants.getConfirmParts()[1])),
                                new Sprite3(StaticValues.getYesLabel(), this, 4000, null), null,
                                new Sprite3(StringTables.getNoLabel(), StringConstants.getCloseListener(), 8882, null));
                        // The built dialog is also published as GameCanvas.dialog.
                        GameCanvas.dialog = StaticAccessors.getMessageDialog();
                        break;
                    }
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticValues.getMissingExtraKeySeed());
                    String message = decodeWithStringDecoder(ss, 0xdce3 ^ toKey(GuardedAccessors.getOptionOffKeySeed()),
                            0x1aa7df ^ toKey(StringConstants.getMissingExtraLengthSeed()), 0x1acb76 ^ key);
                    short[] table = getEncodedTable();
                    int tableKey = toKey(ConstantTable.getContinueLabelKeySeed());
                    GuardedAccessors.showConfirm(message,
                            new Sprite3(decodeWithStaticAccessors(table, 0x1ab211 ^ toKey(ConstantTable.getContinueLabelStartSeed()),
                            0x1aab88 ^ toKey(ArrayUtil.getContinueLabelLengthSeed()), 0x1ab303 ^ tableKey), this, 4001,
                            null),
                            new Sprite3(StringTables.getNoLabel(), StringConstants.getCloseListener(), 8882, null));
                    break;
                }
            case 2003:
                {
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticValues.getInfoKeySeed());
                    // Submits a fixed decoded string.
                    StringConstants.submit(decodeWithStringDecoder(ss, 0x61d ^ toKey(ConstantTable.getInfoStartSeed()),
                            0x1ab6bb ^ toKey(StringConstants.getInfoLengthSeed()), 0x1ab43b ^ key));
                    break;
                }
            case 2004:
                // Opens the input box; its OK button returns here as 20041.
                StringTables.showInput(GuardedAccessors.getInputBox(), StaticValues.getInputTitle(),
                        new Sprite3(StringTables.getOkLabel(), this, 20041, null), 0);
                break;
            case 2005:
                {
                    // Shows a decoded about text; OK returns as 20052, and no closes the dialog
                    // through 8882.
                    short[] ss = getEncodedTable();
                    int key = toKey(StringTables.getAboutKeySeed());
                    GuardedAccessors.showConfirm(decodeWithGuarded(ss,
                            0x1ab75d ^ toKey(StringTables.getAboutStartSeed()),
                            0x1ac9c1 ^ toKey(StaticAccessors.getAboutLengthSeed()), 0x1aa6b6 ^ key),
                            new Sprite3(StringTables.getOkLabel(), this, 20052, null),
                            new Sprite3(StringTables.getNoLabel(), StringConstants.getCloseListener(), 8882, null));
                    break;
                }
            case 3000:
                // Saves the option through the guarded wrapper before closing the dialog.
                saveOptionChecked(false);
                StringTables.closeDialog();
                break;
            case 3001:
                saveOptionChecked(true);
                StringTables.closeDialog();
                break;
            // Both confirmation paths start registration with the current top text.
            case 4000:
                gotoScreenOf(this, ArrayUtil.getText(getTopItem(this)));
                break;
            case 4001:
                gotoScreenOf(this, ArrayUtil.getText(getTopItem(this)));
                break;
            // Returns to the login layout with focus on the top field and restores the left
            // command saved in command.
            case 10021:
                started = false;
                getBottomItem(this).focused = false;
                getMiddleItem(this).focused = false;
                getTopItem(this).focused = true;
                middleCommand = StringConstants.getFieldCommand(getTopItem(this));
                leftCommand = getCommand(this);
                break;
            case 10041:
                {
                    // Stores 0 under a decoded name, then sends 8885 to the menu listener.
                    short[] ss = getEncodedTable();
                    int key = toKey(ConstantTable.getTurnOffKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringDecoder(ss,
                            0x1ab39b ^ toKey(ConstantTable.getTurnOffStartSeed()),
                            0x1ab351 ^ toKey(ArrayUtil.getTurnOffLengthSeed()), 0x1aca8b ^ key), 0);
                    StringConstants.dispatch(ConstantTable.getMenuListener(), 8885);
                    break;
                }
            case 10042:
                {
                    // Same as 10041, but stores 1.
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticValues.getTurnOnKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringConstants(ss,
                            0x1abca4 ^ toKey(StringTables.getTurnOnStartSeed()),
                            0x1ab2ea ^ toKey(ConstantTable.getTurnOnLengthSeed()), 0x1ac445 ^ key), 1);
                    StringConstants.dispatch(ConstantTable.getMenuListener(), 8885);
                    break;
                }
            case 10051:
                {
                    // Stores 1 and sets cellFlagA; 10052 stores 2 and clears it. initMenu reads
                    // the same setting back with those meanings.
                    short[] ss = getEncodedTable();
                    int key = toKey(ConstantTable.getOptionStartSeed());
                    StaticAccessors.saveSetting(decodeWithStringTables(ss,
                            0x1aa970 ^ toKey(ConstantTable.getCellOnStartSeed()),
                            0xdc0e ^ toKey(ArrayUtil.getCellOnLengthSeed()), 0x1ac25c ^ key), 1);
                    GameScreen.cellFlagA = true;
                    break;
                }
            case 10052:
                {
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticValues.getCellOffKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringConstants(ss, 0xdd15 ^ toKey(ArrayUtil.getCellOffStartSeed()),
                            0x1ac92c ^ toKey(StaticAccessors.getCellOffLengthSeed()), 0x1abaaa ^ key), 2);
                    GameScreen.cellFlagA = false;
                    break;
                }
            case 10061:
                {
                    // Closes the dialog, stores -1 under a decoded name, then asks the MIDlet to
                    // exit.
                    StringTables.closeDialog();
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticValues.getExitKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringConstants(ss, 0x1ab31c ^ toKey(GuardedAccessors.getExitStartSeed()),
                            0x1aaeca ^ toKey(StaticAccessors.getExitLengthSeed()), 0x1aa5ad ^ key), -1);
                    exitMidlet(ArrayUtil.getMidlet());
                    break;
                }
            case 20001:
                {
                    // Server choice i (here 1, and 2 to 6 in the next cases) hides the options,
                    // copies address, port and kind from index i of the server tables, persists
                    // that server's id, then runs checkLogin.
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[1];
                    GameMidlet.serverPort = StringTables.getPorts()[1];
                    GameMidlet.serverKind = (byte) ConstantTable.getServerKinds()[1];
                    int serverId = StaticValues.getServerIds()[1];
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticAccessors.getServerOneKeySeed());
                    StaticAccessors.saveSetting(decodeWithStaticAccessors(ss, 0x1abbee ^ toKey(StaticAccessors.getServerOneStartSeed()),
                            0x1ab281 ^ toKey(StringTables.getServerOneLengthSeed()), 0x1acd3c ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 20002:
                {
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[2];
                    GameMidlet.serverPort = StringTables.getPorts()[2];
                    GameMidlet.serverKind = (byte) ConstantTable.getServerKinds()[2];
                    int serverId = StaticValues.getServerIds()[2];
                    short[] ss = getEncodedTable();
                    int key = toKey(GuardedAccessors.getServerTwoKeySeed());
                    StaticAccessors.saveSetting(decodeWithConstantTable(ss, 0x1ab756 ^ toKey(StaticAccessors.getServerTwoStartSeed()),
                            0x1aa7d0 ^ toKey(StaticValues.getServerTwoLengthSeed()), 0x1ab096 ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 20003:
                {
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[3];
                    GameMidlet.serverPort = StringTables.getPorts()[3];
                    GameMidlet.serverKind = (byte) ConstantTable.getServerKinds()[3];
                    int serverId = StaticValues.getServerIds()[3];
                    short[] ss = getEncodedTable();
                    int key = toKey(StringConstants.getServerThreeKeySeed());
                    StaticAccessors.saveSetting(decodeWithConstantTable(ss, 0x1ac3dd ^ toKey(GuardedAccessors.getServerThreeStartSeed()),
                            0x1aae8e ^ toKey(StaticValues.getServerThreeLengthSeed()), 0x1aae8f ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 20004:
                {
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[4];
                    GameMidlet.serverPort = StringTables.getPorts()[4];
                    GameMidlet.serverKind = (byte) ConstantTable.getServerKinds()[4];
                    int serverId = StaticValues.getServerIds()[4];
                    short[] ss = getEncodedTable();
                    int key = toKey(StringConstants.getServerFourKeySeed());
                    StaticAccessors.saveSetting(decodeWithGuarded(ss, 0x1ac060 ^ toKey(GuardedAccessors.getServerFourStartSeed()),
                            0x1aba40 ^ toKey(StringConstants.getServerFourLengthSeed()), 0x1aaecf ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 20005:
                {
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[5];
                    GameMidlet.serverPort = StringTables.getPorts()[5];
                    GameMidlet.serverKind = (byte) ConstantTable.getServerKinds()[5];
                    int serverId = StaticValues.getServerIds()[5];
                    short[] ss = getEncodedTable();
                    int key = toKey(ConstantTable.getServerFiveKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringDecoder(ss, 0xddb0 ^ toKey(ConstantTable.getServerFiveStartSeed()),
                            0x1aa74c ^ toKey(GuardedAccessors.getServerFiveLengthSeed()), 0x1ab197 ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 20006:
                {
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[6];
                    GameMidlet.serverPort = StringTables.getPorts()[6];
                    GameMidlet.serverKind = (byte) ConstantTable.getServerKinds()[6];
                    int serverId = StaticValues.getServerIds()[6];
                    short[] ss = getEncodedTable();
                    int key = toKey(GuardedAccessors.getServerSixKeySeed());
                    StaticAccessors.saveSetting(decodeWithStringDecoder(ss,
                            0x1ab85c ^ toKey(StaticValues.getServerSixStartSeed()),
                            0x1ac62b ^ toKey(ArrayUtil.getServerSixLengthSeed()), 0x1ac441 ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 20041:
                // Keeps the cleaned text from the input box before closing it. An empty text shows
                // a message; otherwise a confirm offers accept (200421) or no (200422).
                this.titleText = StaticValues.cleanText(ArrayUtil.getText(StaticAccessors.getInputField(GuardedAccessors.getInputBox())));
                StringTables.closeDialog();
                if (StringTables.textsEqual(getTitleText(this), StaticValues.getEmpty())) {
                    ArrayUtil.showMessage(GuardedAccessors.getEmptyTopMessage());
                    break;
                }
                GuardedAccessors.showConfirm(GuardedAccessors.getConfirmText(),
                        new Sprite3(ConstantTable.getAcceptLabel(), this, 200421, null),
                        new Sprite3(StringTables.getNoLabel(), this, 200422, null));
                break;
            case 20051:
                StaticAccessors.openScreen(ConstantTable.getSettingsScreen());
                break;
            case 20052:
                {
                    short[] ss = getEncodedTable();
                    int key = toKey(GuardedAccessors.getTopMatchLengthSeed());
                    StringConstants.submit(decodeWithStaticAccessors(ss, 0x1ab283 ^ toKey(StringConstants.getInfoAltStartSeed()),
                            0x1ab6fc ^ toKey(StringConstants.getInfoAltLengthSeed()), 0x1abb7d ^ key));
                    break;
                }
            case 200041:
                {
                    // Custom server variants: address from index 6 with the fixed port 14444. The
                    // server kind is left as it was, then the id is stored and checkLogin runs.
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[6];
                    GameMidlet.serverPort = 14444;
                    int serverId = StaticValues.getServerIds()[6];
                    short[] ss = getEncodedTable();
                    int key = toKey(ArrayUtil.getMenuCommandKeySeed());
                    StaticAccessors.saveSetting(decodeWithConstantTable(ss, 0x1ac835 ^ toKey(GuardedAccessors.getCustomServerStartSeed()),
                            0x1ab62b ^ toKey(ConstantTable.getServerFiveKeySeed()), 0x1acb7c ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 200042:
                {
                    StaticAccessors.getOptions().active = false;
                    GameMidlet.serverAddress = ConstantTable.getServers()[6];
                    GameMidlet.serverPort = 14444;
                    int serverId = StaticValues.getServerIds()[6];
                    short[] ss = getEncodedTable();
                    int key = toKey(GuardedAccessors.getServerThreeStartSeed());
                    StaticAccessors.saveSetting(decodeWithStaticAccessors(ss, 0x1abfaf ^ toKey(StaticAccessors.getCustomServerAltStartSeed()),
                            0x1ab62a ^ toKey(StaticAccessors.getCustomServerAltLengthSeed()), 0x1ac7ae ^ key), serverId);
                    checkLoginOf(this);
                    break;
                }
            case 200421:
                {
                    // Looks up the kept title on the server at index 6 after the loading, prepare
                    // and lookup-screen steps, in the same order as the login and register paths.
                    StringTables.closeDialog();
                    String title = getTitleText(this);
                    GameMidlet.serverAddress = ConstantTable.getServers()[6];
                    StringTables.showScreen(StaticValues.getLoadingScreen());
                    StringConstants.prepare();
                    StringTables.showScreen(StringConstants.getLookupScreen());
                    GuardedAccessors.lookup(StringTables.getSession(), title);
                    break;
                }
            case 200422:
                // Declining shows the message template formatted with the kept title.
                ArrayUtil.showMessage(StaticValues.format(StaticAccessors.getMessageTemplate(),
                        getTitleText(this)));
                break;
            default:
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        StaticAccessors.setColor(graphics, 0);
        StringTables.fillRect(graphics, 0, 0, StaticValues.getScreenWidth(), StaticValues.getScreenHeight());
        StringTables.drawBackground(graphics);
        // The logo is placed 45 pixels above the top field, or 40 on screens 220 or less high, and
        // drawn 2 higher still. A top field at y 100 puts the logo at 53 on tall screens and 58 on
        // short ones.
        int top = StringTables.getY(getTopItem(this)) - 45;
        int logoY = top;
        if (StaticValues.getScreenHeight() <= 220) {
            logoY = top + 5;
        }
        if (ArrayUtil.getNotice() == null) {
            if (isStarted(this)) {
                // The backing box is 170 wide and 150 tall in the registration layout, or 90 tall
                // in the login layout, and starts 15 above the top field.
                GuardedAccessors.drawBox(StringConstants.getCenterX() - 85,
                        StringTables.getY(getTopItem(this)) - 15, 170, 150, graphics);
            } else {
                GuardedAccessors.drawBox(StringConstants.getCenterX() - 85,
                        StringTables.getY(getTopItem(this)) - 15, 170, 90, graphics);
            }
            if (StaticValues.getScreenHeight() > 160 && ConstantTable.getLogo() != null) {
                drawImageOn(graphics, ConstantTable.getLogo(), StringConstants.getCenterX(), logoY - 2, 3);
            }
            GuardedAccessors.drawField(getTopItem(this), graphics);
            GuardedAccessors.drawField(getMiddleItem(this), graphics);
            if (isStarted(this)) {
                GuardedAccessors.drawField(getBottomItem(this), graphics);
                GuardedAccessors.drawField(getExtraItem(this), graphics);
            }
            // The clip is reset to the full screen before text is drawn, since the field drawing
            // may have narrowed it.
            GuardedAccessors.setClip(graphics, 0, 0, StaticValues.getScreenWidth(), StaticValues.getScreenHeight());
            // Hints inside empty fields on wide screens, short labels left of the fields otherwise
            if (StaticValues.getScreenWidth() > 200) {
                // Wide screens draw each empty field's label inside the field, 5 pixels in, using
                // the text font when focused and the hint font otherwise.
                if (StringTables.textsEqual(ArrayUtil.getText(getTopItem(this)), StaticValues.getEmpty())) {
                    if (!StaticValues.isFocused(getTopItem(this))) {
                        ConstantTable.drawString(StringTables.getHintFont(), graphics,
                                StringTables.getTopLabel(), GuardedAccessors.getX(getTopItem(this)) + 5,
                                StringTables.getY(getTopItem(this)) + 7, 0);
                    } else {
                        ConstantTable.drawString(StringConstants.getTextFont(), graphics,
                                StringTables.getTopLabel(), GuardedAccessors.getX(getTopItem(this)) + 5,
                                StringTables.getY(getTopItem(this)) + 7, 0);
                    }
                }
                if (StringTables.textsEqual(ArrayUtil.getText(getMiddleItem(this)), StaticValues.getEmpty())) {
                    if (!StaticValues.isFocused(getMiddleItem(this))) {
                        ConstantTable.drawString(StringTables.getHintFont(), graphics,
                                GuardedAccessors.getMiddleLabel(), GuardedAccessors.getX(getMiddleItem(this)) + 5,
                                StringTables.getY(getMiddleItem(this)) + 7, 0);
                    } else {
                        ConstantTable.drawString(StringConstants.getTextFont(), graphics, GuardedAccessors.getMiddleLabel(),
                                GuardedAccessors.getX(getMiddleItem(this)) + 5,
                                StringTables.getY(getMiddleItem(this)) + 7, 0);
                    }
                }
                if (isStarted(this)) {
                    if (StringTables.textsEqual(ArrayUtil.getText(getBottomItem(this)), StaticValues.getEmpty())) {
                        if (!StaticValues.isFocused(getBottomItem(this))) {
                            // The empty bottom field shows two texts: the bottom hint at 5 and the
                            // middle label at 50 pixels in.
                            ConstantTable.drawString(StringTables.getHintFont(), graphics,
                                    StaticAccessors.getBottomHint(), GuardedAccessors.getX(getBottomItem(this)) + 5,
                                    StringTables.getY(getBottomItem(this)) + 7, 0);
                            ConstantTable.drawString(StringTables.getHintFont(), graphics,
                                    GuardedAccessors.getMiddleLabel(), GuardedAccessors.getX(getBottomItem(this)) + 50,
                                    StringTables.getY(getBottomItem(this)) + 7, 0);
                        } else {
                            ConstantTable.drawString(StringConstants.getTextFont(), graphics,
                                    StaticAccessors.getBottomHint(), GuardedAccessors.getX(getBottomItem(this)) + 5,
                                    StringTables.getY(getBottomItem(this)) + 7, 0);
                            ConstantTable.drawString(StringConstants.getTextFont(), graphics,
                                    GuardedAccessors.getMiddleLabel(), GuardedAccessors.getX(getBottomItem(this)) + 50,
                                    StringTables.getY(getBottomItem(this)) + 7, 0);
                        }
                    }
                    if (StringTables.textsEqual(ArrayUtil.getText(getExtraItem(this)), StaticValues.getEmpty())) {
                        if (!StaticValues.isFocused(getExtraItem(this))) {
                            BitmapFont font = StringTables.getHintFont();
                            short[] ss = getEncodedTable();
                            int key = toKey(ArrayUtil.getExtraHintKeySeed());
                            ConstantTable.drawString(font, graphics,
                                    decodeWithConstantTable(ss, 0x1acb89 ^ toKey(GuardedAccessors.getExtraHintStartSeed()),
                                    0x1aba97 ^ toKey(StringConstants.getExtraHintLengthSeed()), 0x1aba0d ^ key),
                                    GuardedAccessors.getX(getExtraItem(this)) + 5,
                                    StringTables.getY(getExtraItem(this)) + 5, 0);
                        } else {
                            BitmapFont font = StringConstants.getTextFont();
                            short[] ss = getEncodedTable();
                            int key = toKey(StringTables.getExtraHintFocusedKeySeed());
                            ConstantTable.drawString(font, graphics,
                                    decodeWithConstantTable(ss, 0x1abc04 ^ toKey(StringConstants.getExtraHintFocusedStartSeed()),
                                    0x1aaf33 ^ toKey(StringConstants.getExtraHintFocusedLengthSeed()), 0x1ac1ea ^ key),
                                    GuardedAccessors.getX(getExtraItem(this)) + 5,
                                    StringTables.getY(getExtraItem(this)) + 5, 0);
                        }
                    }
                }
            } else {
                // On narrow screens, short labels go 35 pixels left of each field. The
                // registration labels are drawn whether or not those fields are empty.
                if (StringTables.textsEqual(ArrayUtil.getText(getTopItem(this)), StaticValues.getEmpty())) {
                    ConstantTable.drawString(StringTables.getHintFont(), graphics, GuardedAccessors.getShortTopLabel(),
                            GuardedAccessors.getX(getTopItem(this)) - 35,
                            StringTables.getY(getTopItem(this)) + 7, 0);
                }
                if (StringTables.textsEqual(ArrayUtil.getText(getMiddleItem(this)), StaticValues.getEmpty())) {
                    ConstantTable.drawString(StringTables.getHintFont(), graphics, ConstantTable.getShortMiddleLabel(),
                            GuardedAccessors.getX(getMiddleItem(this)) - 35,
                            StringTables.getY(getMiddleItem(this)) + 7, 0);
                }
                if (isStarted(this)) {
                    ConstantTable.drawString(StringTables.getHintFont(), graphics, StaticValues.getShortBottomLabel(),
                            GuardedAccessors.getX(getBottomItem(this)) - 35,
                            StringTables.getY(getBottomItem(this)) - 1, 0);
                    ConstantTable.drawString(StringTables.getHintFont(), graphics, ConstantTable.getShortMiddleLabel(),
                            GuardedAccessors.getX(getBottomItem(this)) - 35,
                            StringTables.getY(getBottomItem(this)) + 13, 0);
                    BitmapFont font = StringTables.getHintFont();
                    short[] ss = getEncodedTable();
                    int key = toKey(StaticValues.getExtraShortKeySeed());
                    ConstantTable.drawString(font, graphics,
                            decodeWithConstantTable(ss, 0x1ac79c ^ toKey(ArrayUtil.getExtraShortStartSeed()),
                            0x1aaad0 ^ toKey(ArrayUtil.getExtraShortLengthSeed()), 0x1aae1c ^ key),
                            GuardedAccessors.getX(getExtraItem(this)) - 35,
                            StringTables.getY(getExtraItem(this)) + 5, 0);
                }
            }
        } else if (getLabels(this) != null) {
            // Tip lines are centred on the screen, 10 pixels apart, starting 15 above the top
            // field.
            for (int line = 0; line < getLabels(this).length; line++) {
                GuardedAccessors.drawLine(StaticAccessors.getFont(), graphics, getLabels(this)[line],
                        StaticValues.getScreenWidth() / 2,
                        line * 10 + (StringTables.getY(getTopItem(this)) - 15), 2,
                        StringConstants.getTextFont());
            }
        }
        short[] ss = getEncodedTable();
        int key = toKey(StaticValues.getFooterKeySeed());
        String footer = decodeWithStaticAccessors(ss, 0x1ab47f ^ toKey(StaticAccessors.getRememberFlagStartSeed()),
                0x1ab2c1 ^ toKey(ArrayUtil.getFooterLengthSeed()), 0xd5bc ^ key);
        // A caption, when present, replaces the decoded footer, which is drawn right-aligned 5
        // pixels from the right edge.
        if (StaticAccessors.hasCaption()) {
            footer = StringTables.getCaption(GuardedAccessors.getCaptionKey());
        }
        ConstantTable.drawString(StringConstants.getTextFont(), graphics, footer, StaticValues.getScreenWidth() - 5, 5, 1);
        super.paint(graphics);
    }

    /**
     * Like initMenu, but it enters the registration layout, does not read stored settings, and
     * sets the settings command (20051) as the left command. It calls super.initMenu, so this
     * class's own initMenu override is skipped.
     */
    public final void resetGame() {
        started = true;
        slideOffset = -50;
        GameScreen.count = StaticValues.getScreenHeight();
        // Launch mode 2 resets directly; any other mode first calls nextState.
        if (StaticValues.getLaunchMode() == 2) {
            StaticAccessors.resetAll();
        } else {
            StaticValues.nextState();
            StaticAccessors.resetAll();
        }
        super.initMenu();
        // Drops the shared game screen and rebuilds Options only if they exist, and turns the
        // setting off again.
        if (ConstantTable.getGameScreen() != null) {
            GameScreen.instance = null;
        }
        if (StaticAccessors.getOptions() != null) {
            GameCanvas.options = new Options();
        }
        GameCanvas.settingEnabled = false;
        short[] ss = getEncodedTable();
        int key = toKey(StringTables.getResetKeySeed());
        Sprite3 settingsCommand = new Sprite3(decodeWithGuarded(ss, 0x1ac785 ^ toKey(ConstantTable.getMiddleMatchStartSeed()),
                0x1aae82 ^ toKey(StaticValues.getResetLengthSeed()), 0x1ab51f ^ key), this, 20051, null);
        command = settingsCommand;
        leftCommand = settingsCommand;
    }

    @Override
    public final void handleInput() {
        boolean toggled = false;
        // Keys 2 and 8 move the selection up and down through the four fields
        if (GuardedAccessors.getKeys()[2]) {
            selection2 = getSelection(this) - 1;
            if (getSelection(this) < 0) {
                selection2 = 3;
            }
        } else if (GuardedAccessors.getKeys()[8]) {
            selection2 = getSelection(this) + 1;
            if (getSelection(this) > 3) {
                selection2 = 0;
            }
        }
        // Focus follows selection only on key presses. In the login layout, selection 2 or 3
        // unfocuses the top and middle fields without focusing another field.
        if (GuardedAccessors.getKeys()[2] || GuardedAccessors.getKeys()[8]) {
            ConstantTable.resetKeys();
            if (getSelection(this) == 1) {
                getTopItem(this).focused = false;
                getMiddleItem(this).focused = true;
                getBottomItem(this).focused = false;
                getExtraItem(this).focused = false;
                middleCommand = StringConstants.getFieldCommand(getMiddleItem(this));
            } else if (getSelection(this) == 0) {
                getTopItem(this).focused = true;
                getMiddleItem(this).focused = false;
                getBottomItem(this).focused = false;
                getExtraItem(this).focused = false;
                middleCommand = StringConstants.getFieldCommand(getTopItem(this));
            } else {
                getTopItem(this).focused = false;
                getMiddleItem(this).focused = false;
                if (isStarted(this)) {
                    if (getSelection(this) == 2) {
                        getBottomItem(this).focused = true;
                        getExtraItem(this).focused = false;
                        middleCommand = StringConstants.getFieldCommand(getBottomItem(this));
                    } else if (getSelection(this) == 3) {
                        getExtraItem(this).focused = true;
                        getBottomItem(this).focused = false;
                        middleCommand = StringConstants.getFieldCommand(getExtraItem(this));
                    }
                }
            }
        }
        if (ConstantTable.isPointerPressed()) {
            if (StaticValues.isPointerIn(GuardedAccessors.getX(getTopItem(this)),
                    StringTables.getY(getTopItem(this)), ConstantTable.getWidth(getTopItem(this)),
                    StaticAccessors.getHeight(getTopItem(this)))) {
                selection2 = 0;
            } else if (StaticValues.isPointerIn(GuardedAccessors.getX(getMiddleItem(this)),
                    StringTables.getY(getMiddleItem(this)), ConstantTable.getWidth(getMiddleItem(this)),
                    StaticAccessors.getHeight(getMiddleItem(this)))) {
                selection2 = 1;
            } else {
                if (isStarted(this)) {
                    if (StaticValues.isPointerIn(GuardedAccessors.getX(getBottomItem(this)),
                            StringTables.getY(getBottomItem(this)),
                            ConstantTable.getWidth(getBottomItem(this)), StaticAccessors.getHeight(getBottomItem(this)))) {
                        selection2 = 2;
                    } else if (StaticValues.isPointerIn(GuardedAccessors.getX(getExtraItem(this)),
                            StringTables.getY(getExtraItem(this)), ConstantTable.getWidth(getExtraItem(this)),
                            StaticAccessors.getHeight(getExtraItem(this)))) {
                        selection2 = 3;
                    }
                } else if (StaticValues.isPointerIn(GuardedAccessors.getX(getTopItem(this)) - 20,
                        StaticValues.getContentHeight() + 40, 80, 20)) {
                    if (!isConfirmPending(this)) {
                        toggled = true;
                    }
                    confirmPending = toggled;
                    selection2 = 2;
                }
            }
        }
        super.handleInput();
        ConstantTable.resetKeys();
    }

    @Override
    public final void initMenu() {
        short[] ss = getEncodedTable();
        int key = toKey(StringConstants.getDefaultKeySeed());
        // readString returning null means nothing has been stored yet, which is the only case
        // where the default value is written.
        if (StaticValues.readString(decodeWithStringTables(ss, 0x1aa502 ^ toKey(GuardedAccessors.getServerFiveLengthSeed()),
                0x1aab44 ^ toKey(StringTables.getDefaultLengthSeed()), 0xdbf4 ^ key)) == null) {
            short[] table = getEncodedTable();
            int tableKey = toKey(StaticAccessors.getServerTwoStartSeed());
            ArrayUtil.saveString(decodeWithConstantTable(table, 0x1ab027 ^ toKey(StaticAccessors.getDefaultStoreStartSeed()),
                    0x1ababa ^ toKey(StaticAccessors.getDefaultStoreLengthSeed()), 0x1ab219 ^ tableKey),
                    StringConstants.getDefaultValue());
        }
        slideOffset = -50;
        started = false;
        GameScreen.count = StaticValues.getScreenHeight();
        if (StaticValues.getLaunchMode() == 2) {
            StaticAccessors.resetAll();
        } else {
            StaticValues.nextState();
            StaticAccessors.resetAll();
        }
        super.initMenu();
        if (ConstantTable.getGameScreen() != null) {
            GameScreen.instance = null;
        }
        if (StaticAccessors.getOptions() != null) {
            GameCanvas.options = new Options();
        }
        GameCanvas.settingEnabled = false;
        short[] cellTable = getEncodedTable();
        int cellKey = toKey(GuardedAccessors.getCellSettingKeySeed());
        int cellSetting = StaticValues.readSetting(decodeWithStaticAccessors(cellTable, 0x1acbd7 ^ toKey(ConstantTable.getCellSettingStartSeed()),
                0x1ab240 ^ toKey(ArrayUtil.getCellSettingLengthSeed()), 0x1ac40e ^ cellKey));
        if (cellSetting <= 0) {
            short[] defaultTable = getEncodedTable();
            int defaultKey = toKey(StringTables.getCellDefaultKeySeed());
            StaticAccessors.saveSetting(decodeWithStaticAccessors(defaultTable, 0xde3f ^ toKey(ArrayUtil.getCellOffStartSeed()),
                    0x1ac582 ^ toKey(StringConstants.getCellDefaultLengthSeed()), 0x1ab821 ^ defaultKey), 1);
            GameScreen.cellFlagA = true;
        } else if (cellSetting == 1) {
            GameScreen.cellFlagA = true;
        } else if (cellSetting == 2) {
            GameScreen.cellFlagA = false;
        }
        short[] toggleTable = getEncodedTable();
        int toggleKey = toKey(GuardedAccessors.getToggleSettingKeySeed());
        int toggleSetting = StaticValues.readSetting(decodeWithStringTables(toggleTable, 0x1acb2f ^ toKey(ArrayUtil.getToggleSettingStartSeed()),
                0x1aaea0 ^ toKey(ConstantTable.getToggleSettingLengthSeed()), 0x1aa0e9 ^ toggleKey));
        if (toggleSetting < 0) {
            short[] defaultTable = getEncodedTable();
            int defaultKey = toKey(ArrayUtil.getContinueLabelLengthSeed());
            StaticAccessors.saveSetting(decodeWithStaticValues(defaultTable, 0x1ac068 ^ toKey(ArrayUtil.getToggleDefaultStartSeed()),
                    0x1aa738 ^ toKey(StaticValues.getToggleDefaultLengthSeed()), 0x1aac92 ^ defaultKey), 1);
            Config.enabled = true;
        } else if (toggleSetting == 1) {
            Config.enabled = true;
        } else if (toggleSetting == 2) {
            Config.enabled = false;
        }
        short[] commandTable = getEncodedTable();
        int commandKey = toKey(StringTables.getMenuCommandAltKeySeed());
        Sprite3 menuCommand = new Sprite3(decodeWithStringDecoder(commandTable, 0x1ac734 ^ toKey(StaticValues.getMenuCommandAltStartSeed()),
                0xdc37 ^ toKey(ArrayUtil.getMenuCommandAltLengthSeed()), 0x1aae8f ^ commandKey), this, 2005, null);
        command = menuCommand;
        leftCommand = menuCommand;
    }

    /**
     * Nulls every static the class holds. Until cinitclone() runs again, getEncodedTable and
     * current() return null and the decode helpers receive a null table.
     */
    public static void clears() {
        loginLevel = 0;
        backgroundImage = null;
        saved = false;
        instance = null;
        encodedTable = null;
    }
}
