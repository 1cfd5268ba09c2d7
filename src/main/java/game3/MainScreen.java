/*
 * Drives a sign-in menu screen built from four text panels. Panels A and B are always shown, and C
 * and D only while the `connecting` flag is set. The constructor lays the panels out in a column
 * and prefills A and B from a saved name. `update`, `onKey`, `resetPendingFlags` and `paint` then
 * run each frame to move focus, feed keys, ease the scroll and draw placeholders. `handleEvent`
 * switches on numeric command ids to validate input, show dialogs, persist settings or hand off to
 * other screens. Every literal string comes from `codeTable` through a `decodeWith…` helper, with
 * the offset, length and key each formed by XOR-ing a constant with a `seedOf` hash.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game3.main.GameCanvas;
import game.main3.GameMidlet;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * A screen that is also passed as the listener for every Widget it creates, so each command id
 * below comes back to `handleEvent`. Most fields are read through static accessors that return the
 * field only when some other class's `guard()` value is in a given range, and a default otherwise.
 */
public final class MainScreen extends PlayScreen implements Drawable {
    /**
     * Set to 1 or 2 by `validate` when the trimmed panel A and B texts equal one of two decoded
     * name/password pairs. It is left unchanged when neither pair matches, and reset to 0 by class
     * init and `clears`.
     */
    public static int mode;
    /**
     * Image loaded once in `cinitclone` from a decoded path; `clears` sets it back to null.
     */
    public static Image logo;
    /**
     * Set to true by `validate` right after it passes the credentials to `StringTable.login`, and
     * to false by `clears`.
     */
    public static boolean soundOn;
    /**
     * Points at the most recently constructed screen; `currentInstance` and `getInstance` read it
     * back.
     */
    private static MainScreen instance;
    // Encoded text table; entries are decoded with an offset, a length and a key.
    private static short[] codeTable;
    /**
     * First input panel, laid out at the initial row and focused by default. Its text serves as
     * the name in `validate`, `openScreen` and the 2002 checks.
     */
    private Panel menuItemA;
    /**
     * Second input panel, 35 pixels below A. Its text is the secret passed alongside A, and it is
     * compared with panel C in the 2002 checks.
     */
    private Panel menuItemB;
    /**
     * Third panel, shown, updated and fed keys only while `connecting` is true. Command 2002
     * requires it to equal panel B.
     */
    private Panel menuItemC;
    /**
     * Fourth panel, shown only while `connecting`. Its text is passed as the extra argument to
     * `connectAccount`, and when it is non-empty command 2002 shows a message box instead of a
     * plain confirm.
     */
    private Panel menuItemD;
    /**
     * Focus index from 0 to 3 naming panel A, B, C or D. `resetPendingFlags` wraps it on up and
     * down keys. `validate` also sets it to 1 when panel B is empty and back to 0 after the login
     * call.
     */
    private int state;
    /**
     * Despite its name, this value is used as the width of every panel. The constructor clamps it
     * to the range 135 to 155.
     */
    private int menuTop;
    /**
     * Current vertical scroll. It starts at -50 in the constructor, `enter` and `restart`, and
     * `update` moves it halfway to `scrollTarget` each frame.
     */
    private int scrollY;
    /**
     * Resting value for `scrollY`, derived from the screen's centre in the constructor.
     */
    private int scrollTarget;
    /**
     * Selects what `validate` does with the credentials after a login. When true they are saved;
     * when false the stored copies are cleared. Command 2001 and a tap below the panels both flip
     * it.
     */
    private boolean ready = false;
    /**
     * When true, the screen shows and edits panels C and D, draws the taller frame, and uses
     * `taskC` as a command.
     */
    private boolean connecting = false;
    private Widget taskA;
    private Widget taskB;
    private Widget taskC;
    private Widget currentTask;
    /**
     * Running y coordinate used during layout. Each panel after A is placed 35 pixels below the
     * previous one, and the field is advanced to match.
     */
    private int rowY;
    /**
     * Hint text already wrapped to the screen width minus 40. `paint` draws it while a dialog is
     * active.
     */
    private String[] lines;
    /**
     * Index into `StringPool.hintTexts()`. At -1 the rotation in `update` is off; it stays that
     * way until `validate` first sets a real index.
     */
    private int textIndex = -1;
    /**
     * Acceleration used by the bounce animation in `update`: `speedX` gains `selection` per frame
     * and loses twice that when `posX` passes 0.
     */
    private int selection = 2;
    private int speedX = 0;
    /**
     * Horizontal offset of the bounce animation. It starts 40 pixels to the left and swings back
     * and forth around 0.
     */
    private int posX = -40;
    /**
     * Direction of the bounce, either +1 or -1. It flips when `posX` passes 0 or `speedX` drops to
     * 0 or below.
     */
    private int speedY = 1;
    /**
     * Trimmed name taken from the input box in case 20041. It is reused by the join (200421) and
     * decline (200422) outcomes.
     */
    private String label = StringPool.emptyText();

    static {
        // Registers this class under id 139 before its tables are built.
        Static.regClass(139);
        // Static set-up lives in a public method so that it can be re-run after `clears` has
        // nulled the statics.
        cinitclone();
    }

    /**
     * Fills the encoded table and then loads the logo. The order matters: `getCodeTable` must
     * return the new array before any `decodeWith…` call reads from it.
     */
    public static void cinitclone() {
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
        // Resets the credential-match mode so that a re-run of this method starts from the same
        // state as class loading.
        mode = 0;
        short[] table = getCodeTable();
        // Each decode argument is a constant XOR-ed with `seedOf` of a value from another class.
        // If `seedOf` returns 0, the three arguments reduce to the bare constants.
        int key = seedOf(StringPool.logoKeySeed());
        // The path is decoded through `ValueLookup` and loaded through `GameCanvas.loadImage`.
        // `loadImage` returns null instead of loading when `FieldReader.guard()` is not negative.
        logo = loadImage(decodeWithValueLookup(table, 0x1abd8c ^ seedOf(Accessors.logoOffsetSeed()),
                0x1ac961 ^ seedOf(Accessors.logoLengthSeed()), 0x1ab5d8 ^ key));
    }

    /**
     * Builds the four panels in a column, picks the command set for the device, and prefills the
     * first two fields from a saved name. `enter` then refines the commands, and `restart`
     * switches to the connecting layout.
     */
    public MainScreen() {
        instance = this;
        // Cleared before the command choice further down, which tests this flag, so the
        // constructor starts in the two-panel layout.
        connecting = false;
        // Picks a tile object type from the clock modulo 9. Type 5, or a random value of 6, is
        // replaced by 4. For example, a time of 1000 gives 1000 % 9 = 1, which is kept unless the
        // random value is 6.
        byte type = (byte) (int) (ValueLookup.currentTime() % 9L);
        TileMapRenderer.objectType = (byte) type;
        if (type == 5 || StringPool.randomValue() == 6) {
            TileMapRenderer.objectType = (byte) 4;
        }
        ValueLookup.setActive(true);
        GameScreen.counterI = 100;
        // Taller screens get a resting scroll 80 above the centre and shorter ones 65. For
        // example, if `centerY()` is 160 on a 320-high screen, the target is 80.
        if (StringPool.screenHeight() > 200) {
            scrollTarget = StringPool.centerY() - 80;
        } else {
            scrollTarget = StringPool.centerY() - 65;
        }
        scrollY = -50;
        // Panel width is the screen width minus 30, held within 135 to 155. A 240-wide screen
        // gives 210, clamped to 155; a 176-wide screen gives 146, kept as is.
        menuTop = StringPool.screenWidth() - 30;
        if (getMenuTop(this) < 135) {
            menuTop = 135;
        }
        if (getMenuTop(this) > 155) {
            menuTop = 155;
        }
        // Places panel A one font height plus 5 above the centre. Screens 160 high or less pin it
        // to y = 20, giving rows at 20, 55, 90 and 125 for A to D.
        rowY = StringPool.centerY() - Accessors.fontHeight() - 5;
        if (StringPool.screenHeight() <= 160) {
            rowY = 20;
        }
        menuItemA = new Panel();
        getMenuItemA(this).label = StringTable.labelA();
        // Every panel shares this x, which is 77 pixels left of `FieldReader.centerX()`.
        getMenuItemA(this).x = FieldReader.centerX() - 20 - 57;
        getMenuItemA(this).y = getRowY(this);
        getMenuItemA(this).width = getMenuTop(this);
        getMenuItemA(this).height = Accessors.fontHeight() + 2;
        // Panel A starts focused, matching the initial state of 0.
        getMenuItemA(this).selected = true;
        StringPool.setPanelStyle(getMenuItemA(this), 3);
        menuItemB = new Panel();
        getMenuItemB(this).label = Defaults.labelB();
        getMenuItemB(this).x = FieldReader.centerX() - 20 - 57;
        // Each later panel is placed 35 pixels below the previous one by advancing `rowY` before
        // assigning it. Once panel D is placed, `rowY` holds D's y.
        Panel panelB = getMenuItemB(this);
        int rowB = getRowY(this) + 35;
        rowY = rowB;
        panelB.y = rowB;
        getMenuItemB(this).width = getMenuTop(this);
        getMenuItemB(this).height = Accessors.fontHeight() + 2;
        getMenuItemB(this).selected = false;
        StringPool.setPanelStyle(getMenuItemB(this), 2);
        menuItemC = new Panel();
        getMenuItemC(this).label = Defaults.labelC();
        getMenuItemC(this).x = FieldReader.centerX() - 20 - 57;
        Panel panelC = getMenuItemC(this);
        int rowC = getRowY(this) + 35;
        rowY = rowC;
        panelC.y = rowC;
        getMenuItemC(this).width = getMenuTop(this);
        getMenuItemC(this).height = Accessors.fontHeight() + 2;
        getMenuItemC(this).selected = false;
        StringPool.setPanelStyle(getMenuItemC(this), 2);
        menuItemD = new Panel();
        Panel panelD = getMenuItemD(this);
        // Panel D's label is decoded here rather than taken from a text getter, unlike the labels
        // of A to C.
        short[] table = getCodeTable();
        int key = seedOf(ValueLookup.panelDKeySeed());
        panelD.label = decodeWithStringPool(table, 0x1ab9e2 ^ seedOf(Defaults.panelDOffsetSeed()),
                0x1aa74e ^ seedOf(Defaults.panelDLengthSeed()), 0x1ab56c ^ key);
        getMenuItemD(this).x = FieldReader.centerX() - 20 - 57;
        Panel panelD2 = getMenuItemD(this);
        int rowD = getRowY(this) + 35;
        rowY = rowD;
        panelD2.y = rowD;
        getMenuItemD(this).width = getMenuTop(this);
        getMenuItemD(this).height = Accessors.fontHeight() + 2;
        getMenuItemD(this).selected = false;
        StringPool.setPanelStyle(getMenuItemD(this), 3);
        ready = true;
        // When a saved name exists it is compared with a decoded value. On a match, A and B are
        // set to the empty text; otherwise they are filled with the saved name and saved password.
        if (ValueLookup.savedName() != null) {
            String name = ValueLookup.savedName();
            short[] table1 = getCodeTable();
            int key1 = seedOf(FieldReader.savedNameKeySeed());
            if (FieldReader.matches(name,
                    decodeWithDefaults(table1, 0x1ac21e ^ seedOf(Defaults.savedNameOffsetSeed()),
                    0x1ab64e ^ seedOf(FieldReader.savedNameLengthSeed()), 0x1ac14b ^ key1))) {
                StringPool.setPanelText(getMenuItemA(this), StringPool.emptyText());
                StringPool.setPanelText(getMenuItemB(this), StringPool.emptyText());
            } else {
                StringPool.setPanelText(getMenuItemA(this), ValueLookup.savedName());
                StringPool.setPanelText(getMenuItemB(this), StringPool.savedPassword());
            }
        }
        // Focus starts on panel A. `resetPendingFlags` later moves it through 0 to 3.
        this.state = 0;
        // The Widgets pass this screen as the listener, so activating them calls `handleEvent`
        // with ids 2000, 2001, 2002 or 2004.
        taskA = new Widget(StringTable.confirmLabel(), this, 2000, null);
        taskB = new Widget(FieldReader.toggleOffLabel(), this, 2001, null);
        taskC = new Widget(StringTable.confirmLabel(), this, 2002, null);
        new Widget(ValueLookup.inputLabel(), this, 2004, null);
        // `connecting` was set false above, so in the constructor this branch creates the command
        // with id 2005. The 20051 form is created by `restart`.
        if (!isConnecting(this)) {
            short[] table1 = getCodeTable();
            int key1 = seedOf(ArrayUtil.cmdKeySeed());
            Widget command = new Widget(decodeWithValueLookup(table1, 0x1aaebe ^ seedOf(ValueLookup.cmdOffsetSeed()),
                    0x1ab600 ^ seedOf(StringTable.cmdLengthSeed()), 0x1acb4b ^ key1), this, 2005, null);
            currentTask = command;
            menuCommand = command;
        } else {
            short[] table1 = getCodeTable();
            int key1 = seedOf(FieldReader.guestCmdKeySeed());
            Widget command = new Widget(decodeWithValueLookup(table1, 0x1abdaf ^ seedOf(Defaults.guestCmdOffsetSeed()),
                    0x1aa745 ^ seedOf(StringPool.guestCmdLengthSeed()), 0xd037 ^ key1), this, 20051, null);
            currentTask = command;
            menuCommand = command;
        }
        // Touch screens at least 320 wide put `taskA` on the right and leave the left soft key
        // empty. Other devices put `taskA` on the left and panel A's own command on the right.
        if (StringTable.isTouchDevice() && StringPool.screenWidth() >= 320) {
            leftCommand = null;
            rightCommand = getTaskA(this);
        } else {
            leftCommand = getTaskA(this);
            rightCommand = FieldReader.commandOf(getMenuItemA(this));
        }
    }

