/*
 * Runs a login and registration form on a game canvas, with four text panels stacked vertically,
 * soft-key commands and a rotating tip text. The constructor builds the panels and commands, and
 * onShow or showRegistration prepare the screen for plain login (over false) or registration (over
 * true). Each frame, onEnter eases the layout and rotates tips, processKeyEvents moves the focus
 * index mode between panels, and paint draws them. Command ids reach onCommand, which validates
 * input, stores settings, picks a server and starts login, quick login or registration through the
 * shared connection. Static state, the decode table and the background image are shared, and
 * clears() resets them.
 */
package game6;

import game.main6.GameMidlet;
import game.main6.MainGameCanvas;
import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Static accessors taking Object cast it to GameScreen3, so any other argument throws
 * ClassCastException; each returns the field only when its guard() check passes, else a default.
 */
public final class GameScreen3 extends GameCanvas implements Listener 
{
    /**
     * Set to 1 or 2 by checkLogin when the typed name and password match one of two decoded pairs;
     * reset to 0 by cinitclone and clears.
     */
    public static int state;
    public static Image backgroundImage;
    /**
     * Set true once a login request has been sent from checkLogin.
     */
    public static boolean paused;
    private static GameScreen3 instance;
    /**
     * Encoded character data that every decodeString* helper reads, each call taking a start, a
     * size and a key.
     */
    private static short[] shortTable;
    private Panel itemA;
    private Panel itemB;
    private Panel itemC;
    private Panel itemD;
    /**
     * Index of the panel being edited: 0 is itemA, 1 itemB, 2 itemC, 3 itemD; processKeyEvents
     * wraps it in 0..3.
     */
    private int mode;
    /**
     * Panel width: screen width minus 30, clamped into 135..155 by the constructor.
     */
    private int anchorY;
    /**
     * Eased toward baseX in onEnter; reset to -50 whenever the screen is shown.
     */
    private int offsetY;
    private int baseX;
    /**
     * When true a successful login send also stores name and password; command 2001 and a tap on
     * the toggle area flip it.
     */
    private boolean ready = false;
    /**
     * True while the registration form is shown, which adds panels itemC and itemD to update,
     * input, drawing and focus.
     */
    private boolean over = false;
    private Button commandA;
    private Button commandB;
    private Button commandC;
    /**
     * Left soft key command saved so command 10021 can restore it after leaving registration.
     */
    private Button currentCommand;
    /**
     * Running y position used to stack the panels 35 pixels apart.
     */
    private int spacing;
    /**
     * Current tip wrapped to the screen width minus 40, drawn by paint while an alert is up.
     */
    private String[] lines;
    /**
     * Tip index; -1 until checkLogin picks one, and onEnter only rotates tips once it is 0 or
     * more.
     */
    private int index = -1;
    /**
     * Step that posY moves by each onEnter call.
     */
    private int selection = 2;
    private int posY = 0;
    /**
     * posX, posY and dirY form a bouncing counter that onEnter advances.
     */
    private int posX = -40;
    private int dirY = 1;
    private String title = MainAccess.emptyString();

    static
    {
        // Registers the class with Static before cinitclone fills the table, so decoding in
        // cinitclone already has data.
        Static.regClass(139);
        cinitclone();
    }