    /**
     * Starts the account connection. It shows the loading screen, clears the cache, shows the
     * account screen, resets the client, and then connects with the given name plus the texts of
     * panels B and D. It is reached only through `openScreenNamed` from commands 4000 and 4001.
     */
    private void openScreen(String name) {
        // Entry mode 6 is taken from the mode table; commands 20006, 200041, 200042 and 200421 use
        // the same slot.
        GameMidlet.entryMode = ValueLookup.modeTable()[6];
        StringTable.showScreen(StringPool.loadingScreen());
        FieldReader.clearCache();
        StringTable.showScreen(StringTable.accountScreen());
        StringTable.resetClient(StringTable.client());
        StringPool.connectAccount(StringTable.client(), name,
                ArrayUtil.textOf(getMenuItemB(this)), ArrayUtil.textOf(getMenuItemD(this)));
    }

    /**
     * Updates the canvas sound flag immediately and persists it. It stores 1 for on and 2 for off,
     * the same encoding `enter` uses when it reads option and flag settings.
     */
    private static void setSound(boolean on) {
        GameCanvas.soundOn = on;
        short[] table = getCodeTable();
        int key = seedOf(ArrayUtil.soundKeySeed());
        String settingKey = decodeWithAccessors(table, 0x1ac924 ^ seedOf(ValueLookup.soundOffsetSeed()),
                0x1aab5d ^ seedOf(Defaults.soundLengthSeed()), 0x1abe92 ^ key);
        int value;
        if (on) {
            value = 1;
        } else {
            value = 2;
        }
        Accessors.saveSetting(settingKey, value);
    }

    /**
     * Returns the stored instance only through `currentInstance`, and so shares its guard
     * condition.
     */
    public static MainScreen getInstance() {
        return currentInstance();
    }

    /**
     * Handles a login attempt. It picks a starting hint, records which known credential pair (if
     * any) the input matches, and then either moves focus to the empty panel B or submits the
     * login and updates the stored credentials.
     */
    private void validate() {
        // Starts hint rotation at a tick-based index. For example, a tick count of 23 with 5 hints
        // gives index 3. An empty hint array would make this a division by zero.
        textIndex = ArrayUtil.tickCount() % StringPool.hintTexts().length;
        lines = ArrayUtil.wrapText(Accessors.smallFont(), StringPool.hintTexts()[getTextIndex(this)],
                StringPool.screenWidth() - 40);
        // Both texts are trimmed and then normalized before any comparison, so the decoded pairs
        // below are matched against the cleaned form.
        String s1 = ArrayUtil.normalizeText(StringPool.trimText(ArrayUtil.textOf(getMenuItemA(this))));
        String s2 = ArrayUtil.normalizeText(StringPool.trimText(ArrayUtil.textOf(getMenuItemB(this))));
        short[] table = getCodeTable();
        int key = seedOf(Defaults.primaryNameKeySeed());
        // A labelled block: a full match on the first pair sets mode 1 and breaks out, skipping
        // the second pair. A name that matches the first pair but has a different password still
        // falls through to test the second pair.
        checkAccounts: {
            if (StringTable.textEquals(s1,
                    decodeWithFieldReader(table, 0xdcb2 ^ seedOf(ValueLookup.primaryNameOffsetSeed()),
                    0x1abdea ^ seedOf(Defaults.primaryNameLengthSeed()), 0x1ab1db ^ key))) {
                short[] table1 = getCodeTable();
                int key1 = seedOf(Defaults.primaryPassKeySeed());
                if (StringTable.textEquals(s2,
                        decodeWithStringTable(table1, 0x1ac5f0 ^ seedOf(ValueLookup.primaryPassOffsetSeed()),
                        0x1ab6c7 ^ seedOf(ArrayUtil.primaryPassLengthSeed()), 0x1aaca5 ^ key1))) {
                    mode = 1;
                    break checkAccounts;
                }
            }
            short[] table1 = getCodeTable();
            int key1 = seedOf(StringTable.secondaryNameKeySeed());
            if (StringTable.textEquals(s1,
                    decodeWithFieldReader(table1, 0x1aaad4 ^ seedOf(ArrayUtil.secondaryNameOffsetSeed()),
                    0xdcbe ^ seedOf(ArrayUtil.secondaryNameLengthSeed()), 0x1ab4a4 ^ key1))) {
                short[] table2 = getCodeTable();
                int key2 = seedOf(StringPool.secondaryPassKeySeed());
                if (StringTable.textEquals(s2,
                        decodeWithStringTable(table2, 0xdc51 ^ seedOf(ArrayUtil.secondaryPassOffsetSeed()),
                        0x1aa7fc ^ seedOf(ValueLookup.secondaryPassLengthSeed()), 0x1aa24b ^ key2))) {
                    // Mode is only ever raised to 1 or 2 here. When neither pair matches, the
                    // previous value of `mode` remains.
                    mode = 2;
                }
            }
        }
        // No login happens unless both texts are non-null and the name is non-empty. An empty name
        // leaves state and focus untouched.
        if (s1 != null && s2 != null && !StringTable.textEquals(s1, StringPool.emptyText())) {
            // An entered name with an empty second field moves focus to panel B, setting state 1
            // and pointing the right soft key at B's command, instead of submitting.
            if (StringTable.textEquals(s2, StringPool.emptyText())) {
                this.state = 1;
                getMenuItemA(this).selected = false;
                getMenuItemB(this).selected = true;
                rightCommand = FieldReader.commandOf(getMenuItemB(this));
            } else {
                // The loading screen is shown and the cache cleared before the progress screen,
                // the same order `openScreen` and case 200421 use.
                StringTable.showScreen(StringPool.loadingScreen());
                FieldReader.clearCache();
                StringTable.showScreen(ArrayUtil.loginProgressScreen());
                Client client = StringTable.client();
                short[] table1 = getCodeTable();
                int key1 = seedOf(ValueLookup.primaryPassOffsetSeed());
                // Passes the cleaned name and secret, plus a decoded extra argument, to the
                // client.
                StringTable.login(client, s1, s2,
                        decodeWithDefaults(table1, 0x1abdf0 ^ seedOf(StringTable.loginOffsetSeed()),
                        0xdc67 ^ seedOf(ArrayUtil.secondaryPassOffsetSeed()), 0x1ac7de ^ key1));
                soundOn = true;
                // With `ready` set, a flag of 1 is saved and both texts are stored. Otherwise a
                // flag of 2 is saved and both stored texts are overwritten with the empty text.
                if (isReady(this)) {
                    short[] table2 = getCodeTable();
                    int key2 = seedOf(Accessors.rememberKeySeed());
                    Accessors.saveSetting(decodeWithValueLookup(table2, 0x1ab659 ^ seedOf(Accessors.rememberOffsetSeed()),
                            0x1aa77e ^ seedOf(StringTable.rememberLengthSeed()), 0x1abee7 ^ key2), 1);
                    short[] table3 = getCodeTable();
                    int key3 = seedOf(StringTable.nameStoreKeySeed());
                    ArrayUtil.saveText(decodeWithAccessors(table3, 0x1ac157 ^ seedOf(StringPool.nameStoreOffsetSeed()),
                            0x1ab2a7 ^ seedOf(ValueLookup.nameStoreLengthSeed()), 0x1ab1ba ^ key3), s1);
                    short[] table4 = getCodeTable();
                    int key4 = seedOf(StringTable.passStoreKeySeed());
                    ArrayUtil.saveText(decodeWithStringDecoder(table4, 0x1aa6be ^ seedOf(FieldReader.passStoreOffsetSeed()),
                            0x1abdaf ^ seedOf(StringPool.passStoreLengthSeed()), 0x1ac2cc ^ key4), s2);
                } else {
                    short[] table2 = getCodeTable();
                    int key2 = seedOf(StringTable.forgetKeySeed());
                    Accessors.saveSetting(decodeWithStringTable(table2,
                            0x1aabd8 ^ seedOf(Accessors.forgetOffsetSeed()),
                            0x1aa7f9 ^ seedOf(StringPool.forgetLengthSeed()), 0x1ab923 ^ key2), 2);
                    short[] table3 = getCodeTable();
                    int key3 = seedOf(Accessors.clearNameKeySeed());
                    ArrayUtil.saveText(decodeWithStringTable(table3, 0x1aa708 ^ seedOf(ValueLookup.clearNameOffsetSeed()),
                            0x1ab71f ^ seedOf(ValueLookup.clearNameLengthSeed()), 0x1aa625 ^ key3),
                            StringPool.emptyText());
                    short[] table4 = getCodeTable();
                    int key4 = seedOf(StringTable.clearPassKeySeed());
                    ArrayUtil.saveText(decodeWithAccessors(table4, 0x1ac945 ^ seedOf(Accessors.clearPassOffsetSeed()),
                            0x1ab262 ^ seedOf(ValueLookup.clearPassLengthSeed()), 0x1aca80 ^ key4),
                            StringPool.emptyText());
                }
                // After a submit, focus returns to panel A's index.
                this.state = 0;
            }
        }
    }

    /**
     * Returns panel B when `ValueLookup.guard()` is positive, or null otherwise. Callers
     * dereference the result directly.
     */
    public static Panel getMenuItemB(Object screen) {
        Panel panel;
        if (ValueLookup.guard() > 0) {
            panel = ((MainScreen) screen).menuItemB;
        } else {
            panel = null;
        }
        return panel;
    }

    /**
     * Returns the `connecting` flag when `ArrayUtil.guard()` is zero or more, or false otherwise,
     * which hides panels C and D.
     */
    public static boolean isConnecting(Object screen) {
        boolean value;
        if (ArrayUtil.guard() >= 0) {
            value = ((MainScreen) screen).connecting;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Returns `scrollY` when `StringPool.guard()` is zero or more, or 0 otherwise.
     */
    public static int getScrollY(Object screen) {
        int value;
        if (StringPool.guard() >= 0) {
            value = ((MainScreen) screen).scrollY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the acceleration only when `Accessors.guard()` is zero or below, or 0 otherwise,
     * which keeps `speedX` from changing in `update`.
     */
    public static int getSelection(Object screen) {
        int value;
        if (Accessors.guard() <= 0) {
            value = ((MainScreen) screen).selection;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Decodes a `codeTable` slice through `StringDecoder` when `ValueLookup.guard()` is zero or
     * more, or returns null otherwise. The table argument is typed `Object` and cast back to
     * `short[]`.
     */
    public static String decodeWithStringDecoder(Object table, int offset, int length, int key) {
        String text;
        if (ValueLookup.guard() >= 0) {
            text = StringDecoder.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the layout row when `Defaults.guard()` is zero or more, or 0 otherwise.
     */
    public static int getRowY(Object screen) {
        int value;
        if (Defaults.guard() >= 0) {
            value = ((MainScreen) screen).rowY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Draws the image at the given anchor only when `StringDecoder.guard()` is negative; otherwise
     * nothing is drawn.
     */
    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        if (StringDecoder.guard() < 0) {
            ((Painter) g).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Decodes through `StringTable` only when `StringPool.guard()` is strictly positive, or
     * returns null otherwise.
     */
    public static String decodeWithStringTable(Object table, int offset, int length, int key) {
        String text;
        if (StringPool.guard() > 0) {
            text = StringTable.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns `ready` when `StringDecoder.guard()` is negative, or false otherwise. That makes
     * `validate` take the clearing branch and case 2001 always set `ready` to true.
     */
    public static boolean isReady(Object screen) {
        boolean value;
        if (StringDecoder.guard() < 0) {
            value = ((MainScreen) screen).ready;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Decodes through `FieldReader` only when `ArrayUtil.guard()` is strictly positive, or returns
     * null otherwise.
     */
    public static String decodeWithFieldReader(Object table, int offset, int length, int key) {
        String text;
        if (ArrayUtil.guard() > 0) {
            text = FieldReader.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the wrapped hint lines when `Defaults.guard()` is positive, or null otherwise, in
     * which case `paint` skips the hint drawing.
     */
    public static String[] getLines(Object screen) {
        String[] value;
        if (Defaults.guard() > 0) {
            value = ((MainScreen) screen).lines;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns the saved menu command when `StringPool.guard()` is zero or more. Case 10021
     * restores it as `menuCommand`.
     */
    public static Widget getCurrentTask(Object screen) {
        Widget value;
        if (StringPool.guard() >= 0) {
            value = ((MainScreen) screen).currentTask;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Hashes a seed object with `FieldReader.hash` when `Defaults.guard()` is positive, or returns
     * 0 otherwise. Every decode argument in this class is a constant XOR-ed with this result.
     */
    public static int seedOf(Object seed) {
        int value;
        if (Defaults.guard() > 0) {
            value = FieldReader.hash(seed);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the typed name from case 20041 when `Defaults.guard()` is positive, or null
     * otherwise.
     */
    public static String getLabel(Object screen) {
        String value;
        if (Defaults.guard() > 0) {
            value = ((MainScreen) screen).label;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Ends the MIDlet only when `Accessors.guard()` is negative; otherwise it does nothing.
     */
    public static void destroyMidlet(Object midlet) {
        if (Accessors.guard() < 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    /**
     * Returns `taskA` when `ValueLookup.guard()` is zero or more, or null otherwise.
     */
    public static Widget getTaskA(Object screen) {
        Widget value;
        if (ValueLookup.guard() >= 0) {
            value = ((MainScreen) screen).taskA;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Decodes through `StringPool` when `Accessors.guard()` is zero or below, or returns null
     * otherwise.
     */
    public static String decodeWithStringPool(Object table, int offset, int length, int key) {
        String text;
        if (Accessors.guard() <= 0) {
            text = StringPool.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the static instance when `StringDecoder.guard()` is zero or below, or null
     * otherwise.
     */
    public static MainScreen currentInstance() {
        MainScreen value;
        if (StringDecoder.guard() <= 0) {
            value = MainScreen.instance;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Decodes through `Defaults` when `ArrayUtil.guard()` is zero or more, or returns null
     * otherwise.
     */
    public static String decodeWithDefaults(Object table, int offset, int length, int key) {
        String text;
        if (ArrayUtil.guard() >= 0) {
            text = Defaults.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Decodes through `ValueLookup` when `Defaults.guard()` is zero or more, or returns null
     * otherwise.
     */
    public static String decodeWithValueLookup(Object table, int offset, int length, int key) {
        String text;
        if (Defaults.guard() >= 0) {
            text = ValueLookup.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns panel A when `StringDecoder.guard()` is negative, or null otherwise. Nearly every
     * method here dereferences this result.
     */
    public static Panel getMenuItemA(Object screen) {
        Panel panel;
        if (StringDecoder.guard() < 0) {
            panel = ((MainScreen) screen).menuItemA;
        } else {
            panel = null;
        }
        return panel;
    }

    /**
     * Returns the bounce direction when `FieldReader.guard()` is negative, or 0 otherwise; a 0
     * direction freezes `posX`.
     */
    public static int getSpeedY(Object screen) {
        int value;
        if (FieldReader.guard() < 0) {
            value = ((MainScreen) screen).speedY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns `posX` only when `ArrayUtil.guard()` is strictly positive, or 0 otherwise.
     */
    public static int getPosX(Object screen) {
        int value;
        if (ArrayUtil.guard() > 0) {
            value = ((MainScreen) screen).posX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the hint index when `StringDecoder.guard()` is negative, or 0 otherwise.
     */
    public static int getTextIndex(Object screen) {
        int value;
        if (StringDecoder.guard() < 0) {
            value = ((MainScreen) screen).textIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the shared encoded table when `ValueLookup.guard()` is zero or more, or null
     * otherwise. It also returns null after `clears` until `cinitclone` runs again.
     */
    public static short[] getCodeTable() {
        short[] table;
        if (ValueLookup.guard() >= 0) {
            table = MainScreen.codeTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Passes the URL to `MIDlet.platformRequest` when `Accessors.guard()` is negative, or returns
     * false otherwise. Its `ConnectionNotFoundException` propagates to case 1003.
     */
    public static boolean requestPlatform(Object midlet, Object url) throws ConnectionNotFoundException {
        boolean result;
        if (Accessors.guard() < 0) {
            result = ((MIDlet) midlet).platformRequest((String) url);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Forwards to `setSound` when `ValueLookup.guard()` is zero or more; otherwise neither the
     * flag nor the stored value changes.
     */
    public static void setSoundFlag(boolean on) {
        if (ValueLookup.guard() >= 0) {
            setSound(on);
        }
    }

    /**
     * Returns the panel width when `Defaults.guard()` is zero or more, or 0 otherwise. The
     * constructor's clamps then raise a 0 to 135.
     */
    public static int getMenuTop(Object screen) {
        int value;
        if (Defaults.guard() >= 0) {
            value = ((MainScreen) screen).menuTop;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns `taskC` only when `ArrayUtil.guard()` is strictly positive, or null otherwise.
     */
    public static Widget getTaskC(Object screen) {
        Widget value;
        if (ArrayUtil.guard() > 0) {
            value = ((MainScreen) screen).taskC;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns the focus state when `Defaults.guard()` is strictly positive, or 0 otherwise. A 0
     * makes the up and down key wrap treat focus as panel A.
     */
    public static int getState(Object screen) {
        int value;
        if (Defaults.guard() > 0) {
            value = ((MainScreen) screen).state;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns `speedX` when `FieldReader.guard()` is zero or below, or 0 otherwise.
     */
    public static int getSpeedX(Object screen) {
        int value;
        if (FieldReader.guard() <= 0) {
            value = ((MainScreen) screen).speedX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Loads the image through `GameCanvas` when `FieldReader.guard()` is negative, or returns null
     * otherwise.
     */
    public static Image loadImage(Object path) {
        Image image;
        if (FieldReader.guard() < 0) {
            image = GameCanvas.loadImage((String) path);
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Returns panel D when `Defaults.guard()` is zero or more, or null otherwise.
     */
    public static Panel getMenuItemD(Object screen) {
        Panel panel;
        if (Defaults.guard() >= 0) {
            panel = ((MainScreen) screen).menuItemD;
        } else {
            panel = null;
        }
        return panel;
    }

    /**
     * Runs the private `openScreen` only when `StringDecoder.guard()` is negative, letting the
     * event handler reach it through a static call.
     */
    public static void openScreenNamed(Object screen, Object name) {
        if (StringDecoder.guard() < 0) {
            ((MainScreen) screen).openScreen((String) name);
        }
    }

    /**
     * Returns `taskB` when `ArrayUtil.guard()` is zero or more, or null otherwise.
     */
    public static Widget getTaskB(Object screen) {
        Widget value;
        if (ArrayUtil.guard() >= 0) {
            value = ((MainScreen) screen).taskB;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns panel C when `ArrayUtil.guard()` is zero or more, or null otherwise.
     */
    public static Panel getMenuItemC(Object screen) {
        Panel panel;
        if (ArrayUtil.guard() >= 0) {
            panel = ((MainScreen) screen).menuItemC;
        } else {
            panel = null;
        }
        return panel;
    }

    /**
     * Decodes through `Accessors` when `Accessors.guard()` is zero or below, or returns null
     * otherwise.
     */
    public static String decodeWithAccessors(Object table, int offset, int length, int key) {
        String text;
        if (Accessors.guard() <= 0) {
            text = Accessors.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Runs `validate` only when `StringPool.guard()` is strictly positive; the mode-selection
     * cases rely on it to submit.
     */
    public static void callValidate(Object screen) {
        if (StringPool.guard() > 0) {
            ((MainScreen) screen).validate();
        }
    }

    /**
     * Returns `scrollTarget` when `StringDecoder.guard()` is negative, or 0 otherwise.
     */
    public static int getScrollTarget(Object screen) {
        int value;
        if (StringDecoder.guard() < 0) {
            value = ((MainScreen) screen).scrollTarget;
        } else {
            value = 0;
        }
        return value;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Per-frame logic. It advances the shared counter, updates the visible panels, eases the
     * scroll, assigns the soft-key commands, steps the bounce animation, and rotates the hint
     * text.
     */
    @Override
    public final void update() {
        // The counter wraps back to 100 once it exceeds three screen widths plus 100. On a
        // 240-wide screen the limit is 820, so a value of 821 becomes 100.
        int counter = ArrayUtil.counterValue() + 1;
        GameScreen.counterI = counter;
        if (counter > StringPool.screenWidth() * 3 + 100) {
            GameScreen.counterI = 100;
        }
        // Only the visible panels are updated: A and B always, and C and D while connecting.
        StringTable.updatePanel(getMenuItemA(this));
        StringTable.updatePanel(getMenuItemB(this));
        if (isConnecting(this)) {
            StringTable.updatePanel(getMenuItemC(this));
            StringTable.updatePanel(getMenuItemD(this));
        }
        // Scroll halfway towards the target each frame.
        if (getScrollTarget(this) != getScrollY(this)) {
            // Starting from -50 toward a target of 80, the steps are 15, 47, 63, 71, 75, 77, 78
            // and 79. At 79 the one-pixel gap shifts to 0 and the value stays. From above, the
            // arithmetic shift rounds negative gaps away from zero, so the target is reached.
            scrollY = getScrollY(this) + (getScrollTarget(this) - getScrollY(this) >> 1);
        }
        // Touch devices leave the left soft key empty and put `taskC` or `taskA` on the right.
        // Keypad devices choose the left command from the connecting flag first and the focus
        // state second.
        if (StringTable.isTouchDevice()) {
            leftCommand = null;
            if (isConnecting(this)) {
                rightCommand = getTaskC(this);
            } else {
                rightCommand = getTaskA(this);
            }
        } else if (isConnecting(this)) {
            leftCommand = getTaskC(this);
        } else if (getState(this) == 2) {
            leftCommand = getTaskB(this);
            if (isReady(this)) {
                Defaults.leftCommandOf(this).label = ValueLookup.toggleOnLabel();
            } else {
                Defaults.leftCommandOf(this).label = FieldReader.toggleOffLabel();
            }
        } else {
            leftCommand = getTaskA(this);
        }
        // Bounce step, run only while `speedX` is not negative. `posX` moves by `speedY` times
        // `speedX`, then `speedX` gains `speedY` times `selection`. From -40 with `selection` 2,
        // `posX` runs -40, -38, -34, -28, -20, -10, 2. Then `speedY` flips to -1 and `speedX`
        // drops by 4 from 14 to 10. It swings back until `speedX` reaches 0 and flips `speedY`
        // again.
        if (getSpeedX(this) >= 0) {
            posX = getPosX(this) + getSpeedY(this) * getSpeedX(this);
            speedX = getSpeedX(this) + getSpeedY(this) * getSelection(this);
            if (getSpeedX(this) <= 0) {
                speedY = -getSpeedY(this);
            }
            if (getPosX(this) > 0) {
                speedY = -getSpeedY(this);
                speedX = getSpeedX(this) - getSelection(this) * 2;
            }
        }
        // Once `validate` has set an index, the hint advances every 100 ticks, wraps to 0 past the
        // last entry, and is re-wrapped to the screen width minus 40.
        if (getTextIndex(this) >= 0 && ArrayUtil.tickCount() % 100 == 0) {
            textIndex = getTextIndex(this) + 1;
            if (getTextIndex(this) >= StringPool.hintTexts().length) {
                textIndex = 0;
            }
            lines = ArrayUtil.wrapText(Accessors.smallFont(),
                    StringPool.hintTexts()[getTextIndex(this)], StringPool.screenWidth() - 40);
        }
    }

    /**
     * Sends the key to the first panel in A, B, C, D order that reports editing. C and D are
     * considered only while connecting. The superclass always receives the key afterwards.
     */
    @Override
    public final void onKey(int key) {
        if (StringPool.isEditing(getMenuItemA(this))) {
            ValueLookup.sendKey(getMenuItemA(this), key);
        } else if (StringPool.isEditing(getMenuItemB(this))) {
            ValueLookup.sendKey(getMenuItemB(this), key);
        } else if (isConnecting(this) && StringPool.isEditing(getMenuItemC(this))) {
            ValueLookup.sendKey(getMenuItemC(this), key);
        } else if (isConnecting(this) && StringPool.isEditing(getMenuItemD(this))) {
            ValueLookup.sendKey(getMenuItemD(this), key);
        }
        super.onKey(key);
    }

    @Override
    public final void handleEvent(int id, Object source) {
        boolean enabled = false;
        switch (id) {
            // Switches to connecting mode. Focus goes to panel A, and the menu command becomes a
            // cancel Widget with id 10021, which undoes this.
            case 1002:
                connecting = true;
                getMenuItemC(this).selected = false;
                getMenuItemD(this).selected = false;
                getMenuItemB(this).selected = false;
                getMenuItemA(this).selected = true;
                rightCommand = FieldReader.commandOf(getMenuItemA(this));
                menuCommand = new Widget(Defaults.cancelLabel(), this, 10021, null);
                break;
            // Opens a decoded URL through the platform. A `ConnectionNotFoundException` is only
            // logged, and both paths leave the switch.
            case 1003:
                try {
                    GameMidlet midlet = ArrayUtil.midlet();
                    short[] table = getCodeTable();
                    int key = seedOf(StringTable.linkKeySeed());
                    requestPlatform(midlet,
                            decodeWithStringPool(table, 0x1aa7d1 ^ seedOf(ValueLookup.linkOffsetSeed()),
                            0x1ac518 ^ seedOf(Defaults.linkLengthSeed()), 0x1aafff ^ key));
                    break;
                } catch (ConnectionNotFoundException e) {
                    Accessors.logError(e);
                    break;
                }
            // Builds and shows a menu. Non-touch devices first get an enable (10041) or disable
            // (10042) entry, depending on whether the stored setting equals 1. Exit (1006) always
            // follows, and Back (1009) is added only while this screen is current.
            case 1004:
                {
                    EntityManager menu = new EntityManager();
                    short[] table = getCodeTable();
                    int key = seedOf(ArrayUtil.menuSettingKeySeed());
                    int setting = StringPool.loadSetting(decodeWithStringTable(table,
                            0x1ac9cc ^ seedOf(StringPool.menuSettingOffsetSeed()),
                            0x1ab2ad ^ seedOf(StringPool.menuSettingLengthSeed()), 0x1acd07 ^ key));
                    if (!StringTable.isTouchDevice()) {
                        if (setting == 1) {
                            Accessors.addCommand(menu, new Widget(Defaults.enableLabel(), this, 10041, null));
                        } else {
                            Accessors.addCommand(menu, new Widget(FieldReader.disableLabel(), this, 10042, null));
                        }
                    }
                    Accessors.addCommand(menu, new Widget(Accessors.exitLabel(), this, 1006, null));
                    if (StringPool.currentScreen() == this) {
                        Accessors.addCommand(menu, new Widget(FieldReader.backLabel(), this, 1009, null));
                    }
                    Defaults.showMenu(Accessors.canvas(), menu);
                    break;
                }
            // Asks a confirm question with two decoded labels. The first Widget is id 3000, which
            // turns sound off; the second is id 3001, which turns it on.
            case 1005:
                {
                    String text = ValueLookup.soundPrompt();
                    short[] table = getCodeTable();
                    int key = seedOf(Defaults.soundNoKeySeed());
                    Widget noCommand = new Widget(decodeWithStringTable(table, 0x1aaf51 ^ seedOf(ArrayUtil.soundNoOffsetSeed()),
                            0x1aaf23 ^ seedOf(Defaults.soundNoLengthSeed()), 0xdf11 ^ key), this, 3000, null);
                    short[] table1 = getCodeTable();
                    int key1 = seedOf(ValueLookup.soundYesKeySeed());
                    Defaults.showConfirm(text, noCommand,
                            new Widget(decodeWithDefaults(table1, 0x1aba32 ^ seedOf(ValueLookup.soundYesOffsetSeed()),
                            0x1aba01 ^ seedOf(FieldReader.soundYesLengthSeed()), 0x1aa264 ^ key1), this, 3001, null));
                    break;
                }
            // Exit confirmation. Yes goes to this screen's 10061 handler, while No uses an outside
            // dismiss listener with id 8882.
            case 1006:
                Defaults.showConfirm(ArrayUtil.exitPrompt(),
                        new Widget(StringPool.yesLabel(), this, 10061, null),
                        new Widget(StringTable.noLabel(), ValueLookup.dismissListener(), 8882, null));
                break;
            // Flips `GameFlags.ready` to the opposite of `Defaults.isFlagSet()`. Turning it on
            // saves 1; turning it off saves 2 and also prints a decoded line to the stream from
            // `Defaults.out()`.
            case 1007:
                {
                    if (!Defaults.isFlagSet()) {
                        enabled = true;
                    }
                    GameFlags.ready = enabled;
                    if (enabled) {
                        short[] table = getCodeTable();
                        int key = seedOf(Defaults.flagOnKeySeed());
                        Accessors.saveSetting(decodeWithFieldReader(table,
                                0x1aa7e4 ^ seedOf(StringPool.flagOnOffsetSeed()),
                                0x1ac1e0 ^ seedOf(Defaults.flagOnLengthSeed()), 0x1aa0d8 ^ key), 1);
                        break;
                    }
                    short[] table = getCodeTable();
                    int key = seedOf(StringTable.flagOffKeySeed());
                    Accessors.saveSetting(decodeWithAccessors(table, 0x1ac141 ^ seedOf(StringPool.flagOffOffsetSeed()),
                            0x1abac3 ^ seedOf(Accessors.flagOffLengthSeed()), 0x1ac73c ^ key), 2);
                    PrintStream stream = Defaults.out();
                    short[] table1 = getCodeTable();
                    int key1 = seedOf(Defaults.flagLogKeySeed());
                    ValueLookup.println(stream,
                            decodeWithStringPool(table1, 0x1ac9cc ^ seedOf(StringTable.flagLogOffsetSeed()),
                            0x1aa7b1 ^ seedOf(ValueLookup.flagLogLengthSeed()), 0x1aa084 ^ key1));
                    break;
                }
            case 1009:
                Accessors.goBack();
                break;
            // Copies the name and secret into `LoginInfo` only when both are non-empty, then
            // switches to the next screen in either case.
            case 2000:
                if (!StringTable.textEquals(ArrayUtil.textOf(getMenuItemA(this)), StringPool.emptyText())
                        && !StringTable.textEquals(ArrayUtil.textOf(getMenuItemB(this)), StringPool.emptyText())) {
                    LoginInfo.firstText = ArrayUtil.textOf(getMenuItemA(this));
                    LoginInfo.secondText = ArrayUtil.textOf(getMenuItemB(this));
                }
                FieldReader.switchTo(Defaults.nextScreen());
                break;
            // Toggles `ready`, which decides in `validate` whether credentials are stored or
            // cleared.
            case 2001:
                if (isReady(this)) {
                    ready = false;
                    break;
                }
                ready = true;
                break;
            // Registration checks in a fixed order, where the first failure shows its message and
            // stops. The order is: empty name, a disallowed character in the name, empty panel B,
            // empty panel C, a name shorter than 5, and B differing from C. For example, a name of
            // "abcd" with B and C both "x" fails at the length check. The `break` statements
            // inside the loop leave only the loop; the outer `break` then leaves the switch.
            case 2002:
                {
                    if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemA(this)), StringPool.emptyText())) {
                        ArrayUtil.showMessage(Defaults.emptyNameMessage());
                        break;
                    }
                    char[] chars = ValueLookup.toChars(ArrayUtil.textOf(getMenuItemA(this)));
                    int index = 0;
                    while (true) {
                        if (index >= chars.length) {
                            if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemB(this)), StringPool.emptyText())) {
                                ArrayUtil.showMessage(FieldReader.emptyPasswordMessage());
                                break;
                            }
                            if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemC(this)), StringPool.emptyText())) {
                                ArrayUtil.showMessage(Accessors.emptyConfirmMessage());
                                break;
                            }
                            StringTable.textEquals(ArrayUtil.textOf(getMenuItemC(this)), StringPool.emptyText());
                            if (Accessors.length(ArrayUtil.textOf(getMenuItemA(this))) < 5) {
                                ArrayUtil.showMessage(FieldReader.shortNameMessage());
                                break;
                            }
                            if (!StringTable.textEquals(ArrayUtil.textOf(getMenuItemB(this)),
                                    ArrayUtil.textOf(getMenuItemC(this)))) {
                                ArrayUtil.showMessage(FieldReader.mismatchMessage());
                                break;
                            }
                            // A non-empty panel D leads to a message box built from register text
                            // 0, a decoded part, the name, another decoded part and register text
                            // 1. Its Yes is id 4000. With D empty, a decoded confirm is shown
                            // instead, and its Yes is id 4001.
                            if (!StringTable.textEquals(ArrayUtil.textOf(getMenuItemD(this)), StringPool.emptyText())) {
                                MessageBox messageBox = Accessors.messageBox();
                                StringBuffer buffer = new StringBuffer(Defaults.valueOf(FieldReader.registerTexts()[0]));
                                short[] table = getCodeTable();
                                int key = seedOf(ArrayUtil.confirmNameKeySeed());
                                StringBuffer buffer1 = Accessors.append(Accessors.append(buffer,
                                        decodeWithStringDecoder(table, 0x1aba10 ^ seedOf(Accessors.confirmNameOffsetSeed()),
                                        0x1aa7dc ^ seedOf(StringTable.confirmNameLengthSeed()), 0x1abfa0 ^ key)),
                                        ArrayUtil.textOf(getMenuItemA(this)));
                                short[] table1 = getCodeTable();
                                int key1 = seedOf(ArrayUtil.confirmTailKeySeed());
                                Accessors.setupMessage(messageBox,
                                        Accessors.toString(Accessors.append(Accessors.append(buffer1,
                                        decodeWithValueLookup(table1, 0x1aafef ^ seedOf(ArrayUtil.confirmTailOffsetSeed()),
                                        0x1ac9c7 ^ seedOf(Accessors.confirmTailLengthSeed()), 0x1abbdb ^ key1)),
                                        FieldReader.registerTexts()[1])),
                                        new Widget(StringPool.yesLabel(), this, 4000, null), null,
                                        new Widget(StringTable.noLabel(), FieldReader.dismissListener(), 8882, null));
                                // The box assigned as the canvas dialog is fetched again from
                                // `Accessors.messageBox()` after set-up, rather than using the
                                // local reference.
                                GameCanvas.dialog = Accessors.messageBox();
                                break;
                            }
                            short[] table = getCodeTable();
                            int key = seedOf(StringPool.skipPromptKeySeed());
                            String text = decodeWithStringDecoder(table, 0xdce3 ^ seedOf(Defaults.soundNoKeySeed()),
                                    0x1aa7df ^ seedOf(FieldReader.skipPromptLengthSeed()), 0x1acb76 ^ key);
                            short[] table1 = getCodeTable();
                            int key1 = seedOf(ValueLookup.skipConfirmKeySeed());
                            Defaults.showConfirm(text,
                                    new Widget(decodeWithAccessors(table1, 0x1ab211 ^ seedOf(ValueLookup.skipConfirmOffsetSeed()),
                                    0x1aab88 ^ seedOf(ArrayUtil.skipConfirmLengthSeed()), 0x1ab303 ^ key1), this, 4001,
                                    null),
                                    new Widget(StringTable.noLabel(), FieldReader.dismissListener(), 8882, null));
                            break;
                        }
                        // Each character of the name must pass `isAllowedChar`; `index` walks the
                        // characters from 0 up to the array length.
                        if (!Defaults.isAllowedChar(chars[index])) {
                            ArrayUtil.showMessage(StringTable.invalidCharMessage());
                            break;
                        }
                        index++;
                    }
                    break;
                }
            // Opens a decoded link through `FieldReader.openLink`.
            case 2003:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(StringPool.helpLinkKeySeed());
                    FieldReader.openLink(decodeWithStringDecoder(table, 0x61d ^ seedOf(ValueLookup.helpLinkOffsetSeed()),
                            0x1ab6bb ^ seedOf(FieldReader.helpLinkLengthSeed()), 0x1ab43b ^ key));
                    break;
                }
            // Opens an input box whose confirm Widget returns id 20041, where the typed text is
            // read back.
            case 2004:
                StringTable.showInput(Defaults.inputBox(), StringPool.inputTitle(),
                        new Widget(StringTable.confirmLabel(), this, 20041, null), 0);
                break;
            // Confirm dialog whose Yes (20052) opens a decoded link and whose No is dismissed
            // outside this screen.
            case 2005:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(StringTable.guestPromptKeySeed());
                    Defaults.showConfirm(decodeWithDefaults(table,
                            0x1ab75d ^ seedOf(StringTable.guestPromptOffsetSeed()),
                            0x1ac9c1 ^ seedOf(Accessors.guestPromptLengthSeed()), 0x1aa6b6 ^ key),
                            new Widget(StringTable.confirmLabel(), this, 20052, null),
                            new Widget(StringTable.noLabel(), FieldReader.dismissListener(), 8882, null));
                    break;
                }
            // Both sound answers persist the choice through `setSoundFlag` before closing the
            // dialog.
            case 3000:
                setSoundFlag(false);
                StringTable.closeDialog();
                break;
            case 3001:
                setSoundFlag(true);
                StringTable.closeDialog();
                break;
            // Both registration outcomes connect with the current panel A text through
            // `openScreen`.
            case 4000:
                openScreenNamed(this, ArrayUtil.textOf(getMenuItemA(this)));
                break;
            case 4001:
                openScreenNamed(this, ArrayUtil.textOf(getMenuItemA(this)));
                break;
            // Leaves connecting mode and focuses panel A. The menu command returns to the Widget
            // saved by the constructor, `enter` or `restart`.
            case 10021:
                connecting = false;
                getMenuItemC(this).selected = false;
                getMenuItemB(this).selected = false;
                getMenuItemA(this).selected = true;
                rightCommand = FieldReader.commandOf(getMenuItemA(this));
                menuCommand = getCurrentTask(this);
                break;
            // Saves 0 under a decoded key, then notifies the menu listener with 8885.
            case 10041:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(ValueLookup.enableKeySeed());
                    Accessors.saveSetting(decodeWithStringDecoder(table,
                            0x1ab39b ^ seedOf(ValueLookup.enableOffsetSeed()),
                            0x1ab351 ^ seedOf(ArrayUtil.enableLengthSeed()), 0x1aca8b ^ key), 0);
                    FieldReader.dispatch(ValueLookup.menuListener(), 8885);
                    break;
                }
            // Counterpart of 10041. It saves 1 under a decoded key and sends the same 8885
            // notification.
            case 10042:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(StringPool.disableKeySeed());
                    Accessors.saveSetting(decodeWithFieldReader(table,
                            0x1abca4 ^ seedOf(StringTable.disableOffsetSeed()),
                            0x1ab2ea ^ seedOf(ValueLookup.disableLengthSeed()), 0x1ac445 ^ key), 1);
                    FieldReader.dispatch(ValueLookup.menuListener(), 8885);
                    break;
                }
            // Persists option on as 1 and sets `GameScreen.optionOn`, matching how `enter` reads a
            // stored 1.
            case 10051:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(ValueLookup.soundOffsetSeed());
                    Accessors.saveSetting(decodeWithStringTable(table,
                            0x1aa970 ^ seedOf(ValueLookup.optionOnOffsetSeed()),
                            0xdc0e ^ seedOf(ArrayUtil.optionOnLengthSeed()), 0x1ac25c ^ key), 1);
                    GameScreen.optionOn = true;
                    break;
                }
            // Persists option off as 2, which `enter` maps back to `optionOn` being false.
            case 10052:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(StringPool.optionOffKeySeed());
                    Accessors.saveSetting(decodeWithFieldReader(table, 0xdd15 ^ seedOf(ArrayUtil.optionOffOffsetSeed()),
                            0x1ac92c ^ seedOf(Accessors.optionOffLengthSeed()), 0x1abaaa ^ key), 2);
                    GameScreen.optionOn = false;
                    break;
                }
            // Closes the dialog, saves -1 under a decoded key, and then asks the MIDlet to end.
            case 10061:
                {
                    StringTable.closeDialog();
                    short[] table = getCodeTable();
                    int key = seedOf(StringPool.exitKeySeed());
                    Accessors.saveSetting(decodeWithFieldReader(table, 0x1ab31c ^ seedOf(Defaults.exitOffsetSeed()),
                            0x1aaeca ^ seedOf(Accessors.exitLengthSeed()), 0x1aa5ad ^ key), -1);
                    destroyMidlet(ArrayUtil.midlet());
                    break;
                }
            // Cases 20001 to 20006 differ only in the index N from 1 to 6. Each copies slot N of
            // the mode, code, type and value tables into `GameMidlet`, saves the value under its
            // own decoded key, and submits through `validate`. The tables must therefore hold at
            // least seven entries.
            case 20001:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[1];
                    GameMidlet.entryCode = StringTable.entryCodes()[1];
                    GameMidlet.entryType = (byte) ValueLookup.entryTypes()[1];
                    int value = StringPool.entryValues()[1];
                    short[] table = getCodeTable();
                    int key = seedOf(Accessors.modeOneKeySeed());
                    Accessors.saveSetting(decodeWithAccessors(table, 0x1abbee ^ seedOf(Accessors.modeOneOffsetSeed()),
                            0x1ab281 ^ seedOf(StringTable.modeOneLengthSeed()), 0x1acd3c ^ key), value);
                    callValidate(this);
                    break;
                }
            case 20002:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[2];
                    GameMidlet.entryCode = StringTable.entryCodes()[2];
                    GameMidlet.entryType = (byte) ValueLookup.entryTypes()[2];
                    int value = StringPool.entryValues()[2];
                    short[] table = getCodeTable();
                    int key = seedOf(Defaults.modeTwoKeySeed());
                    Accessors.saveSetting(decodeWithValueLookup(table, 0x1ab756 ^ seedOf(Accessors.modeTwoOffsetSeed()),
                            0x1aa7d0 ^ seedOf(StringPool.modeTwoLengthSeed()), 0x1ab096 ^ key), value);
                    callValidate(this);
                    break;
                }
            case 20003:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[3];
                    GameMidlet.entryCode = StringTable.entryCodes()[3];
                    GameMidlet.entryType = (byte) ValueLookup.entryTypes()[3];
                    int value = StringPool.entryValues()[3];
                    short[] table = getCodeTable();
                    int key = seedOf(FieldReader.modeThreeKeySeed());
                    Accessors.saveSetting(decodeWithValueLookup(table, 0x1ac3dd ^ seedOf(Defaults.modeThreeOffsetSeed()),
                            0x1aae8e ^ seedOf(StringPool.modeThreeLengthSeed()), 0x1aae8f ^ key), value);
                    callValidate(this);
                    break;
                }
            case 20004:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[4];
                    GameMidlet.entryCode = StringTable.entryCodes()[4];
                    GameMidlet.entryType = (byte) ValueLookup.entryTypes()[4];
                    int value = StringPool.entryValues()[4];
                    short[] table = getCodeTable();
                    int key = seedOf(FieldReader.modeFourKeySeed());
                    Accessors.saveSetting(decodeWithDefaults(table, 0x1ac060 ^ seedOf(Defaults.modeFourOffsetSeed()),
                            0x1aba40 ^ seedOf(FieldReader.modeFourLengthSeed()), 0x1aaecf ^ key), value);
                    callValidate(this);
                    break;
                }
            case 20005:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[5];
                    GameMidlet.entryCode = StringTable.entryCodes()[5];
                    GameMidlet.entryType = (byte) ValueLookup.entryTypes()[5];
                    int value = StringPool.entryValues()[5];
                    short[] table = getCodeTable();
                    int key = seedOf(ValueLookup.modeFiveKeySeed());
                    Accessors.saveSetting(decodeWithStringDecoder(table, 0xddb0 ^ seedOf(ValueLookup.modeFiveOffsetSeed()),
                            0x1aa74c ^ seedOf(Defaults.modeFiveLengthSeed()), 0x1ab197 ^ key), value);
                    callValidate(this);
                    break;
                }
            case 20006:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[6];
                    GameMidlet.entryCode = StringTable.entryCodes()[6];
                    GameMidlet.entryType = (byte) ValueLookup.entryTypes()[6];
                    int value = StringPool.entryValues()[6];
                    short[] table = getCodeTable();
                    int key = seedOf(Defaults.modeSixKeySeed());
                    Accessors.saveSetting(decodeWithStringDecoder(table,
                            0x1ab85c ^ seedOf(StringPool.modeSixOffsetSeed()),
                            0x1ac62b ^ seedOf(ArrayUtil.modeSixLengthSeed()), 0x1ac441 ^ key), value);
                    callValidate(this);
                    break;
                }
            // Stores the trimmed text from the input box's field in `label` and closes the dialog.
            // An empty name shows the empty-name message; otherwise a join question follows, with
            // ids 200421 for yes and 200422 for no.
            case 20041:
                this.label = StringPool.trimmed(ArrayUtil.textOf(Accessors.fieldOf(Defaults.inputBox())));
                StringTable.closeDialog();
                if (StringTable.textEquals(getLabel(this), StringPool.emptyText())) {
                    ArrayUtil.showMessage(Defaults.emptyNameMessage());
                    break;
                }
                Defaults.showConfirm(Defaults.joinPrompt(),
                        new Widget(ValueLookup.joinLabel(), this, 200421, null),
                        new Widget(StringTable.noLabel(), this, 200422, null));
                break;
            // Switches to the guest screen. This is the id of the menu command that `restart`
            // installs.
            case 20051:
                Accessors.switchScreen(ValueLookup.guestScreen());
                break;
            case 20052:
                {
                    short[] table = getCodeTable();
                    int key = seedOf(Defaults.primaryNameLengthSeed());
                    FieldReader.openLink(decodeWithAccessors(table, 0x1ab283 ^ seedOf(FieldReader.guestLinkOffsetSeed()),
                            0x1ab6fc ^ seedOf(FieldReader.guestLinkLengthSeed()), 0x1abb7d ^ key));
                    break;
                }
            // Like 20006, but the entry code is fixed at 14444 and the entry type is left as it
            // was.
            case 200041:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[6];
                    GameMidlet.entryCode = 14444;
                    int value = StringPool.entryValues()[6];
                    short[] table = getCodeTable();
                    int key = seedOf(ArrayUtil.cmdKeySeed());
                    Accessors.saveSetting(decodeWithValueLookup(table, 0x1ac835 ^ seedOf(Defaults.customModeOffsetSeed()),
                            0x1ab62b ^ seedOf(ValueLookup.modeFiveKeySeed()), 0x1acb7c ^ key), value);
                    callValidate(this);
                    break;
                }
            // Same as 200041 except for the decoded key under which the value is saved.
            case 200042:
                {
                    Accessors.canvas().paused = false;
                    GameMidlet.entryMode = ValueLookup.modeTable()[6];
                    GameMidlet.entryCode = 14444;
                    int value = StringPool.entryValues()[6];
                    short[] table = getCodeTable();
                    int key = seedOf(Defaults.modeThreeOffsetSeed());
                    Accessors.saveSetting(decodeWithAccessors(table, 0x1abfaf ^ seedOf(Accessors.customModeAltOffsetSeed()),
                            0x1ab62a ^ seedOf(Accessors.customModeAltLengthSeed()), 0x1ac7ae ^ key), value);
                    callValidate(this);
                    break;
                }
            // Joins with the name typed in case 20041, after the same loading, cache-clearing and
            // screen-switching sequence that `openScreen` uses.
            case 200421:
                {
                    StringTable.closeDialog();
                    String name = getLabel(this);
                    GameMidlet.entryMode = ValueLookup.modeTable()[6];
                    StringTable.showScreen(StringPool.loadingScreen());
                    FieldReader.clearCache();
                    StringTable.showScreen(FieldReader.joinScreen());
                    Defaults.join(StringTable.client(), name);
                    break;
                }
            // Reports the decline by formatting the declined text with the typed name.
            case 200422:
                ArrayUtil.showMessage(StringPool.format(Accessors.declinedText(), getLabel(this)));
                break;
            default:
                break;
        }
    }

    /**
     * Draws back to front: a fill with colour 0, the background, the frame, the logo, the panels,
     * the placeholder labels or hint lines, the version text, and finally the superclass's drawing
     * on top.
     */
    @Override
    public final void paint(Painter g) {
        Accessors.setColor(g, 0);
        StringTable.fillRect(g, 0, 0, StringPool.screenWidth(), StringPool.screenHeight());
        StringTable.drawBackground(g);
        // The logo sits 45 pixels above panel A, or 40 above on screens 220 high or less. With A
        // at y = 60 that is y = 15 or 20, and the image is drawn 2 pixels higher at anchor 3.
        int top = StringTable.yOf(getMenuItemA(this)) - 45;
        int logoY = top;
        if (StringPool.screenHeight() <= 220) {
            logoY = top + 5;
        }
        // With no dialog active, the menu is drawn. The frame starts 15 above panel A and is 170
        // wide, with a height of 150 when connecting (room for C and D) or 90 otherwise.
        if (ArrayUtil.activeDialog() == null) {
            if (isConnecting(this)) {
                Defaults.drawFrame(FieldReader.centerX() - 85,
                        StringTable.yOf(getMenuItemA(this)) - 15, 170, 150, g);
            } else {
                Defaults.drawFrame(FieldReader.centerX() - 85,
                        StringTable.yOf(getMenuItemA(this)) - 15, 170, 90, g);
            }
            if (StringPool.screenHeight() > 160 && ValueLookup.logoImage() != null) {
                drawImage(g, ValueLookup.logoImage(), FieldReader.centerX(), logoY - 2, 3);
            }
            Defaults.drawPanel(getMenuItemA(this), g);
            Defaults.drawPanel(getMenuItemB(this), g);
            if (isConnecting(this)) {
                Defaults.drawPanel(getMenuItemC(this), g);
                Defaults.drawPanel(getMenuItemD(this), g);
            }
            // The clip is reset to the full screen so that labels outside the panel bounds stay
            // visible.
            Defaults.setClip(g, 0, 0, StringPool.screenWidth(), StringPool.screenHeight());
            // Wider screens draw each placeholder 5 pixels inside its empty panel, using the
            // highlight font while that panel is being edited. Screens 200 wide or less draw
            // shorter labels 35 pixels to the left of the panels instead.
            if (StringPool.screenWidth() > 200) {
                if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemA(this)), StringPool.emptyText())) {
                    if (!StringPool.isEditing(getMenuItemA(this))) {
                        ValueLookup.drawText(StringTable.normalFont(), g,
                                StringTable.labelA(), Defaults.xOf(getMenuItemA(this)) + 5,
                                StringTable.yOf(getMenuItemA(this)) + 7, 0);
                    } else {
                        ValueLookup.drawText(FieldReader.highlightFont(), g,
                                StringTable.labelA(), Defaults.xOf(getMenuItemA(this)) + 5,
                                StringTable.yOf(getMenuItemA(this)) + 7, 0);
                    }
                }
                if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemB(this)), StringPool.emptyText())) {
                    if (!StringPool.isEditing(getMenuItemB(this))) {
                        ValueLookup.drawText(StringTable.normalFont(), g,
                                Defaults.labelB(), Defaults.xOf(getMenuItemB(this)) + 5,
                                StringTable.yOf(getMenuItemB(this)) + 7, 0);
                    } else {
                        ValueLookup.drawText(FieldReader.highlightFont(), g, Defaults.labelB(),
                                Defaults.xOf(getMenuItemB(this)) + 5,
                                StringTable.yOf(getMenuItemB(this)) + 7, 0);
                    }
                }
                // Panel C's placeholder is split into two labels, at x + 5 and x + 50. Panel D's
                // text is decoded, with a different string used while D is being edited.
                if (isConnecting(this)) {
                    if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemC(this)), StringPool.emptyText())) {
                        if (!StringPool.isEditing(getMenuItemC(this))) {
                            ValueLookup.drawText(StringTable.normalFont(), g,
                                    Accessors.repeatLabel(), Defaults.xOf(getMenuItemC(this)) + 5,
                                    StringTable.yOf(getMenuItemC(this)) + 7, 0);
                            ValueLookup.drawText(StringTable.normalFont(), g,
                                    Defaults.labelB(), Defaults.xOf(getMenuItemC(this)) + 50,
                                    StringTable.yOf(getMenuItemC(this)) + 7, 0);
                        } else {
                            ValueLookup.drawText(FieldReader.highlightFont(), g,
                                    Accessors.repeatLabel(), Defaults.xOf(getMenuItemC(this)) + 5,
                                    StringTable.yOf(getMenuItemC(this)) + 7, 0);
                            ValueLookup.drawText(FieldReader.highlightFont(), g,
                                    Defaults.labelB(), Defaults.xOf(getMenuItemC(this)) + 50,
                                    StringTable.yOf(getMenuItemC(this)) + 7, 0);
                        }
                    }
                    if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemD(this)), StringPool.emptyText())) {
                        if (!StringPool.isEditing(getMenuItemD(this))) {
                            FontHolder font = StringTable.normalFont();
                            short[] table = getCodeTable();
                            int key = seedOf(ArrayUtil.hintKeySeed());
                            ValueLookup.drawText(font, g,
                                    decodeWithValueLookup(table, 0x1acb89 ^ seedOf(Defaults.hintOffsetSeed()),
                                    0x1aba97 ^ seedOf(FieldReader.hintLengthSeed()), 0x1aba0d ^ key),
                                    Defaults.xOf(getMenuItemD(this)) + 5,
                                    StringTable.yOf(getMenuItemD(this)) + 5, 0);
                        } else {
                            FontHolder font = FieldReader.highlightFont();
                            short[] table = getCodeTable();
                            int key = seedOf(StringTable.hintFocusKeySeed());
                            ValueLookup.drawText(font, g,
                                    decodeWithValueLookup(table, 0x1abc04 ^ seedOf(FieldReader.hintFocusOffsetSeed()),
                                    0x1aaf33 ^ seedOf(FieldReader.hintFocusLengthSeed()), 0x1ac1ea ^ key),
                                    Defaults.xOf(getMenuItemD(this)) + 5,
                                    StringTable.yOf(getMenuItemD(this)) + 5, 0);
                        }
                    }
                }
            } else {
                if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemA(this)), StringPool.emptyText())) {
                    ValueLookup.drawText(StringTable.normalFont(), g, Defaults.shortLabelA(),
                            Defaults.xOf(getMenuItemA(this)) - 35,
                            StringTable.yOf(getMenuItemA(this)) + 7, 0);
                }
                if (StringTable.textEquals(ArrayUtil.textOf(getMenuItemB(this)), StringPool.emptyText())) {
                    ValueLookup.drawText(StringTable.normalFont(), g, ValueLookup.shortLabelB(),
                            Defaults.xOf(getMenuItemB(this)) - 35,
                            StringTable.yOf(getMenuItemB(this)) + 7, 0);
                }
                // On narrow screens in connecting mode, C's two labels and D's label are drawn
                // whether or not those panels are empty.
                if (isConnecting(this)) {
                    ValueLookup.drawText(StringTable.normalFont(), g, StringPool.shortLabelC(),
                            Defaults.xOf(getMenuItemC(this)) - 35,
                            StringTable.yOf(getMenuItemC(this)) - 1, 0);
                    ValueLookup.drawText(StringTable.normalFont(), g, ValueLookup.shortLabelB(),
                            Defaults.xOf(getMenuItemC(this)) - 35,
                            StringTable.yOf(getMenuItemC(this)) + 13, 0);
                    FontHolder font = StringTable.normalFont();
                    short[] table = getCodeTable();
                    int key = seedOf(StringPool.shortHintKeySeed());
                    ValueLookup.drawText(font, g,
                            decodeWithValueLookup(table, 0x1ac79c ^ seedOf(ArrayUtil.shortHintOffsetSeed()),
                            0x1aaad0 ^ seedOf(ArrayUtil.shortHintLengthSeed()), 0x1aae1c ^ key),
                            Defaults.xOf(getMenuItemD(this)) - 35,
                            StringTable.yOf(getMenuItemD(this)) + 5, 0);
                }
            }
        } else if (getLines(this) != null) {
            for (int line = 0; line < getLines(this).length; line++) {
                Defaults.drawOutlinedText(Accessors.smallFont(), g, getLines(this)[line],
                        StringPool.screenWidth() / 2,
                        line * 10 + (StringTable.yOf(getMenuItemA(this)) - 15), 2,
                        FieldReader.highlightFont());
            }
        }
        short[] table = getCodeTable();
        int key = seedOf(StringPool.versionKeySeed());
        // Draws a decoded default version string at the top right, anchor 1. It is replaced by
        // `Defaults.versionText()` when `Accessors.hasVersionText()` is true.
        String version = decodeWithAccessors(table, 0x1ab47f ^ seedOf(Accessors.rememberOffsetSeed()),
                0x1ab2c1 ^ seedOf(ArrayUtil.versionLengthSeed()), 0xd5bc ^ key);
        if (Accessors.hasVersionText()) {
            version = StringTable.asText(Defaults.versionText());
        }
        ValueLookup.drawText(FieldReader.highlightFont(), g, version, StringPool.screenWidth() - 5, 5, 1);
        super.paint(g);
    }

    /**
     * Re-enters in connecting mode. It does the same reset as `enter`, without the stored-setting
     * checks, and installs a menu command with id 20051, which `handleEvent` routes to the guest
     * screen.
     */
    public final void restart() {
        connecting = true;
        scrollY = -50;
        GameScreen.viewHeight = StringPool.screenHeight();
        // Device type 2 skips the `randomValue` call; every other type calls it before resetting
        // input.
        if (StringPool.deviceType() == 2) {
            Accessors.resetInput();
        } else {
            StringPool.randomValue();
            Accessors.resetInput();
        }
        // Calls the superclass `enter` directly, so this class's own `enter` override, with its
        // stored settings, does not run.
        super.enter();
        if (ValueLookup.pendingRequest() != null) {
            GameScreen.pendingRequest = null;
        }
        if (Accessors.canvas() != null) {
            // A fresh `SoundManager` is created only when a canvas exists, and sound is switched
            // off afterwards in every case.
            GameCanvas.soundManager = new SoundManager();
        }
        GameCanvas.soundOn = false;
        short[] table = getCodeTable();
        int key = seedOf(StringTable.restartCmdKeySeed());
        Widget command = new Widget(decodeWithDefaults(table, 0x1ac785 ^ seedOf(ValueLookup.primaryPassOffsetSeed()),
                0x1aae82 ^ seedOf(StringPool.restartCmdLengthSeed()), 0x1ab51f ^ key), this, 20051, null);
        currentTask = command;
        menuCommand = command;
    }

    /**
     * Handles focus movement before the superclass clears pending input. Up and down keys cycle
     * focus through four states, the selection flags follow the state, and a pointer press selects
     * the panel it lands on.
     */
    @Override
    public final void resetPendingFlags() {
        boolean toggled = false;
        // Key 2 moves focus up and key 8 moves it down, wrapping within 0 to 3. For example,
        // moving up from 0 gives -1, which becomes 3, and moving down from 3 gives 4, which
        // becomes 0. Key 2 is checked first if both are set.
        if (Defaults.keyStates()[2]) {
            state = getState(this) - 1;
            if (getState(this) < 0) {
                state = 3;
            }
        } else if (Defaults.keyStates()[8]) {
            state = getState(this) + 1;
            if (getState(this) > 3) {
                state = 0;
            }
        }
        // Selection flags and the right soft key are refreshed only on a key move. Outside
        // connecting mode, states 2 and 3 deselect A and B and leave nothing selected.
        if (Defaults.keyStates()[2] || Defaults.keyStates()[8]) {
            ValueLookup.clearKeys();
            if (getState(this) == 1) {
                getMenuItemA(this).selected = false;
                getMenuItemB(this).selected = true;
                getMenuItemC(this).selected = false;
                getMenuItemD(this).selected = false;
                rightCommand = FieldReader.commandOf(getMenuItemB(this));
            } else if (getState(this) == 0) {
                getMenuItemA(this).selected = true;
                getMenuItemB(this).selected = false;
                getMenuItemC(this).selected = false;
                getMenuItemD(this).selected = false;
                rightCommand = FieldReader.commandOf(getMenuItemA(this));
            } else {
                getMenuItemA(this).selected = false;
                getMenuItemB(this).selected = false;
                if (isConnecting(this)) {
                    if (getState(this) == 2) {
                        getMenuItemC(this).selected = true;
                        getMenuItemD(this).selected = false;
                        rightCommand = FieldReader.commandOf(getMenuItemC(this));
                    } else if (getState(this) == 3) {
                        getMenuItemD(this).selected = true;
                        getMenuItemC(this).selected = false;
                        rightCommand = FieldReader.commandOf(getMenuItemD(this));
                    }
                }
            }
        }
        // A press inside panel A or B sets state 0 or 1. While connecting, C or D sets 2 or 3.
        // Otherwise an 80-by-20 area, starting 20 pixels left of panel A and 40 below the centre,
        // flips `ready` and sets state 2.
        if (ValueLookup.pointerPressed()) {
            if (StringPool.pointerIn(Defaults.xOf(getMenuItemA(this)),
                    StringTable.yOf(getMenuItemA(this)), ValueLookup.widthOf(getMenuItemA(this)),
                    Accessors.heightOf(getMenuItemA(this)))) {
                state = 0;
            } else if (StringPool.pointerIn(Defaults.xOf(getMenuItemB(this)),
                    StringTable.yOf(getMenuItemB(this)), ValueLookup.widthOf(getMenuItemB(this)),
                    Accessors.heightOf(getMenuItemB(this)))) {
                state = 1;
            } else {
                if (isConnecting(this)) {
                    if (StringPool.pointerIn(Defaults.xOf(getMenuItemC(this)),
                            StringTable.yOf(getMenuItemC(this)),
                            ValueLookup.widthOf(getMenuItemC(this)), Accessors.heightOf(getMenuItemC(this)))) {
                        state = 2;
                    } else if (StringPool.pointerIn(Defaults.xOf(getMenuItemD(this)),
                            StringTable.yOf(getMenuItemD(this)), ValueLookup.widthOf(getMenuItemD(this)),
                            Accessors.heightOf(getMenuItemD(this)))) {
                        state = 3;
                    }
                } else if (StringPool.pointerIn(Defaults.xOf(getMenuItemA(this)) - 20,
                        StringPool.centerY() + 40, 80, 20)) {
                    // `toggled` starts false, so this assigns the inverse of `ready`.
                    if (!isReady(this)) {
                        toggled = true;
                    }
                    ready = toggled;
                    state = 2;
                }
            }
        }
        // The key states are cleared again after the superclass call, so the same press is not
        // seen twice.
        super.resetPendingFlags();
        ValueLookup.clearKeys();
    }

    /**
     * Prepares the screen each time it is shown. It writes a default record when one is missing,
     * resets the scroll and connecting flag, applies the stored option and flag settings, and
     * installs the command with id 2005.
     */
    @Override
    public final void enter() {
        short[] table = getCodeTable();
        int key = seedOf(FieldReader.installKeySeed());
        // The default value is written only when no record exists under the decoded name.
        if (StringPool.readRecord(decodeWithStringTable(table, 0x1aa502 ^ seedOf(Defaults.modeFiveLengthSeed()),
                0x1aab44 ^ seedOf(StringTable.installLengthSeed()), 0xdbf4 ^ key)) == null) {
            short[] table1 = getCodeTable();
            int key1 = seedOf(Accessors.modeTwoOffsetSeed());
            ArrayUtil.saveText(decodeWithValueLookup(table1, 0x1ab027 ^ seedOf(Accessors.defaultRecordOffsetSeed()),
                    0x1ababa ^ seedOf(Accessors.defaultRecordLengthSeed()), 0x1ab219 ^ key1),
                    FieldReader.defaultRecordValue());
        }
        scrollY = -50;
        connecting = false;
        GameScreen.viewHeight = StringPool.screenHeight();
        if (StringPool.deviceType() == 2) {
            Accessors.resetInput();
        } else {
            StringPool.randomValue();
            Accessors.resetInput();
        }
        super.enter();
        if (ValueLookup.pendingRequest() != null) {
            GameScreen.pendingRequest = null;
        }
        if (Accessors.canvas() != null) {
            GameCanvas.soundManager = new SoundManager();
        }
        GameCanvas.soundOn = false;
        short[] table1 = getCodeTable();
        int key1 = seedOf(Defaults.optionLoadKeySeed());
        // A stored value of 0 or less saves 1 and turns the option on, 1 turns it on, and 2 turns
        // it off. Any other value leaves `GameScreen.optionOn` unchanged.
        int option = StringPool.loadSetting(decodeWithAccessors(table1, 0x1acbd7 ^ seedOf(ValueLookup.optionLoadOffsetSeed()),
                0x1ab240 ^ seedOf(ArrayUtil.optionLoadLengthSeed()), 0x1ac40e ^ key1));
        if (option <= 0) {
            short[] table2 = getCodeTable();
            int key2 = seedOf(StringTable.optionDefaultKeySeed());
            Accessors.saveSetting(decodeWithAccessors(table2, 0xde3f ^ seedOf(ArrayUtil.optionOffOffsetSeed()),
                    0x1ac582 ^ seedOf(FieldReader.optionDefaultLengthSeed()), 0x1ab821 ^ key2), 1);
            GameScreen.optionOn = true;
        } else if (option == 1) {
            GameScreen.optionOn = true;
        } else if (option == 2) {
            GameScreen.optionOn = false;
        }
        short[] table2 = getCodeTable();
        int key2 = seedOf(Defaults.flagLoadKeySeed());
        // Only a negative stored value triggers the save of 1. A 0, like any value other than 1 or
        // 2, leaves `GameFlags.ready` unchanged.
        int flag = StringPool.loadSetting(decodeWithStringTable(table2, 0x1acb2f ^ seedOf(ArrayUtil.flagLoadOffsetSeed()),
                0x1aaea0 ^ seedOf(ValueLookup.flagLoadLengthSeed()), 0x1aa0e9 ^ key2));
        if (flag < 0) {
            short[] table3 = getCodeTable();
            int key3 = seedOf(ArrayUtil.skipConfirmLengthSeed());
            Accessors.saveSetting(decodeWithStringPool(table3, 0x1ac068 ^ seedOf(ArrayUtil.flagDefaultOffsetSeed()),
                    0x1aa738 ^ seedOf(StringPool.flagDefaultLengthSeed()), 0x1aac92 ^ key3), 1);
            GameFlags.ready = true;
        } else if (flag == 1) {
            GameFlags.ready = true;
        } else if (flag == 2) {
            GameFlags.ready = false;
        }
        short[] table3 = getCodeTable();
        int key3 = seedOf(StringTable.startCmdKeySeed());
        Widget command = new Widget(decodeWithStringDecoder(table3, 0x1ac734 ^ seedOf(StringPool.startCmdOffsetSeed()),
                0xdc37 ^ seedOf(ArrayUtil.startCmdLengthSeed()), 0x1aae8f ^ key3), this, 2005, null);
        currentTask = command;
        menuCommand = command;
    }

    /**
     * Resets every static to its default, including the encoded table and logo. `cinitclone` must
     * run again before `getCodeTable` can return the table.
     */
    public static void clears() {
        mode = 0;
        logo = null;
        soundOn = false;
        instance = null;
        codeTable = null;
    }
}