    /**
     * Fills the decode table, resets state and loads the background image from a decoded path;
     * clears() nulls both, so this must be called again before any decode after a clear.
     */
    public static void cinitclone()
    {
        shortTable = new short[]{2097, 2154, 2154, 2096, 2158, 2160, 2169, 2254, 2278, 2282, 2274, 2279, 2212, 2264, 5722,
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
        // Each decode below gets its start, size and key as a constant XOR decodeInt(seed);
        // decodeInt yields 0 when its guard fails, leaving the plain constant.
        state = 0;
        // The path is decoded from the table just filled, so the array assignment must come first.
        backgroundImage = loadImage(decodeStringA(getShortTable(), 0x1abd8c ^ decodeInt(ValueLookup.backgroundStartSeed()), 0x1ac961 ^ decodeInt(ValueLookup.backgroundSizeSeed()), 0x1ab5d8 ^ decodeInt(MainAccess.backgroundKeySeed())));
    }

    /**
     * Builds the four panels, fills saved credentials, and creates the command buttons and
     * soft-key layout.
     */
    public GameScreen3()
    {
        instance = this;
        this.over = false;
        // currentTime % 9 gives 0..8; 5 is remapped to 4, and because of the short-circuit
        // updateState() is only called when the value is not 5.
        GameData.stateM = (byte) (Strings.currentTime() % 9L);
        if (GameData.stateM == 5 || MainAccess.updateState() == 6)
        {
            GameData.stateM = 4;
        }
        Strings.setActive(true);
        GameScreen2.iconX2 = 100;
        // Taller screens put the eased target 80 above the vertical centre, others 65.
        if (MainAccess.screenHeight() > 200)
        {
            baseX = MainAccess.centerY() - 80;
        }
        else
        {
            baseX = MainAccess.centerY() - 65;
        }
        // Starts off target so onEnter can ease it in.
        this.offsetY = -50;
        // Example: width 240 gives 210, clamped to 155; width 176 gives 146, kept; width 128 gives
        // 98, raised to 135.
        anchorY = MainAccess.screenWidth() - 30;
        if (getAnchorY(this) < 135)
        {
            anchorY = 135;
        }
        if (getAnchorY(this) > 155)
        {
            anchorY = 155;
        }
        // Example: centerY 160 and font height 14 give 141; on screens 160 or less high it becomes
        // 20.
        this.spacing = MainAccess.centerY() - ValueLookup.fontHeight() - 5;
        if (MainAccess.screenHeight() <= 160)
        {
            spacing = 20;
        }
        
        this.itemA = new Panel();
        this.itemA.anchor = StringTable.loginLabel();
        // All panels share x at the horizontal centre minus 77.
        this.itemA.x = Controls.centerX() - 20 - 57;
        // itemA sits at spacing; itemB, itemC and itemD follow at +35, +70 and +105, so 141
        // becomes 176, 211 and 246.
        this.itemA.y = getSpacing(this);
        this.itemA.width = getAnchorY(this);
        this.itemA.height = ValueLookup.fontHeight() + 2;
        // Only itemA starts visible, matching mode 0.
        this.itemA.visible = true;
        MainAccess.setInputMode(this.itemA, 3);
        this.itemB = new Panel();
        this.itemB.anchor = ConstantsHolder.passwordLabel();
        this.itemB.x = Controls.centerX() - 20 - 57;
        // each following panel moves the running spacing further down
        this.spacing = getSpacing(this) + 35;
        this.itemB.y = this.spacing;
        this.itemB.width = getAnchorY(this);
        this.itemB.height = ValueLookup.fontHeight() + 2;
        // The password and confirm panels use input mode 2, name and itemD use 3.
        this.itemB.visible = false;
        MainAccess.setInputMode(this.itemB, 2);
        this.itemC = new Panel();
        this.itemC.anchor = ConstantsHolder.confirmLabel();
        this.itemC.x = Controls.centerX() - 20 - 57;
        this.spacing = getSpacing(this) + 35;
        this.itemC.y = this.spacing;
        this.itemC.width = getAnchorY(this);
        this.itemC.height = ValueLookup.fontHeight() + 2;
        this.itemC.visible = false;
        MainAccess.setInputMode(this.itemC, 2);
        this.itemD = new Panel();
        this.itemD.anchor = decodeStringF(GameScreen3.getShortTable(), (0x1ab9e2 ^ decodeInt(ConstantsHolder.itemDStartSeed())), (0x1aa74e ^ decodeInt(ConstantsHolder.itemDSizeSeed())), (0x1ab56c ^ decodeInt(Strings.itemDKeySeed())));
        this.itemD.x = Controls.centerX() - 20 - 57;
        this.spacing = getSpacing(this) + 35;
        this.itemD.y = this.spacing;
        this.itemD.width = getAnchorY(this);
        this.itemD.height = ValueLookup.fontHeight() + 2;
        this.itemD.visible = false;
        MainAccess.setInputMode(this.itemD, 3);
        this.ready = true;
        // A saved login that equals the decoded name clears both panels; any other saved login
        // fills itemA and itemB.
        if (Strings.savedLogin() != null)
        {
            if (Controls.sameText(Strings.savedLogin(), decodeStringB(GameScreen3.getShortTable(), (0x1ac21e ^ decodeInt(ConstantsHolder.savedNameStartSeed())), (0x1ab64e ^ decodeInt(Controls.savedNameSizeSeed())), (0x1ac14b ^ decodeInt(Controls.savedNameKeySeed())))))
            {
                MainAccess.setText(this.itemA, MainAccess.emptyString());
                MainAccess.setText(this.itemB, MainAccess.emptyString());
            }
            else
            {
                MainAccess.setText(this.itemA, Strings.savedLogin());
                MainAccess.setText(this.itemB, MainAccess.savedPassword());
            }
        }
        
        // Focus starts on itemA.
        this.mode = 0;
        // ids 2000, 2001 and 2002 come back through onCommand; the 2004 button is built but not
        // kept.
        this.commandA = new Button(StringTable.okLabel(), this, 2000, null);
        this.commandB = new Button(Controls.toggleOffLabel(), this, 2001, null);
        this.commandC = new Button(StringTable.okLabel(), this, 2002, null);
        new Button(Strings.inputLabel(), this, 2004, null);
        // over was set false above, and isOver returns either over or false, so the 2005 branch is
        // the one taken here.
        if (!isOver(this))
        {
            Button button = new Button(decodeStringA(GameScreen3.getShortTable(), (0x1aaebe ^ decodeInt(Strings.leftCmdStartSeed())), (0x1ab600 ^ decodeInt(StringTable.leftCmdSizeSeed())), (0x1acb4b ^ decodeInt(StringTable2.leftCmdKeySeed()))), this, 2005, null);
            this.currentCommand = button;
            this.softKeyLeft = button;
        }
        else
        {
            Button button = new Button(decodeStringA(GameScreen3.getShortTable(), (0x1abdaf ^ decodeInt(ConstantsHolder.altLeftCmdStartSeed())), (0x1aa745 ^ decodeInt(MainAccess.altLeftCmdSizeSeed())), (0xd037 ^ decodeInt(Controls.altLeftCmdKeySeed()))), this, 20051, null);
            this.currentCommand = button;
            this.softKeyLeft = button;
        }
        // Wide touch screens put commandA in the middle key with no right key; otherwise commandA
        // is on the right and the middle key edits itemA.
        if (StringTable.isTouchMode() && MainAccess.screenWidth() >= 320)
        {
            this.softKeyRight = null;
            this.softKeyMiddle = getCommandA(this);
        }
        else
        {
            this.softKeyRight = getCommandA(this);
            this.softKeyMiddle = Controls.editCommand(this.itemA);
        }
    }

    /**
     * Sends the registration request with the given name, the itemB text and the itemD text over
     * the shared connection.
     */
    private void showMessage(String message)
    {
        // Registration always uses the seventh host entry.
        GameMidlet.host = Strings.hosts()[6];
        // The wait screen is painted once before the registering screen replaces it.
        StringTable.switchTo(MainAccess.waitScreen());
        Controls.repaintNow();
        StringTable.switchTo(StringTable.registeringScreen());
        // The connection is reset before the request is written.
        StringTable.resetConnection(StringTable.connection());
        MainAccess.sendRegister(StringTable.connection(), message, StringTable2.getText(this.itemB), StringTable2.getText(this.itemD));
    }

    /**
     * Stores the flag in MainGameCanvas.vibrationEnabled and persists it as setting 1 for true, 2
     * for false.
     */
    private static void applyMusic(boolean z)
    {
        MainGameCanvas.vibrationEnabled = z;
        ValueLookup.saveSetting(decodeStringC(GameScreen3.getShortTable(), 0x1ac924 ^ decodeInt(Strings.soundStartSeed()), 0x1aab5d ^ decodeInt(ConstantsHolder.soundSizeSeed()), 0x1abe92 ^ decodeInt(StringTable2.soundKeySeed())), z ? 1 : 2);
    }

    public static GameScreen3 getInstance()
    {
        return getInstanceOnly();
    }

    /**
     * Picks a tip, then either moves focus to the password panel or sends a login and stores or
     * clears the remembered credentials.
     */
    private void checkLogin()
    {
        // tickCount modulo the tip count gives a valid index; an empty tips array would divide by
        // zero.
        this.index = StringTable2.tickCount() % MainAccess.tips().length;
        this.lines = StringTable2.wrapText(ValueLookup.smallFont(), MainAccess.tips()[getIndex(this)], MainAccess.screenWidth() - 40);
        // Both inputs are stripped and cleaned before comparison and sending.
        String loginName = StringTable2.cleanText(MainAccess.stripText(StringTable2.getText(this.itemA)));
        String password = StringTable2.cleanText(MainAccess.stripText(StringTable2.getText(this.itemB)));
        if (StringTable.equalsText(loginName, decodeStringD(GameScreen3.getShortTable(), 0xdcb2 ^ decodeInt(Strings.acct1NameStartSeed()), 0x1abdea ^ decodeInt(ConstantsHolder.acct1NameSizeSeed()), 0x1ab1db ^ decodeInt(ConstantsHolder.acct1NameKeySeed()))) && StringTable.equalsText(password, decodeStringD2(GameScreen3.getShortTable(), 0x1ac5f0 ^ decodeInt(Strings.acct1PassStartSeed()), 0x1ab6c7 ^ decodeInt(StringTable2.acct1PassSizeSeed()), 0x1aaca5 ^ decodeInt(ConstantsHolder.acct1PassKeySeed()))))
        {
            state = 1;
        }
        else if (StringTable.equalsText(loginName, decodeStringD(GameScreen3.getShortTable(), 0x1aaad4 ^ decodeInt(StringTable2.acct2NameStartSeed()), 0xdcbe ^ decodeInt(StringTable2.acct2NameSizeSeed()), 0x1ab4a4 ^ decodeInt(StringTable.acct2NameKeySeed()))) && StringTable.equalsText(password, decodeStringD2(GameScreen3.getShortTable(), 0xdc51 ^ decodeInt(StringTable2.acct2PassStartSeed()), 0x1aa7fc ^ decodeInt(Strings.acct2PassSizeSeed()), 0x1aa24b ^ decodeInt(MainAccess.acct2PassKeySeed()))))
        {
            state = 2;
        }
        // Nothing happens for an empty name; an empty password only moves focus to itemB (mode 1).
        if (loginName != null && password != null && !StringTable.equalsText(loginName, MainAccess.emptyString()))
        {
            if (StringTable.equalsText(password, MainAccess.emptyString()))
            {
                this.mode = 1;
                this.itemA.visible = false;
                this.itemB.visible = true;
                this.softKeyMiddle = Controls.editCommand(this.itemB);
            }
            else
            {
                // Switch to the wait screen and repaint before switching to the logging-in screen
                // and sending.
                StringTable.switchTo(MainAccess.waitScreen());
                Controls.repaintNow();
                StringTable.switchTo(StringTable2.loggingInScreen());
                StringTable.sendLogin(StringTable.connection(), loginName, password, decodeStringB(GameScreen3.getShortTable(), 0x1abdf0 ^ decodeInt(StringTable.loginExtraStartSeed()), 0xdc67 ^ decodeInt(StringTable2.acct2PassStartSeed()), 0x1ac7de ^ decodeInt(Strings.acct1PassStartSeed())));
                // Marks that a login request is in flight.
                paused = true;
                // With ready set, setting 1 and the name and password are stored; otherwise
                // setting 2 is stored and both stored texts are blanked.
                if (isReady(this))
                {
                    ValueLookup.saveSetting(decodeStringA(GameScreen3.getShortTable(), 0x1ab659 ^ decodeInt(ValueLookup.rememberStartSeed()), 0x1aa77e ^ decodeInt(StringTable.rememberSizeSeed()), 0x1abee7 ^ decodeInt(ValueLookup.rememberKeySeed())), 1);
                    StringTable2.saveText(decodeStringC(GameScreen3.getShortTable(), 0x1ac157 ^ decodeInt(MainAccess.storeNameStartSeed()), 0x1ab2a7 ^ decodeInt(Strings.storeNameSizeSeed()), 0x1ab1ba ^ decodeInt(StringTable.storeNameKeySeed())), loginName);
                    StringTable2.saveText(decodeStringE(GameScreen3.getShortTable(), 0x1aa6be ^ decodeInt(Controls.storePassStartSeed()), 0x1abdaf ^ decodeInt(MainAccess.storePassSizeSeed()), 0x1ac2cc ^ decodeInt(StringTable.storePassKeySeed())), password);
                }
                else
                {
                    ValueLookup.saveSetting(decodeStringD2(GameScreen3.getShortTable(), 0x1aabd8 ^ decodeInt(ValueLookup.forgetStartSeed()), 0x1aa7f9 ^ decodeInt(MainAccess.forgetSizeSeed()), 0x1ab923 ^ decodeInt(StringTable.forgetKeySeed())), 2);
                    StringTable2.saveText(decodeStringD2(GameScreen3.getShortTable(), 0x1aa708 ^ decodeInt(Strings.clearNameStartSeed()), 0x1ab71f ^ decodeInt(Strings.clearNameSizeSeed()), 0x1aa625 ^ decodeInt(ValueLookup.clearNameKeySeed())), MainAccess.emptyString());
                    StringTable2.saveText(decodeStringC(GameScreen3.getShortTable(), 0x1ac945 ^ decodeInt(ValueLookup.clearPassStartSeed()), 0x1ab262 ^ decodeInt(Strings.clearPassSizeSeed()), 0x1aca80 ^ decodeInt(StringTable.clearPassKeySeed())), MainAccess.emptyString());
                }
                // Focus returns to itemA after a send.
                this.mode = 0;
            }
        }
    }

    /**
     * Returns itemB only when Strings.guard() is positive, else null.
     */
    public static Panel getItemB(Object screen)
    {
        return Strings.guard() > 0 ? ((GameScreen3) screen).itemB : null;
    }

    /**
     * Returns over when StringTable2.guard() is 0 or more, else false, so registration parts are
     * skipped when the guard fails.
     */
    public static boolean isOver(Object screen)
    {
        return StringTable2.guard() >= 0 ? ((GameScreen3) screen).over : false;
    }

    public static int getOffsetY(Object screen)
    {
        return MainAccess.guard() >= 0 ? ((GameScreen3) screen).offsetY : 0;
    }

    public static int getSelection(Object screen)
    {
        return ValueLookup.guard() <= 0 ? ((GameScreen3) screen).selection : 0;
    }

    /**
     * Each decodeString* helper passes the table and three ints to a different decoder and returns
     * null when its guard fails.
     */
    public static String decodeStringE(Object table, int anchor, int x, int y)
    {
        return Strings.guard() >= 0 ? StringDecoder.decode((short[]) table, anchor, x, y) : null;
    }

    public static int getSpacing(Object screen)
    {
        return ConstantsHolder.guard() >= 0 ? ((GameScreen3) screen).spacing : 0;
    }

    /**
     * Draws through ScaledGraphics.drawImage7 only when StringDecoder.guard() is negative;
     * otherwise nothing is drawn.
     */
    public static void drawImage(Object graphics, Object image, int x, int y, int anchor)
    {
        if (StringDecoder.guard() < 0)
        {
            ((ScaledGraphics) graphics).drawImage7((Image) image, x, y, anchor);
        }
    }

    public static String decodeStringD2(Object table, int anchor, int x, int y)
    {
        return MainAccess.guard() > 0 ? StringTable.decode((short[]) table, anchor, x, y) : null;
    }

    public static boolean isReady(Object screen)
    {
        return StringDecoder.guard() < 0 ? ((GameScreen3) screen).ready : false;
    }

    public static String decodeStringD(Object table, int anchor, int x, int y)
    {
        return StringTable2.guard() > 0 ? Controls.decode((short[]) table, anchor, x, y) : null;
    }

    public static String[] getLines(Object screen)
    {
        return ConstantsHolder.guard() > 0 ? ((GameScreen3) screen).lines : null;
    }

    public static Button getCurrentCommand(Object screen)
    {
        return MainAccess.guard() >= 0 ? ((GameScreen3) screen).currentCommand : null;
    }

    /**
     * Hashes a seed with Controls.hashOf when ConstantsHolder.guard() is positive, else returns 0.
     */
    public static int decodeInt(Object key)
    {
        return ConstantsHolder.guard() > 0 ? Controls.hashOf(key) : 0;
    }

    public static String getTitle(Object screen)
    {
        return ConstantsHolder.guard() > 0 ? ((GameScreen3) screen).title : null;
    }

    /**
     * Ends the MIDlet through notifyDestroyed when ValueLookup.guard() is negative.
     */
    public static void exitMidlet(Object midlet)
    {
        if (ValueLookup.guard() < 0)
        {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static Button getCommandA(Object screen)
    {
        return Strings.guard() >= 0 ? ((GameScreen3) screen).commandA : null;
    }

    public static String decodeStringF(Object table, int anchor, int x, int y)
    {
        return ValueLookup.guard() <= 0 ? MainAccess.decode((short[]) table, anchor, x, y) : null;
    }

    /**
     * getInstance delegates here; returns the last constructed screen or null depending on the
     * guard.
     */
    public static GameScreen3 getInstanceOnly()
    {
        return StringDecoder.guard() <= 0 ? instance : null;
    }

    public static String decodeStringB(Object table, int anchor, int x, int y)
    {
        return StringTable2.guard() >= 0 ? ConstantsHolder.decode((short[]) table, anchor, x, y) : null;
    }

    public static String decodeStringA(Object table, int anchor, int x, int y)
    {
        return ConstantsHolder.guard() >= 0 ? Strings.decode((short[]) table, anchor, x, y) : null;
    }

    public static Panel getItemA(Object screen)
    {
        return StringDecoder.guard() < 0 ? ((GameScreen3) screen).itemA : null;
    }

    public static int getDirY(Object screen)
    {
        return Controls.guard() < 0 ? ((GameScreen3) screen).dirY : 0;
    }

    public static int getPosX(Object screen)
    {
        return StringTable2.guard() > 0 ? ((GameScreen3) screen).posX : 0;
    }

    public static int getIndex(Object screen)
    {
        return StringDecoder.guard() < 0 ? ((GameScreen3) screen).index : 0;
    }

    /**
     * Returns null after clears(), so decoders then receive a null table.
     */
    public static short[] getShortTable()
    {
        return Strings.guard() >= 0 ? shortTable : null;
    }

    /**
     * Asks the platform to open the URL; returns false without a request when the guard fails, and
     * ConnectionNotFoundException passes to the caller.
     */
    public static boolean launchUrl(Object midlet, Object url) throws ConnectionNotFoundException
    {
        return ValueLookup.guard() < 0 ? ((MIDlet) midlet).platformRequest((String) url) : false;
    }

    /**
     * Calls applyMusic only when Strings.guard() is 0 or more.
     */
    public static void applyMusicSafe(boolean z)
    {
        if (Strings.guard() >= 0)
        {
            applyMusic(z);
        }
    }

    public static int getAnchorY(Object screen)
    {
        return ConstantsHolder.guard() >= 0 ? ((GameScreen3) screen).anchorY : 0;
    }

    public static Button getCommandC(Object screen)
    {
        return StringTable2.guard() > 0 ? ((GameScreen3) screen).commandC : null;
    }

    public static int getMode(Object screen)
    {
        return ConstantsHolder.guard() > 0 ? ((GameScreen3) screen).mode : 0;
    }

    public static int getPosY(Object screen)
    {
        return Controls.guard() <= 0 ? ((GameScreen3) screen).posY : 0;
    }

    public static Image loadImage(Object path)
    {
        return Controls.guard() < 0 ? MainGameCanvas.loadImage((String) path) : null;
    }

    public static Panel getItemD(Object screen)
    {
        return ConstantsHolder.guard() >= 0 ? ((GameScreen3) screen).itemD : null;
    }

    /**
     * Runs showMessage only when StringDecoder.guard() is negative; commands 4000 and 4001 reach
     * registration through here.
     */
    public static void showMessageSafe(Object screen, Object message)
    {
        if (StringDecoder.guard() < 0)
        {
            ((GameScreen3) screen).showMessage((String) message);
        }
    }

    public static Button getCommandB(Object screen)
    {
        return StringTable2.guard() >= 0 ? ((GameScreen3) screen).commandB : null;
    }

    public static Panel getItemC(Object screen)
    {
        return StringTable2.guard() >= 0 ? ((GameScreen3) screen).itemC : null;
    }

    public static String decodeStringC(Object table, int anchor, int x, int y)
    {
        return ValueLookup.guard() <= 0 ? ValueLookup.decode((short[]) table, anchor, x, y) : null;
    }

    /**
     * Runs checkLogin only when MainAccess.guard() is positive; each server choice command calls
     * this.
     */
    public static void checkLoginIfNeeded(Object screen)
    {
        if (MainAccess.guard() > 0)
        {
            ((GameScreen3) screen).checkLogin();
        }
    }

    public static int getBaseX(Object screen)
    {
        return StringDecoder.guard() < 0 ? ((GameScreen3) screen).baseX : 0;
    }

    @Override
    public final void onHide()
    {
        super.onHide();
    }

    /**
     * Per-frame update: icon counter, panel updates, easing, soft keys, bouncing counter and tip
     * rotation.
     */
    @Override
    public final void onEnter()
    {
        // Counter rises by one per call and wraps to 100 once past 100 plus three screen widths,
        // e.g. past 820 on a 240-wide screen.
        int nextIconX = StringTable2.iconCounter() + 1;
        GameScreen2.iconX2 = nextIconX;
        if (nextIconX > 100 + MainAccess.screenWidth() * 3)
        {
            GameScreen2.iconX2 = 100;
        }
        // itemC and itemD are only updated while the registration form is shown.
        StringTable.updatePanel(this.itemA);
        StringTable.updatePanel(this.itemB);
        if (isOver(this))
        {
            StringTable.updatePanel(this.itemC);
            StringTable.updatePanel(this.itemD);
        }
        // Moves offsetY half the remaining gap each call; from -50 toward 80 it goes 15, 47, 63,
        // 71, 75, 77, 78, 79, and a gap of 1 shifts to 0 so it then stays at 79.
        if (getBaseX(this) != getOffsetY(this))
        {
            offsetY = getOffsetY(this) + (getBaseX(this) - getOffsetY(this) >> 1);
        }
        
        // Touch mode drops the right key and uses the middle key for commandC in registration,
        // commandA otherwise.
        if (StringTable.isTouchMode())
        {
            this.softKeyRight = null;
            if (isOver(this))
            {
                this.softKeyMiddle = getCommandC(this);
            }
            else
            {
                this.softKeyMiddle = getCommandA(this);
            }
        }
        else
        {
            if (isOver(this))
            {
                this.softKeyRight = getCommandC(this);
            }
            else
            {
                // Outside registration mode 2 shows commandB on the right, labelled from ready, so
                // tapping the toggle area (which sets mode 2) shows its state.
                if (getMode(this) == 2)
                {
                    this.softKeyRight = getCommandB(this);
                    if (isReady(this))
                    {
                        ConstantsHolder.softKeyRightOf(this).label = Strings.toggleOnLabel();
                    }
                    else
                    {
                        ConstantsHolder.softKeyRightOf(this).label = Controls.toggleOffLabel();
                    }
                }
                else
                {
                    this.softKeyRight = getCommandA(this);
                }
            }
        }
        // With the fields returned by the getters, the first calls give posX -40 then -38 and posY
        // 2 then 4, posX growing by posY each call; when posX passes 0 the direction flips and
        // posY drops by twice the step.
        if (getPosY(this) >= 0)
        {
            posX = getPosX(this) + getDirY(this) * getPosY(this);
            posY = getPosY(this) + getDirY(this) * getSelection(this);
            if (getPosY(this) <= 0)
            {
                dirY = -getDirY(this);
            }
            if (getPosX(this) > 0)
            {
                dirY = -getDirY(this);
                posY = getPosY(this) - getSelection(this) * 2;
            }
        }
        // Every 100 ticks moves to the next tip, wrapping to 0 after the last, and rewraps its
        // text.
        if (getIndex(this) >= 0 && StringTable2.tickCount() % 100 == 0)
        {
            index = getIndex(this) + 1;
            if (getIndex(this) >= MainAccess.tips().length)
            {
                index = 0;
            }
            lines = StringTable2.wrapText(ValueLookup.smallFont(), MainAccess.tips()[getIndex(this)], MainAccess.screenWidth() - 40);
        }
    }

    /**
     * Sends the key to the first focused panel in the order itemA, itemB, then itemC and itemD
     * only during registration, before the base class handles it.
     */
    @Override
    public final void onKeyCode(int keyCode)
    {
        if (MainAccess.isFocused(this.itemA))
        {
            Strings.handleKey(this.itemA, keyCode);
        }
        else
        {
            if (MainAccess.isFocused(this.itemB))
            {
                Strings.handleKey(this.itemB, keyCode);
            }
            else
            {
                if (isOver(this))
                {
                    if (MainAccess.isFocused(this.itemC))
                    {
                        Strings.handleKey(this.itemC, keyCode);
                    }
                    else
                    {
                        if (MainAccess.isFocused(this.itemD))
                        {
                            Strings.handleKey(this.itemD, keyCode);
                        }
                    }
                }
            }
        }
        super.onKeyCode(keyCode);
    }

    /**
     * Dispatches command ids from buttons, menus and dialogs; 8882 buttons close dialogs through a
     * separate closer and are not handled here.
     */
    @Override
    public final void onCommand(int id, Object obj)
    {
        switch(id) {
            // Enters registration: over set, only itemA shown, middle key edits it and the left
            // key becomes a back command 10021.
            case 1002:
            this.over = true;
            this.itemC.visible = false;
            this.itemD.visible = false;
            this.itemB.visible = false;
            this.itemA.visible = true;
            this.softKeyMiddle = Controls.editCommand(this.itemA);
            this.softKeyLeft = new Button(ConstantsHolder.backLabel(), this, 10021, null);
            break;
            case 1003:
            // A missing connection handler is logged and the screen stays as it is.
            try
            {
                GameMidlet midlet = StringTable2.midlet();
                launchUrl(midlet, decodeStringF(GameScreen3.getShortTable(), (0x1aa7d1 ^ decodeInt(Strings.linkStartSeed())), (0x1ac518 ^ decodeInt(ConstantsHolder.linkSizeSeed())), (0x1aafff ^ decodeInt(StringTable.linkKeySeed()))));
            }
            catch (ConnectionNotFoundException e)
            {
                ValueLookup.logError(e);
            }
            break;
            case 1004:
            {
                // Builds a menu whose first entry, outside touch mode, reflects setting 1 as on
                // (10041) or anything else as off (10042).
                CommandMenu menu = new CommandMenu();
                int setting = MainAccess.readSetting(decodeStringD2(GameScreen3.getShortTable(), (0x1ac9cc ^ decodeInt(MainAccess.menuSettingStartSeed())), (0x1ab2ad ^ decodeInt(MainAccess.menuSettingSizeSeed())), (0x1acd07 ^ decodeInt(StringTable2.menuSettingKeySeed()))));
                if (!StringTable.isTouchMode())
                {
                    if (setting == 1)
                    {
                        ValueLookup.addItem(menu, new Button(ConstantsHolder.optionOnLabel(), this, 10041, null));
                    }
                    else
                    {
                        ValueLookup.addItem(menu, new Button(Controls.optionOffLabel(), this, 10042, null));
                    }
                }
                ValueLookup.addItem(menu, new Button(ValueLookup.exitLabel(), this, 1006, null));
                // The return-to-menu entry is added only while this screen is current.
                if (MainAccess.currentScreen() == this)
                {
                    ValueLookup.addItem(menu, new Button(Controls.menuLabel(), this, 1009, null));
                }
                ConstantsHolder.showMenu(ValueLookup.activeCanvas(), menu);
                break;
            }
            case 1005:
            {
                String question = Strings.soundQuestion();
                // No maps to 3000 and yes to 3001, which store false or true through
                // applyMusicSafe.
                Button noButton = new Button(decodeStringD2(GameScreen3.getShortTable(), (0x1aaf51 ^ decodeInt(StringTable2.choiceNoStartSeed())), (0x1aaf23 ^ decodeInt(ConstantsHolder.choiceNoSizeSeed())), (0xdf11 ^ decodeInt(ConstantsHolder.choiceNoKeySeed()))), this, 3000, null);
                ConstantsHolder.showConfirm(question, noButton,
                        new Button(decodeStringB(GameScreen3.getShortTable(), (0x1aba32 ^ decodeInt(Strings.choiceYesStartSeed())), (0x1aba01 ^ decodeInt(Controls.choiceYesSizeSeed())), (0x1aa264 ^ decodeInt(Strings.choiceYesKeySeed()))), this, 3001, null));
                break;
            }
            case 1006:
            // Yes (10061) stores setting -1 and ends the MIDlet; no closes the dialog.
            ConstantsHolder.showConfirm(StringTable2.exitQuestion(),
                    new Button(MainAccess.yesLabel(), this, 10061, null),
                    new Button(StringTable.noLabel(), Strings.dialogCloser(), 8882, null));
            break;
            case 1007:
            {
                // Sets FlagHolder.enabled to the inverse of ConstantsHolder.flagEnabled();
                // enabling stores 1, disabling stores 2 and prints a decoded line to
                // ConstantsHolder.out().
                boolean enabled = false;
                if (!ConstantsHolder.flagEnabled())
                {
                    enabled = true;
                }
                FlagHolder.enabled = enabled;
                if (enabled)
                {
                    ValueLookup.saveSetting(decodeStringD(GameScreen3.getShortTable(), (0x1aa7e4 ^ decodeInt(MainAccess.flagOnStartSeed())), (0x1ac1e0 ^ decodeInt(ConstantsHolder.flagOnSizeSeed())), (0x1aa0d8 ^ decodeInt(ConstantsHolder.flagOnKeySeed()))), 1);
                    break;
                }
                ValueLookup.saveSetting(decodeStringC(GameScreen3.getShortTable(), (0x1ac141 ^ decodeInt(MainAccess.flagOffStartSeed())), (0x1abac3 ^ decodeInt(ValueLookup.flagOffSizeSeed())), (0x1ac73c ^ decodeInt(StringTable.flagOffKeySeed()))), 2);
                PrintStream stream = ConstantsHolder.out();
                Strings.println(stream, decodeStringF(GameScreen3.getShortTable(), (0x1ac9cc ^ decodeInt(StringTable.flagLogStartSeed())), (0x1aa7b1 ^ decodeInt(Strings.flagLogSizeSeed())), (0x1aa084 ^ decodeInt(ConstantsHolder.flagLogKeySeed()))));
                break;
            }
            case 1009:
            ValueLookup.returnToMenu();
            break;
            case 2000:
            // Both name and password must be non-empty to be copied into MainMenuCanvas; the next
            // screen opens either way.
            if (!StringTable.equalsText(StringTable2.getText(this.itemA), MainAccess.emptyString()) && !StringTable.equalsText(StringTable2.getText(this.itemB), MainAccess.emptyString()))
            {
                MainMenuCanvas.lastError = StringTable2.getText(this.itemA);
                MainMenuCanvas.lastMessage = StringTable2.getText(this.itemB);
            }
            Controls.openScreen(ConstantsHolder.nextScreen());
            break;
            case 2001:
            // Flips ready, which decides whether checkLogin stores or clears credentials.
            if (isReady(this))
            {
                this.ready = false;
            }
            else
            {
                this.ready = true;
            }
            break;
            case 2002:
            {
                // Checks run in order and stop at the first failure: empty name, invalid
                // character, empty password, empty confirm, name shorter than 5, password and
                // confirm differing.
                if (StringTable.equalsText(StringTable2.getText(this.itemA), MainAccess.emptyString()))
                {
                    StringTable2.showAlert(ConstantsHolder.emptyNameMessage());
                    break;
                }
                char[] nameChars = Strings.toChars(StringTable2.getText(this.itemA));
                for (int n = 0; n < nameChars.length; ++n)
                {
                    if (!ConstantsHolder.isValidChar(nameChars[n]))
                    {
                        StringTable2.showAlert(StringTable.invalidCharMessage());
                        // return leaves onCommand, which has the same effect as break since
                        // nothing follows the switch.
                        return;
                    }
                }
                if (StringTable.equalsText(StringTable2.getText(this.itemB), MainAccess.emptyString()))
                {
                    StringTable2.showAlert(Controls.emptyPasswordMessage());
                    break;
                }
                if (StringTable.equalsText(StringTable2.getText(this.itemC), MainAccess.emptyString()))
                {
                    StringTable2.showAlert(ValueLookup.emptyConfirmMessage());
                    break;
                }
                StringTable.equalsText(StringTable2.getText(this.itemC), MainAccess.emptyString());
                if (ValueLookup.textLength(StringTable2.getText(this.itemA)) < 5)
                {
                    StringTable2.showAlert(Controls.nameTooShortMessage());
                    break;
                }
                if (!StringTable.equalsText(StringTable2.getText(this.itemB), StringTable2.getText(this.itemC)))
                {
                    StringTable2.showAlert(Controls.mismatchMessage());
                    break;
                }
                // A non-empty itemD shows a dialog whose text joins confirmParts[0], a decoded
                // prefix, the name, a decoded suffix and confirmParts[1], with yes mapped to 4000.
                if (!StringTable.equalsText(StringTable2.getText(this.itemD), MainAccess.emptyString()))
                {
                    ValueLookup.showDialog( ValueLookup.dialog(), ValueLookup.bufferText(
                            ValueLookup.append(ValueLookup.append(ValueLookup.append(ValueLookup.append(new StringBuffer(ConstantsHolder.valueOf(
                                    Controls.confirmParts()[0])), decodeStringE( 
                                            GameScreen3.getShortTable(), (0x1aba10 ^ GameScreen3.decodeInt(
                                                    ValueLookup.confirmPrefixStartSeed())),
                                    (0x1aa7dc ^ GameScreen3.decodeInt(StringTable.confirmPrefixSizeSeed())), (0x1abfa0
                                            ^ GameScreen3.decodeInt(StringTable2.confirmPrefixKeySeed())))),
                            StringTable2.getText(this.itemA)), decodeStringA( 
                                    GameScreen3.getShortTable(), (0x1aafef ^ GameScreen3.decodeInt(
                                            StringTable2.confirmSuffixStartSeed())),
                                    (0x1ac9c7 ^ GameScreen3.decodeInt(ValueLookup.confirmSuffixSizeSeed())), (0x1abbdb
                                            ^ GameScreen3.decodeInt(StringTable2.confirmSuffixKeySeed())))),
                            Controls.confirmParts()[1])), new Button(MainAccess.yesLabel(), this,
                                    4000, null),
                    null,
                    new Button(StringTable.noLabel(), Controls.dialogCloser(), 8882, null));
                    // The shown dialog is also kept in MainGameCanvas.dialog.
                    MainGameCanvas.dialog = ValueLookup.dialog();
                    break;
                }
                // With itemD empty, a decoded question asks to confirm with yes mapped to 4001.
                ConstantsHolder.showConfirm(GameScreen3.decodeStringE(GameScreen3.getShortTable(), (0xdce3 ^ decodeInt(ConstantsHolder.choiceNoKeySeed())), (0x1aa7df ^ decodeInt(Controls.registerQuestionSizeSeed())), (0x1acb76 ^ decodeInt(MainAccess.registerQuestionKeySeed()))),
                new Button(GameScreen3.decodeStringC(GameScreen3.getShortTable(), (0x1ab211 ^ decodeInt(Strings.registerYesStartSeed())), (0x1aab88 ^ decodeInt(StringTable2.registerYesSizeSeed())), (0x1ab303 ^ decodeInt(Strings.registerYesKeySeed()))),
                this, 4001, null),
                new Button(StringTable.noLabel(), Controls.dialogCloser(), 8882, null));
                break;
            }
            case 2003:
            Controls.openPage(GameScreen3.decodeStringE(GameScreen3.getShortTable(), (0x61d ^ GameScreen3.decodeInt(Strings.pageStartSeed())), (0x1ab6bb ^ GameScreen3.decodeInt(Controls.pageSizeSeed())), (0x1ab43b ^ GameScreen3.decodeInt(MainAccess.pageKeySeed()))));
            break;
            case 2004:
            // The input box answers with 20041, which reads the quick-login name.
            StringTable.showInput(ConstantsHolder.inputBox(), MainAccess.inputTitle(), new Button(StringTable.okLabel(), this, 20041, null), 0);
            break;
            case 2005:
            ConstantsHolder.showConfirm(GameScreen3.decodeStringB(GameScreen3.getShortTable(), (0x1ab75d ^ GameScreen3.decodeInt(StringTable.signupStartSeed())), (0x1ac9c1 ^ GameScreen3.decodeInt(ValueLookup.signupSizeSeed())), (0x1aa6b6 ^ GameScreen3.decodeInt(StringTable.signupKeySeed()))),
            new Button(StringTable.okLabel(), this, 20052, null),
            new Button(StringTable.noLabel(), Controls.dialogCloser(), 8882, null));
            break;
            case 3000:
            applyMusicSafe(false);
            StringTable.closeDialog();
            break;
            case 3001:
            applyMusicSafe(true);
            StringTable.closeDialog();
            break;
            // Both confirmation paths send the registration with the itemA text as the name.
            case 4000:
            showMessageSafe(this, StringTable2.getText(this.itemA));
            break;
            case 4001:
            showMessageSafe(this, StringTable2.getText(this.itemA));
            break;
            // Leaves registration: over cleared, itemA shown and edited, and the saved left
            // command restored.
            case 10021:
            this.over = false;
            this.itemC.visible = false;
            this.itemB.visible = false;
            this.itemA.visible = true;
            this.softKeyMiddle = Controls.editCommand(this.itemA);
            this.softKeyLeft = getCurrentCommand(this);
            break;
            // Store 0 or 1 for the menu option, then send command 8885 to the shared target.
            case 10041:
            ValueLookup.saveSetting(decodeStringE(GameScreen3.getShortTable(), (0x1ab39b ^ GameScreen3.decodeInt(Strings.optionOnStartSeed())), (0x1ab351 ^ GameScreen3.decodeInt(StringTable2.optionOnSizeSeed())), (0x1aca8b ^ GameScreen3.decodeInt(Strings.optionOnKeySeed()))), 0);
            Controls.sendCommand(Strings.commandTarget(), 8885);
            break;
            case 10042:
            ValueLookup.saveSetting(decodeStringD(GameScreen3.getShortTable(), (0x1abca4 ^ GameScreen3.decodeInt(StringTable.optionOffStartSeed())), (0x1ab2ea ^ GameScreen3.decodeInt(Strings.optionOffSizeSeed())), (0x1ac445 ^ GameScreen3.decodeInt(MainAccess.optionOffKeySeed()))), 1);
            Controls.sendCommand(Strings.commandTarget(), 8885);
            break;
            // Stores 1 or 2 and sets GameScreen2.paused to match; onShow reads the same choice
            // back.
            case 10051:
            ValueLookup.saveSetting(decodeStringD2(GameScreen3.getShortTable(), (0x1aa970 ^ GameScreen3.decodeInt(Strings.autoOnStartSeed())), (0xdc0e ^ GameScreen3.decodeInt(StringTable2.autoOnSizeSeed())), (0x1ac25c ^ GameScreen3.decodeInt(Strings.soundStartSeed()))), 1);
            GameScreen2.paused = true;
            break;
            case 10052:
            ValueLookup.saveSetting(decodeStringD(GameScreen3.getShortTable(), 0xdd15 ^ GameScreen3.decodeInt(StringTable2.autoOffStartSeed()), (0x1ac92c ^ GameScreen3.decodeInt(ValueLookup.autoOffSizeSeed())), (0x1abaaa ^ GameScreen3.decodeInt(MainAccess.autoOffKeySeed()))), 2);
            GameScreen2.paused = false;
            break;
            case 10061:
            // The dialog is closed before setting -1 is stored and the MIDlet ends.
            StringTable.closeDialog();
            ValueLookup.saveSetting(decodeStringD(GameScreen3.getShortTable(), (0x1ab31c ^ GameScreen3.decodeInt(ConstantsHolder.exitStartSeed())), (0x1aaeca ^ GameScreen3.decodeInt(ValueLookup.exitSizeSeed())), (0x1aa5ad ^ GameScreen3.decodeInt(MainAccess.exitKeySeed()))), -1);
            GameScreen3.exitMidlet(StringTable2.midlet());
            break;
            // Server choices 20001 to 20006 each take host, port and id from the arrays at their
            // own index, store that slot under a decoded key, then run the login check; the arrays
            // need at least seven entries for 20006.
            case 20001:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[1];
                GameMidlet.port = StringTable.ports()[1];
                GameMidlet.serverIndex = (byte) Strings.serverIds()[1];
                int slot = MainAccess.serverSlots()[1];
                ValueLookup.saveSetting(decodeStringC(GameScreen3.getShortTable(), (0x1abbee ^ GameScreen3.decodeInt(ValueLookup.server1StartSeed())), (0x1ab281 ^ GameScreen3.decodeInt(StringTable.server1SizeSeed())), (0x1acd3c ^ GameScreen3.decodeInt(ValueLookup.server1KeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            case 20002:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[2];
                GameMidlet.port = StringTable.ports()[2];
                GameMidlet.serverIndex = (byte) Strings.serverIds()[2];
                int slot = MainAccess.serverSlots()[2];
                ValueLookup.saveSetting(decodeStringA(GameScreen3.getShortTable(), (0x1ab756 ^ GameScreen3.decodeInt(ValueLookup.server2StartSeed())), (0x1aa7d0 ^ GameScreen3.decodeInt(MainAccess.server2SizeSeed())), (0x1ab096 ^ GameScreen3.decodeInt(ConstantsHolder.server2KeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            case 20003:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[3];
                GameMidlet.port = StringTable.ports()[3];
                GameMidlet.serverIndex = (byte) Strings.serverIds()[3];
                int slot = MainAccess.serverSlots()[3];
                ValueLookup.saveSetting(decodeStringA(GameScreen3.getShortTable(), (0x1ac3dd ^ GameScreen3.decodeInt(ConstantsHolder.server3StartSeed())), (0x1aae8e ^ GameScreen3.decodeInt(MainAccess.server3SizeSeed())), (0x1aae8f ^ GameScreen3.decodeInt(Controls.server3KeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            case 20004:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[4];
                GameMidlet.port = StringTable.ports()[4];
                GameMidlet.serverIndex = (byte) Strings.serverIds()[4];
                int slot = MainAccess.serverSlots()[4];
                ValueLookup.saveSetting(decodeStringB(GameScreen3.getShortTable(), (0x1ac060 ^ GameScreen3.decodeInt(ConstantsHolder.server4StartSeed())), (0x1aba40 ^ GameScreen3.decodeInt(Controls.server4SizeSeed())), (0x1aaecf ^ GameScreen3.decodeInt(Controls.server4KeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            case 20005:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[5];
                GameMidlet.port = StringTable.ports()[5];
                GameMidlet.serverIndex = (byte) Strings.serverIds()[5];
                int slot = MainAccess.serverSlots()[5];
                ValueLookup.saveSetting(decodeStringE(GameScreen3.getShortTable(), (0xddb0 ^ GameScreen3.decodeInt(Strings.server5StartSeed())), (0x1aa74c ^ GameScreen3.decodeInt(ConstantsHolder.server5SizeSeed())), (0x1ab197 ^ GameScreen3.decodeInt(Strings.server5KeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            case 20006:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[6];
                GameMidlet.port = StringTable.ports()[6];
                GameMidlet.serverIndex = (byte) Strings.serverIds()[6];
                int slot = MainAccess.serverSlots()[6];
                ValueLookup.saveSetting(decodeStringE(GameScreen3.getShortTable(), (0x1ab85c ^ GameScreen3.decodeInt(MainAccess.server6StartSeed())), (0x1ac62b ^ GameScreen3.decodeInt(StringTable2.server6SizeSeed())), (0x1ac441 ^ GameScreen3.decodeInt(ConstantsHolder.server6KeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            // The typed name is normalized and kept in title; empty names show an alert, others
            // ask to continue (200421) or decline (200422).
            case 20041:
            this.title = MainAccess.normalize(StringTable2.getText(ValueLookup.inputPanel(ConstantsHolder.inputBox())));
            StringTable.closeDialog();
            if (StringTable.equalsText(getTitle(this), MainAccess.emptyString()))
            {
                StringTable2.showAlert(ConstantsHolder.emptyNameMessage());
            }
            else
            {
                ConstantsHolder.showConfirm( ConstantsHolder.quickLoginQuestion(),
                        new Button(Strings.continueLabel(), this, 200421, null),
                        new Button(StringTable.noLabel(), this, 200422, null));
            }
            break;
            case 20051:
            ValueLookup.showScreen(Strings.settingsScreen());
            break;
            case 20052:
            Controls.openPage(decodeStringC( GameScreen3.getShortTable(), 0x1ab283 ^ GameScreen3.decodeInt(Controls.signupPageStartSeed()),
                    0x1ab6fc ^ GameScreen3.decodeInt(Controls.signupPageSizeSeed()), 0x1abb7d ^ GameScreen3.decodeInt(ConstantsHolder.acct1NameSizeSeed())));
            break;
            // Uses the seventh host with port 14444, keeps serverIndex unchanged, stores the slot
            // and runs the login check.
            case 200041:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[6];
                GameMidlet.port = 14444;
                int slot = MainAccess.serverSlots()[6];
                ValueLookup.saveSetting(GameScreen3.decodeStringA(GameScreen3.getShortTable(), (0x1ac835 ^ GameScreen3.decodeInt(ConstantsHolder.customServerStartSeed())), (0x1ab62b ^ GameScreen3.decodeInt(Strings.server5KeySeed())), (0x1acb7c ^ GameScreen3.decodeInt(StringTable2.leftCmdKeySeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            case 200042:
            {
                ValueLookup.activeCanvas().state = false;
                GameMidlet.host = Strings.hosts()[6];
                GameMidlet.port = 14444;
                int slot = MainAccess.serverSlots()[6];
                ValueLookup.saveSetting(GameScreen3.decodeStringC(GameScreen3.getShortTable(), (0x1abfaf ^ GameScreen3.decodeInt(ValueLookup.customServer2StartSeed())), (0x1ab62a ^ GameScreen3.decodeInt(ValueLookup.customServer2SizeSeed())), (0x1ac7ae ^ GameScreen3.decodeInt(ConstantsHolder.server3StartSeed()))), slot);
                checkLoginIfNeeded(this);
                break;
            }
            // Title is read before the screen switches; the wait screen is repainted, then the
            // quick-login screen shows and the request is sent.
            case 200421:
            {
                StringTable.closeDialog();
                String title = getTitle(this);
                GameMidlet.host = Strings.hosts()[6];
                StringTable.switchTo(MainAccess.waitScreen());
                Controls.repaintNow();
                StringTable.switchTo(Controls.quickLoginScreen());
                ConstantsHolder.sendQuickLogin(StringTable.connection(), title);
                break;
            }
            // Shows an alert with the title inserted into the name format.
            case 200422:
            StringTable2.showAlert(MainAccess.formatMessage(ValueLookup.nameFormat(), getTitle(this)));
            break;
            default:
            break;
        }
    }

    /**
     * Clears to colour 0, draws the background, then either the form or, while an alert exists,
     * the wrapped tip lines, then corner text and the base class layer on top.
     */
    @Override
    public final void paint(ScaledGraphics g)
    {
        ValueLookup.setColor(g, 0);
        StringTable.fillRect(g, 0, 0, MainAccess.screenWidth(), MainAccess.screenHeight());
        StringTable.drawBackground(g);
        // Logo y is 45 above itemA, moved 5 down on screens 220 or less high.
        int y_hide_panel = StringTable.panelY(this.itemA) - 45;
        if (MainAccess.screenHeight() <= 220)
        {
            y_hide_panel += 5;
        }
        if (StringTable2.currentAlert() == null)
        {
            if (isOver(this))
            {
                // Frame is 170 wide and 150 high for four panels in registration, 90 for two.
                ConstantsHolder.drawFrame(Controls.centerX() - 85, StringTable.panelY(this.itemA) - 15, 170, 150, g);
            }
            else
            {
                ConstantsHolder.drawFrame(Controls.centerX() - 85, StringTable.panelY(this.itemA) - 15, 170, 90, g);
            }
            if (MainAccess.screenHeight() > 160)
            {
                if (Strings.logoImage() != null)
                {
                    drawImage(g, Strings.logoImage(), Controls.centerX(), y_hide_panel - 2, 3);
                }
            }
            ConstantsHolder.drawPanel(this.itemA, g);
            ConstantsHolder.drawPanel(this.itemB, g);
            if (isOver(this))
            {
                ConstantsHolder.drawPanel(this.itemC, g);
                ConstantsHolder.drawPanel(this.itemD, g);
            }
            // Clip is reset to the full screen after the panels so the hint texts are not cut.
            ConstantsHolder.setClip(g, 0, 0, MainAccess.screenWidth(), MainAccess.screenHeight());
            // Wider than 200: hint labels sit inside empty panels at +5 and use the hint font
            // unless that panel is focused; narrower screens draw short labels 35 to the left.
            if (MainAccess.screenWidth() > 200)
            {
                if (StringTable.equalsText(StringTable2.getText(this.itemA), MainAccess.emptyString()))
                {
                    if (!MainAccess.isFocused(this.itemA))
                    {
                        Strings.drawText(StringTable.hintFont(), g, StringTable.loginLabel(), ConstantsHolder.panelX(this.itemA) + 5, StringTable.panelY(this.itemA) + 7, 0);
                    }
                    else
                    {
                        Strings.drawText(Controls.textFont(), g, StringTable.loginLabel(), ConstantsHolder.panelX(this.itemA) + 5, StringTable.panelY(this.itemA) + 7, 0);
                    }
                }
                if (StringTable.equalsText(StringTable2.getText(this.itemB), MainAccess.emptyString()))
                {
                    if (!MainAccess.isFocused(this.itemB))
                    {
                        Strings.drawText(StringTable.hintFont(), g, ConstantsHolder.passwordLabel(), ConstantsHolder.panelX(this.itemB) + 5, StringTable.panelY(this.itemB) + 7, 0);
                    }
                    else
                    {
                        Strings.drawText(Controls.textFont(), g, ConstantsHolder.passwordLabel(), ConstantsHolder.panelX(this.itemB) + 5, StringTable.panelY(this.itemB) + 7, 0);
                    }
                }
                if (isOver(this))
                {
                    if (StringTable.equalsText(StringTable2.getText(this.itemC), MainAccess.emptyString()))
                    {
                        if (!MainAccess.isFocused(this.itemC))
                        {
                            Strings.drawText(StringTable.hintFont(), g, ValueLookup.repeatLabel(), ConstantsHolder.panelX(this.itemC) + 5, StringTable.panelY(this.itemC) + 7, 0);
                            Strings.drawText(StringTable.hintFont(), g, ConstantsHolder.passwordLabel(), ConstantsHolder.panelX(this.itemC) + 50, StringTable.panelY(this.itemC) + 7, 0);
                        }
                        else
                        {
                            Strings.drawText(Controls.textFont(), g, ValueLookup.repeatLabel(), ConstantsHolder.panelX(this.itemC) + 5, StringTable.panelY(this.itemC) + 7, 0);
                            Strings.drawText(Controls.textFont(), g, ConstantsHolder.passwordLabel(), ConstantsHolder.panelX(this.itemC) + 50, StringTable.panelY(this.itemC) + 7, 0);
                        }
                    }
                    if (StringTable.equalsText(StringTable2.getText(this.itemD), MainAccess.emptyString()))
                    {
                        if (!MainAccess.isFocused(this.itemD))
                        {
                            Strings.drawText(StringTable.hintFont(), g, decodeStringA(GameScreen3.getShortTable(), (0x1acb89 ^ GameScreen3.decodeInt(ConstantsHolder.hintDStartSeed())), (0x1aba97 ^ GameScreen3.decodeInt(Controls.hintDSizeSeed())), (0x1aba0d ^ GameScreen3.decodeInt(StringTable2.hintDKeySeed()))), ConstantsHolder.panelX(this.itemD) + 5, StringTable.panelY(this.itemD) + 5, 0);
                        }
                        else
                        {
                            Strings.drawText(Controls.textFont(), g, decodeStringA(GameScreen3.getShortTable(), (0x1abc04 ^ GameScreen3.decodeInt(Controls.focusHintDStartSeed())), (0x1aaf33 ^ GameScreen3.decodeInt(Controls.focusHintDSizeSeed())), (0x1ac1ea ^ GameScreen3.decodeInt(StringTable.focusHintDKeySeed()))), ConstantsHolder.panelX(this.itemD) + 5, StringTable.panelY(this.itemD) + 5, 0);
                        }
                    }
                }
            }
            else
            {
                if (StringTable.equalsText(StringTable2.getText(this.itemA), MainAccess.emptyString()))
                {
                    Strings.drawText(StringTable.hintFont(), g, ConstantsHolder.shortLoginLabel(), ConstantsHolder.panelX(this.itemA) - 35, StringTable.panelY(this.itemA) + 7, 0);
                }
                if (StringTable.equalsText(StringTable2.getText(this.itemB), MainAccess.emptyString()))
                {
                    Strings.drawText(StringTable.hintFont(), g, Strings.shortPasswordLabel(), ConstantsHolder.panelX(this.itemB) - 35, StringTable.panelY(this.itemB) + 7, 0);
                }
                if (isOver(this))
                {
                    // The narrow layout splits the confirm label over two lines, at -1 and +13
                    // from the panel top.
                    Strings.drawText(StringTable.hintFont(), g, MainAccess.shortRepeatLabel(), ConstantsHolder.panelX(this.itemC) - 35, StringTable.panelY(this.itemC) - 1, 0);
                    Strings.drawText(StringTable.hintFont(), g, Strings.shortPasswordLabel(), ConstantsHolder.panelX(this.itemC) - 35, StringTable.panelY(this.itemC) + 13, 0);
                    Strings.drawText(StringTable.hintFont(), g, decodeStringA(GameScreen3.getShortTable(), (0x1ac79c ^ GameScreen3.decodeInt(StringTable2.shortHintDStartSeed())), (0x1aaad0 ^ GameScreen3.decodeInt(StringTable2.shortHintDSizeSeed())), (0x1aae1c ^ GameScreen3.decodeInt(MainAccess.shortHintDKeySeed()))), ConstantsHolder.panelX(this.itemD) - 35, StringTable.panelY(this.itemD) + 5, 0);
                }
            }
        }
        else
        {
            if (getLines(this) != null)
            {
                for (int line = 0; line < getLines(this).length; ++line)
                {
                    // Lines are 10 pixels apart starting 15 above itemA, centred on the screen.
                    ConstantsHolder.drawCentered(ValueLookup.smallFont(), g, getLines(this)[line], MainAccess.screenWidth() / 2, line * 10 + (StringTable.panelY(this.itemA) - 15), 2, Controls.textFont());
                }
            }
        }
        String cornerText = decodeStringC(GameScreen3.getShortTable(), 0x1ab47f ^ GameScreen3.decodeInt(ValueLookup.rememberStartSeed()), 0x1ab2c1 ^ GameScreen3.decodeInt(StringTable2.cornerSizeSeed()), 0xd5bc ^ GameScreen3.decodeInt(MainAccess.cornerKeySeed()));
        // An override replaces the decoded corner text, drawn 5 from the top-right corner.
        if (ValueLookup.useCornerOverride())
        {
            cornerText = StringTable.textOf(ConstantsHolder.cornerTextValue());
        }
        Strings.drawText(Controls.textFont(), g, cornerText, MainAccess.screenWidth() - 5, 5, 1);
        // The base class paints last, so its output sits over this screen's drawing.
        super.paint(g);
    }

    /**
     * Shows the screen in registration form with left command 20051; unlike onShow it does not
     * reload stored settings.
     */
    public final void showRegistration()
    {
        this.over = true;
        this.offsetY = -50;
        GameScreen2.count = MainAccess.screenHeight();
        // Platform type 2 skips updateState and only resets input.
        if (MainAccess.platformType() == 2)
        {
            ValueLookup.resetInput();
        }
        else
        {
            MainAccess.updateState();
            ValueLookup.resetInput();
        }
        super.onShow();
        // An active game screen clears GameScreen2.instance, and a new ListScreen is created while
        // an active canvas exists.
        if (Strings.activeGameScreen() != null)
        {
            GameScreen2.instance = null;
        }
        if (ValueLookup.activeCanvas() != null)
        {
            MainGameCanvas.resources = new ListScreen();
        }
        
        MainGameCanvas.vibrationEnabled = false;
        Button button = new Button(decodeStringB(GameScreen3.getShortTable(), 0x1ac785 ^ decodeInt(Strings.acct1PassStartSeed()), 0x1aae82 ^ decodeInt(MainAccess.regLeftSizeSeed()), 0x1ab51f ^ decodeInt(StringTable.regLeftKeySeed())), this, 20051, null);
        this.currentCommand = button;
        this.softKeyLeft = button;
    }

    /**
     * Moves focus with key states 2 and 8, shows only the focused panel, then handles taps on
     * panels or the toggle area.
     */
    @Override
    public final void processKeyEvents()
    {
        if (ConstantsHolder.keyStates()[2])
        {
            // Key 2 decreases mode, wrapping 0 to 3; key 8 increases it, wrapping 3 to 0.
            this.mode = getMode(this) - 1;
            if (getMode(this) < 0)
            {
                this.mode = 3;
            }
        }
        else
        {
            if (ConstantsHolder.keyStates()[8])
            {
                this.mode = getMode(this) + 1;
                if (getMode(this) > 3)
                {
                    this.mode = 0;
                }
            }
        }
        if (ConstantsHolder.keyStates()[2] || ConstantsHolder.keyStates()[8])
        {
            // Keys are cleared so one press moves focus only once.
            Strings.clearKeys();
            if (getMode(this) == 1)
            {
                this.itemA.visible = false;
                this.itemB.visible = true;
                this.itemC.visible = false;
                this.itemD.visible = false;
                this.softKeyMiddle = Controls.editCommand(this.itemB);
            }
            else
            {
                if (getMode(this) == 0)
                {
                    this.itemA.visible = true;
                    this.itemB.visible = false;
                    this.itemC.visible = false;
                    this.itemD.visible = false;
                    this.softKeyMiddle = Controls.editCommand(this.itemA);
                }
                else
                {
                    // Modes 2 and 3 show itemC or itemD only in registration; outside it they
                    // leave no panel visible.
                    this.itemA.visible = false;
                    this.itemB.visible = false;
                    if (isOver(this))
                    {
                        if (getMode(this) == 2)
                        {
                            this.itemC.visible = true;
                            this.itemD.visible = false;
                            this.softKeyMiddle = Controls.editCommand(this.itemC);
                        }
                        else
                        {
                            if (getMode(this) == 3)
                            {
                                this.itemD.visible = true;
                                this.itemC.visible = false;
                                this.softKeyMiddle = Controls.editCommand(this.itemD);
                            }
                        }
                    }
                }
            }
        }
        // A tap selects the mode of the panel under it, checked in the order itemA, itemB, then
        // itemC and itemD in registration.
        if (Strings.pointerPressed())
        {
            if (MainAccess.isPointerIn(ConstantsHolder.panelX(this.itemA), StringTable.panelY(this.itemA), Strings.panelWidth(this.itemA), ValueLookup.panelHeight(this.itemA)))
            {
                this.mode = 0;
            }
            else
            {
                if (MainAccess.isPointerIn(ConstantsHolder.panelX(this.itemB), StringTable.panelY(this.itemB), Strings.panelWidth(this.itemB), ValueLookup.panelHeight(this.itemB)))
                {
                    this.mode = 1;
                }
                else
                {
                    if (isOver(this))
                    {
                        if (MainAccess.isPointerIn(ConstantsHolder.panelX(this.itemC), StringTable.panelY(this.itemC), Strings.panelWidth(this.itemC), ValueLookup.panelHeight(this.itemC)))
                        {
                            this.mode = 2;
                        }
                        else
                        {
                            if (MainAccess.isPointerIn(ConstantsHolder.panelX(this.itemD), StringTable.panelY(this.itemD), Strings.panelWidth(this.itemD), ValueLookup.panelHeight(this.itemD)))
                            {
                                this.mode = 3;
                            }
                        }
                    }
                    else
                    {
                        // Outside registration a tap in the 80 by 20 area at the panel x minus 20
                        // and centre plus 40 flips ready and sets mode 2, so onEnter shows
                        // commandB.
                        if (MainAccess.isPointerIn(ConstantsHolder.panelX(this.itemA) - 20, MainAccess.centerY() + 40, 80, 20))
                        {
                            this.ready = !isReady(this);
                            this.mode = 2;
                        }
                    }
                }
            }
        }
        // Keys are cleared again after the base class has seen them.
        super.processKeyEvents();
        Strings.clearKeys();
    }

    /**
     * Shows the plain login form: seeds a default stored text if none, resets layout and input,
     * applies stored settings and sets left command 2005.
     */
    @Override
    public final void onShow()
    {
        // The default text is only saved when no stored value exists.
        if (MainAccess.loadText(decodeStringD2(GameScreen3.getShortTable(), 0x1aa502 ^ decodeInt(ConstantsHolder.server5SizeSeed()), 0x1aab44 ^ decodeInt(StringTable.storedTextSizeSeed()), 0xdbf4 ^ decodeInt(Controls.storedTextKeySeed()))) == null)
        {
            StringTable2.saveText(decodeStringA(GameScreen3.getShortTable(), 0x1ab027 ^ decodeInt(ValueLookup.defaultTextStartSeed()), 0x1ababa ^ decodeInt(ValueLookup.defaultTextSizeSeed()), 0x1ab219 ^ decodeInt(ValueLookup.server2StartSeed())), Controls.defaultText());
        }
        this.offsetY = -50;
        this.over = false;
        GameScreen2.count = MainAccess.screenHeight();
        if (MainAccess.platformType() == 2)
        {
            ValueLookup.resetInput();
        }
        else
        {
            MainAccess.updateState();
            ValueLookup.resetInput();
        }
        super.onShow();
        if (Strings.activeGameScreen() != null)
        {
            GameScreen2.instance = null;
        }
        if (ValueLookup.activeCanvas() != null)
        {
            MainGameCanvas.resources = new ListScreen();
        }
        MainGameCanvas.vibrationEnabled = false;
        int autoSetting = MainAccess.readSetting(decodeStringC(GameScreen3.getShortTable(), 0x1acbd7 ^ decodeInt(Strings.autoSettingStartSeed()), 0x1ab240 ^ decodeInt(StringTable2.autoSettingSizeSeed()), 0x1ac40e ^ decodeInt(ConstantsHolder.autoSettingKeySeed())));
        // A setting of 0 or less stores 1 and pauses; 1 pauses, 2 unpauses, other values leave
        // GameScreen2.paused as it is.
        if (autoSetting <= 0)
        {
            ValueLookup.saveSetting(decodeStringC(
                    GameScreen3.getShortTable(), (0xde3f ^ GameScreen3.decodeInt(StringTable2.autoOffStartSeed())), (0x1ac582 ^ GameScreen3.decodeInt(Controls.autoDefaultSizeSeed())), (0x1ab821 ^ GameScreen3.decodeInt(StringTable.autoDefaultKeySeed()))),
                    1);
            GameScreen2.paused = true;
        }
        else if (autoSetting == 1)
        {
            GameScreen2.paused = true;
        }
        else if (autoSetting == 2)
        {
            GameScreen2.paused = false;
        }
        int flagSetting = MainAccess.readSetting(decodeStringD2(
                GameScreen3.getShortTable(), (0x1acb2f ^ decodeInt(StringTable2.flagSettingStartSeed())), (0x1aaea0 ^ decodeInt(Strings.flagSettingSizeSeed())), (0x1aa0e9 ^ decodeInt(ConstantsHolder.flagSettingKeySeed()))));
        // Only negative values store the default 1; 0 and values other than 1 and 2 leave
        // FlagHolder.enabled unchanged.
        if (flagSetting < 0)
        {
            ValueLookup.saveSetting(decodeStringF(
                    GameScreen3.getShortTable(), (0x1ac068 ^ decodeInt(StringTable2.flagDefaultStartSeed())), (0x1aa738 ^ decodeInt(MainAccess.flagDefaultSizeSeed())), (0x1aac92 ^ decodeInt(StringTable2.registerYesSizeSeed()))),
                    1);
            FlagHolder.enabled = true;
        }
        else if (flagSetting == 1)
        {
            FlagHolder.enabled = true;
        }
        else if (flagSetting == 2)
        {
            FlagHolder.enabled = false;
        }
        Button button = new Button(
                GameScreen3.decodeStringE(GameScreen3.getShortTable(), (0x1ac734 ^ GameScreen3.decodeInt(MainAccess.showLeftStartSeed())),
                        (0xdc37 ^ GameScreen3.decodeInt(StringTable2.showLeftSizeSeed())),
                        (0x1aae8f ^ GameScreen3.decodeInt(StringTable.showLeftKeySeed()))),
                this, 2005, null);
        this.currentCommand = button;
        this.softKeyLeft = button;
    }

    /**
     * Releases the static state; shortTable and backgroundImage are null afterwards until
     * cinitclone runs again.
     */
    public static void clears()
    {
        state = 0;
        backgroundImage = null;
        paused = false;
        instance = null;
        shortTable = null;
    }
}
