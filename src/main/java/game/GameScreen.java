/*
 * Runs a menu screen. show() centres a box, builds a menu of three or four rows, and creates four
 * commands arranged in the two rows of buttonGrid. resetInputState moves selectedIndex by key or
 * pointer, tick copies the matching grid button into secondaryItem, and paint draws the rows with
 * the selected one highlighted. handleCommand acts on the codes those commands carry: it sends
 * fields to a session, opens dialogs, or sets the GameMidlet tag, count and flag for a chosen
 * entry. Every text argument is sliced from encodedTable by a guarded decode helper. menuItems and
 * buttonGrid exist only after show(), so the other callbacks rely on it having run.
 */
package game;

import app.main.GameMidlet;
import app.main.MainCanvas;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Image;

/**
 * Each instance holds only the box geometry and the selection. Menu text, commands and the encoded
 * table are static, so every GameScreen shares them, and they last until clears() runs.
 */
public final class GameScreen extends BaseScreen implements Updatable {
    /**
     * Loaded in cinitclone from a property whose key is decoded from the table. Cases 1003 and
     * 10001 replace it with the hint key name. It becomes the empty string when no saved name
     * exists.
     */
    public static String statusText;
    /**
     * Loaded like statusText, but from the hint property. Cases 1003 and 10001 replace it with
     * StaticAccessors.getHintText(). It becomes empty when getSavedHint() returns null.
     */
    public static String hintText;
    /**
     * Set to the empty string in cinitclone and again whenever statusText and hintText are
     * replaced.
     */
    public static String nameText;
    /**
     * Reset together with nameText: empty in cinitclone, in case 1003 and in case 10001.
     */
    public static String titleText;
    /**
     * Row labels chosen in show(). There are four when a saved name or hint key is present, with
     * the confirm label first; otherwise there are three. Its length must equal the length of the
     * grid row used for the same state.
     */
    private static String[] menuItems;
    /**
     * Carries command 1000. It is placed in both grid rows.
     */
    private static Command2 buttonA;
    /**
     * Carries command 1001. It is placed in both grid rows.
     */
    private static Command2 buttonB;
    /**
     * Carries command 1003, not 1002. It appears only as the first entry of grid row 1.
     */
    private static Command2 buttonC;
    /**
     * Carries command 1002. It is the last entry of both grid rows.
     */
    private static Command2 buttonD;
    /**
     * Row 0 holds {A, B, D} for the three-row menu and row 1 holds {C, A, B, D} for the four-row
     * menu. tick, paint and resetInputState pick the row with the same saved-name/hint-key test
     * that show() uses to size menuItems, so grid entry i lines up with menu row i.
     */
    private static Command2[][] buttonGrid;
    /**
     * A flat table of shorts. Each decode helper slices it using an offset, length and key
     * computed at the call site. cinitclone must fill it before any decode call.
     */
    private static short[] encodedTable;
    /**
     * Set in show() to 170, or 126 on small screens. paint draws each row 20 pixels narrower than
     * this.
     */
    private int boxWidth;
    /**
     * Set in show() to 175, or 160 on small screens. It is used only to centre the box vertically.
     */
    private int boxHeight;
    /**
     * Left edge that centres the box horizontally, computed in show() after boxWidth.
     */
    private int boxX;
    /**
     * Top edge of the box. Menu rows start 50 pixels below it, and the pointer hit area starts 45
     * pixels below it.
     */
    private int boxY;
    /**
     * A value of -1 means no row is selected, so tick copies no button. show() resets it to 0
     * unless isEmptyFlag() is set.
     */
    private int selectedIndex = -1;

    static {
        Static.regClass(60);
        // Fills the static state when the class first loads. Calling it again after clears()
        // rebuilds the table and texts, and the buttons are then recreated on the next show().
        cinitclone();
    }

    /**
     * Assigns the table first, because every later step decodes from it. Nulling the four buttons
     * and the grid makes the next show() build them again. The status and hint texts are loaded
     * last and are dropped when the matching saved value is missing.
     */
    public static void cinitclone() {
        encodedTable = new short[] {3282, 3280, 3280, 2582, 2567, 2581, 2581, 2804, 2803, 2809, 2766, 2808, 2799, 2795, 2808, 2799, 2676, 2669, 2672, 2677, 2675, 2674, 2198, 2186, 2539, 2536, 2537, 2542, 2543, 2957, 2962, 2954, 2962, 2955, 638, 637, 625, 627, 638, 530, 518, 518, 2372, 2371, 2377, 2430, 2376, 2399, 2395, 2376, 2399, 1935, 1928, 1922, 1973, 1923, 1940, 1936, 1923, 1940, 2754, 2753, 2765, 2767, 2754, 2734, 2746, 2744, 3033, 3035, 3035, 2373, 2388, 2374, 2374, 1076, 1067, 1075, 1067, 1074, 1419, 1431, 1992, 1995, 1994, 1997, 1996, 1469, 1442, 1466, 1442, 1467, 2455, 2453, 2453, 563, 546, 560, 560, 1949, 1946, 1936, 1959, 1937, 1926, 1922, 1937, 1926, 834, 837, 847, 888, 846, 857, 861, 846, 857, 2473, 2478, 2468, 2451, 2469, 2482, 2486, 2469, 2482, 828, 827, 817, 774, 816, 807, 803, 816, 807, 1842, 1845, 1855, 1800, 1854, 1833, 1837, 1854, 1833, 1505, 1510, 1516, 1499, 1517, 1530, 1534, 1517, 1530, 2864, 2871, 2877, 2826, 2876, 2859, 2863, 2876, 2859, 2896, 2903, 2909, 2922, 2908, 2891, 2895, 2908, 2891, 415, 389, 2675, 2666, 2679, 2674, 2676, 2677, 2650, 2624, 2547, 2528, 2543, 2533, 2542, 2540, 442, 425, 422, 428, 423, 421, 2424, 2431, 2421, 2370, 2420, 2403, 2407, 2420, 2403};
        nameText = GameResources.getEmptyString();
        titleText = GameResources.getEmptyString();
        buttonA = null;
        buttonB = null;
        buttonC = null;
        buttonD = null;
        buttonGrid = null;
        // Every decode call follows this pattern. It fetches the table and hashes a seed object
        // with toInt. Offset, length and key are each a literal XORed with such a hash, so none of
        // them is the literal itself unless the hash is 0.
        short[] table = getEncodedTable();
        int key = toInt(StaticAccessors.statusKeySeed());
        statusText = GameResources.getProperty(decodeString1(table,
                0x1aba48 ^ toInt(StaticAccessors.statusOffsetSeed()),
                0x1ab640 ^ toInt(ConnectionFactory.statusLengthSeed()), 0xd068 ^ key));
        short[] t2 = getEncodedTable();
        int k2 = toInt(StaticAccessors.hintKeySeed());
        hintText = GameResources.getProperty(decodeString3(t2,
                0x1ac1e2 ^ toInt(GameResources2.hintOffsetSeed()),
                0x1ac52a ^ toInt(GameResources.hintLengthSeed()), 0x1aa102 ^ k2));
        // Checked after both loads, so a missing saved name empties statusText even when the
        // property lookup returned text.
        if (ConstantAccessors.getSavedName() == null) {
            statusText = GameResources.getEmptyString();
        }
        if (GameResources.getSavedHint() == null) {
            hintText = GameResources.getEmptyString();
        }
    }

    /**
     * Defaults optionIndex to status code 6 and the tag to the default tag. It then looks for the
     * first index k whose status code equals lookupIndex of the decoded string, and takes
     * optionIndex and tag from that same k. The decoded string does not depend on k, so only the
     * comparison changes between iterations. show() repeats this search.
     */
    public GameScreen() {
        StaticAccessors.getInstance().optionIndex = GameResources.getStatusCodes()[6];
        GameMidlet.tag = ConnectionFactory.getDefaultTag();
        for (int k = 0; k < GameResources.getStatusCodes().length; k++) {
            short[] table = getEncodedTable();
            int key = toInt(ConstantAccessors.optionKeySeed());
            // The decode and lookup run again on every iteration, even though their inputs are the
            // same each time.
            if (GameResources.lookupIndex(decodeString2(table,
                    0x1ababa ^ toInt(StringTable.optionOffsetSeed()),
                    0x1aa708 ^ toInt(ConnectionFactory.optionLengthSeed()), 0x1ab87f ^ key))
                    == GameResources.getStatusCodes()[k]) {
                StaticAccessors.getInstance().optionIndex = GameResources.getStatusCodes()[k];
                GameMidlet.tag = ConstantAccessors.getTags()[k];
                break;
            }
        }
    }

    /**
     * Returns true only when a saved name exists and either matches the decoded string or equals
     * the empty string. A null name returns false without decoding anything.
     */
    public static boolean hasSavedName() {
        if (ConstantAccessors.getSavedName() != null) {
            String saved = ConstantAccessors.getSavedName();
            short[] table = getEncodedTable();
            int key = toInt(GameResources.savedNameKeySeed());
            if (GameResources2.matches(saved, decodeString1(table,
                    0x1ab61a ^ toInt(StringConstants.savedNameOffsetSeed()),
                    0x1aae82 ^ toInt(GameResources.savedNameLengthSeed()), 0x1ab4a4 ^ key)) ||
                    StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends twelve pieces, each taken from charAt at a random index between 0 and 9. Each pass
     * copies the whole result into a new StringBuffer, so the work grows with every piece added.
     */
    public static String randomString() {
        String result = GameResources.getEmptyString();
        for (int i = 0; i < 12; i++) {
            int idx = GameResources.randomIndex(0, 9);
            String ch = GameResources.charAt(idx);
            StringBuffer sb = new StringBuffer(ConnectionFactory.toText(result));
            result = StaticAccessors.concat(StaticAccessors.append(sb, ch));
        }
        return result;
    }

    /**
     * Clears the store only when the store key is not already stored. The flush runs in either
     * case. Callers reach this through flushStoreIfActive.
     */
    private static void flushStore() {
        if (!StringTable.isStored(ConnectionFactory.getStoreKey())) {
            GameResources2.clearStore();
        }
        StringTable.flush();
    }

    @Override
    public final void tick() {
        // Uses the same test as show() and paint. With no saved name and no hint key, row 0 of the
        // grid applies; otherwise row 1 does. If the selection is -1 or out of range,
        // secondaryItem keeps its previous value.
        if ((ConstantAccessors.getSavedName() == null || StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString())) &&
                StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
            if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[0].length) {
                secondaryItem = getButtonGrid()[0][getSelectedIndex(this)];
            }
        } else if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[1].length) {
            secondaryItem = getButtonGrid()[1][getSelectedIndex(this)];
        }
        // Advances the counter held in Settings3.rawData and drops it back to 100 once it passes
        // three screen widths plus 100. For example, on a 240-wide screen the limit is 820, so a
        // tick count of 820 gives 821 and resets the counter to 100.
        int timer = StringTable.getTickCount() + 1;
        Settings3.rawData = timer;
        if (timer > GameResources.getScreenWidth() * 3 + 100) {
            Settings3.rawData = 100;
        }
        // Runs after secondaryItem and the counter are updated, so the base tick sees the current
        // button.
        super.tick();
    }

    /**
     * Dispatches by command code. Codes 1000 to 1003 come from the grid buttons. 10001 and 10004
     * come from the dialogs opened here. 200041, 200042 and 20006 come from the list built in case
     * 1002. Any code not listed falls through and does nothing.
     */
    @Override
    public final void handleCommand(int cmd, Object param) {
        switch (cmd) {
            case 1000: {
                // With a ready store and a non-empty saved name, this asks first. Its confirm
                // command 10001 performs the same flush and send as the else path, and also
                // updates the texts. Cancel sends 8882 to the back-label target.
                if (StringTable.isReady() &&
                        !StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString())) {
                    ConnectionFactory.showDialog(ConnectionFactory.getDialogOwner(),
                            new Command2(GameResources.getConfirmLabel(), this, 10001, null),
                            new Command2(StringConstants.getCancelLabel(), GameResources2.getBackLabel(), 8882, null));
                    break;
                }
                // Flushing happens before the three decoded fields are sent to the session.
                flushStoreIfActive();
                Session session = StringConstants.getSession();
                short[] table = getEncodedTable();
                int v = toInt(ConstantAccessors.sessionFirstKeySeed());
                String s1 = decodeString2(table, 0x1ac151 ^ toInt(ConstantAccessors.sessionFirstOffsetSeed()),
                        0xdc40 ^ toInt(GameResources2.sessionFirstLengthSeed()), 0x1aa644 ^ v);
                short[] t2 = getEncodedTable();
                int v2 = toInt(StaticAccessors.sessionSecondKeySeed());
                String s2 = decodeString6(t2, 0x1ac15f ^ toInt(ConstantAccessors.sessionFirstOffsetSeed()),
                        0x1aaeac ^ toInt(StringTable.sessionSecondLengthSeed()), 0x1abf1f ^ v2);
                short[] t3 = getEncodedTable();
                int v3 = toInt(StringTable.sessionThirdKeySeed());
                StringConstants.sendFields(session, s1, s2,
                        decodeString1(t3, 0x1aae98 ^ toInt(StringConstants.sessionThirdOffsetSeed()),
                        0x1ab2d8 ^ toInt(GameResources2.sessionThirdLengthSeed()), 0x1ab5da ^ v3));
                break;
            }
            case 1001:
                // Asks for confirmation only when the store is ready, a saved name is set and no
                // hint key exists. Confirming sends 10004, which reaches the same next screen as
                // the direct path below.
                if (StringTable.isReady() &&
                        !StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString()) &&
                        StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
                    ConnectionFactory.showDialog(ConnectionFactory.getDialogOwner(),
                            new Command2(GameResources.getCancelText(), this, 10004, null),
                            new Command2(StringConstants.getCancelLabel(), GameResources2.getBackLabel(), 8882, null));
                    break;
                }
                ConnectionFactory.showScreen(ConstantAccessors.getNextScreen());
                break;
            case 1002: {
                // Adds at most one mode entry: mode kind 1 gives 200041, mode kind 2 gives 200042,
                // and any other kind gives none. The 20006 entry is then added in every case.
                ItemList list = new ItemList();
                if (GameResources2.getModeKind() == 1) {
                    short[] it = getEncodedTable();
                    int v = toInt(GameResources.firstModeKeySeed());
                    StaticAccessors.addEntry(list,
                            new Command2(decodeString4(it, 0x1ab2bd ^ toInt(GameResources.firstModeOffsetSeed()),
                            0x1ac1cc ^ toInt(ConnectionFactory.firstModeLengthSeed()), 0x1aada8 ^ v), this, 200041,
                            null));
                } else if (GameResources2.getModeKind() == 2) {
                    short[] it = getEncodedTable();
                    int v = toInt(GameResources2.secondModeKeySeed());
                    StaticAccessors.addEntry(list,
                            new Command2(decodeString7(it, 0x1ac25c ^ toInt(StringConstants.secondModeOffsetSeed()),
                            0xdcc8 ^ toInt(StringConstants.secondModeLengthSeed()), 0x1ab98c ^ v), this, 200042,
                            null));
                }
                // The label is the menu name at status code 6 followed by the label suffix. The
                // two empty-string appends leave the text unchanged.
                StringBuffer sb1 = new StringBuffer(ConnectionFactory.toText(ConnectionFactory.getMenuNames()[GameResources.getStatusCodes()[6]]));
                String label = StaticAccessors.concat(StaticAccessors.append(StaticAccessors.append(
                        StaticAccessors.append(sb1, GameResources.getEmptyString()), ConnectionFactory.getLabelSuffix()),
                        GameResources.getEmptyString()));
                StaticAccessors.addEntry(list, new Command2(label, this, 20006, null));
                ConnectionFactory.addToList(StaticAccessors.getInstance(), list);
                short[] t2 = getEncodedTable();
                int v2 = toInt(ConnectionFactory.storedIndexKeySeed());
                // optionIndex is overwritten only when the decoded lookup finds an index (anything
                // other than -1) and the empty flag is clear. Otherwise it keeps its current
                // value.
                if (GameResources.lookupIndex(decodeString0(t2,
                        0x1ac5c9 ^ toInt(ConnectionFactory.storedIndexOffsetSeed()),
                        0x1aab89 ^ toInt(StringTable.storedIndexLengthSeed()), 0x1aa28f ^ v2)) != -1
                        && !StringConstants.isEmptyFlag()) {
                    GameOptions options = StaticAccessors.getInstance();
                    short[] t3 = getEncodedTable();
                    int v3 = toInt(StaticAccessors.storedOptionKeySeed());
                    options.optionIndex = GameResources.lookupIndex(decodeString7(t3,
                            0x1aa78d ^ toInt(ConnectionFactory.storedOptionOffsetSeed()),
                            0x1abe89 ^ toInt(StringTable.storedOptionLengthSeed()), 0x1ac5e6 ^ v3));
                }
                break;
            }
            case 1003: {
                // The store is flushed before the hint-key update, and the fields are sent last.
                flushStoreIfActive();
                // With a hint key present, the status text takes the hint key name, name and title
                // are emptied, and the saved name and hint are written under two decoded keys
                // before sending.
                if (!StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
                    statusText = ConnectionFactory.getHintKeyName();
                    hintText = StaticAccessors.getHintText();
                    nameText = GameResources.getEmptyString();
                    titleText = GameResources.getEmptyString();
                    short[] t4 = getEncodedTable();
                    int key = toInt(GameResources.storeNameKeySeed());
                    StringTable.setText(decodeString7(t4, 0x1ac641 ^ toInt(ConstantAccessors.storeNameOffsetSeed()),
                            0x1ac207 ^ toInt(StringTable.storeNameLengthSeed()), 0x1aa3a7 ^ key),
                            ConstantAccessors.getSavedName());
                    short[] t5 = getEncodedTable();
                    int k2 = toInt(StaticAccessors.storeHintKeySeed());
                    StringTable.setText(decodeString6(t5, 0x1aba00 ^ toInt(ConnectionFactory.storeHintOffsetSeed()),
                            0x1abac7 ^ toInt(ConstantAccessors.storeHintLengthSeed()), 0xd516 ^ k2),
                            GameResources.getSavedHint());
                }
                // Sends the saved name and hint as read at this point, after any setText calls
                // above, along with a third decoded field.
                Session session = StringConstants.getSession();
                String curName = ConstantAccessors.getSavedName();
                String curHint = GameResources.getSavedHint();
                short[] t6 = getEncodedTable();
                int k3 = toInt(GameResources.resumeKeySeed());
                StringConstants.sendFields(session, curName, curHint,
                        decodeString4(t6, 0x1aa7b3 ^ toInt(StaticAccessors.resumeOffsetSeed()),
                        0x1abe20 ^ toInt(GameResources2.resumeLengthSeed()), 0x1ab2d9 ^ k3));
                break;
            }
            // Reached from the dialog opened in case 1000. It sends the three decoded fields
            // first, then applies the same hint-key update as case 1003.
            case 10001: {
                flushStoreIfActive();
                Session session = StringConstants.getSession();
                short[] t6 = getEncodedTable();
                int p1 = toInt(GameResources2.confirmFirstKeySeed());
                String q1 = decodeString4(t6, 0x1aae94 ^ toInt(GameResources2.confirmFirstOffsetSeed()),
                        0x1ac968 ^ toInt(StaticAccessors.confirmFirstLengthSeed()), 0x1ab6f9 ^ p1);
                short[] t7 = getEncodedTable();
                int p2 = toInt(GameResources.confirmSecondKeySeed());
                String q2 = decodeString1(t7, 0x1ac95d ^ toInt(GameResources2.confirmSecondOffsetSeed()),
                        0x1aab84 ^ toInt(StringTable.confirmSecondLengthSeed()), 0x1ac2d0 ^ p2);
                short[] t8 = getEncodedTable();
                int p3 = toInt(StaticAccessors.confirmThirdKeySeed());
                StringConstants.sendFields(session, q1, q2,
                        decodeString4(t8, 0x1aaf29 ^ toInt(GameResources2.confirmThirdOffsetSeed()),
                        0x1ac23a ^ toInt(GameResources.confirmThirdLengthSeed()), 0x1ac046 ^ p3));
                if (!StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
                    statusText = ConnectionFactory.getHintKeyName();
                    hintText = StaticAccessors.getHintText();
                    nameText = GameResources.getEmptyString();
                    titleText = GameResources.getEmptyString();
                    short[] t9 = getEncodedTable();
                    int nameKey = toInt(GameResources2.confirmNameKeySeed());
                    StringTable.setText(decodeString1(t9, 0x1aa762 ^ toInt(GameResources.confirmNameOffsetSeed()),
                            0x1aaf3c ^ toInt(GameResources.confirmNameLengthSeed()), 0x1acc73 ^ nameKey),
                            ConstantAccessors.getSavedName());
                    short[] t10 = getEncodedTable();
                    int hintKey = toInt(StringTable.confirmHintKeySeed());
                    StringTable.setText(decodeString6(t10, 0x1ac1f7 ^ toInt(StringTable.confirmHintOffsetSeed()),
                            0x1aab85 ^ toInt(StringTable.confirmSecondLengthSeed()), 0x1aaa5b ^ hintKey),
                            GameResources.getSavedHint());
                }
                break;
            }
            case 10004:
                // Clears the open dialog before switching, so it is not shown over the next
                // screen.
                MainCanvas.dialog = null;
                ConnectionFactory.showScreen(ConstantAccessors.getNextScreen());
                break;
            // Codes 20001 to 20005 share one pattern for n from 1 to 5. Each deactivates the
            // options instance, copies tag, count and flag for index n from parallel arrays, and
            // then calls setPair with a decoded string and status code n. The cast keeps only the
            // low 8 bits of the flag.
            case 20001: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[1];
                GameMidlet.count = StringConstants.getCounts()[1];
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[1];
                int code1 = GameResources.getStatusCodes()[1];
                short[] t11 = getEncodedTable();
                int k0 = toInt(GameResources2.channelOneKeySeed());
                StaticAccessors.setPair(decodeString1(t11, 0xdc9d ^ toInt(StringConstants.channelOneOffsetSeed()),
                        0x1aaac0 ^ toInt(StaticAccessors.channelOneLengthSeed()), 0x1ab109 ^ k0), code1);
                break;
            }
            case 20002: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[2];
                GameMidlet.count = StringConstants.getCounts()[2];
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[2];
                int code2 = GameResources.getStatusCodes()[2];
                short[] t12 = getEncodedTable();
                int k0b = toInt(StringConstants.channelTwoKeySeed());
                StaticAccessors.setPair(decodeString0(t12, 0x1aba28 ^ toInt(GameResources2.channelTwoOffsetSeed()),
                        0x1ab30d ^ toInt(GameResources.channelTwoLengthSeed()), 0x1ab16c ^ k0b), code2);
                break;
            }
            case 20003: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[3];
                GameMidlet.count = StringConstants.getCounts()[3];
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[3];
                int code3 = GameResources.getStatusCodes()[3];
                short[] t13 = getEncodedTable();
                int k0c = toInt(StringTable.channelThreeKeySeed());
                StaticAccessors.setPair(decodeString7(t13, 0x1ac676 ^ toInt(GameResources2.channelThreeOffsetSeed()),
                        0x1abd85 ^ toInt(StaticAccessors.channelThreeLengthSeed()), 0x1acc66 ^ k0c), code3);
                break;
            }
            case 20004: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[4];
                GameMidlet.count = StringConstants.getCounts()[4];
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[4];
                int code4 = GameResources.getStatusCodes()[4];
                short[] t14 = getEncodedTable();
                int k0d = toInt(ConnectionFactory.channelFourKeySeed());
                StaticAccessors.setPair(decodeString2(t14, 0x1ac238 ^ toInt(StringConstants.channelFourOffsetSeed()),
                        0x1ab368 ^ toInt(GameResources2.channelFourLengthSeed()), 0x1ab5b4 ^ k0d), code4);
                break;
            }
            case 20005: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[5];
                GameMidlet.count = StringConstants.getCounts()[5];
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[5];
                int code5 = GameResources.getStatusCodes()[5];
                short[] t15 = getEncodedTable();
                int k0e = toInt(GameResources.channelFiveKeySeed());
                StaticAccessors.setPair(decodeString6(t15, 0xdce7 ^ toInt(GameResources.channelFiveOffsetSeed()),
                        0x1ab6b6 ^ toInt(GameResources2.channelFiveLengthSeed()), 0x1ac250 ^ k0e), code5);
                break;
            }
            case 20006: {
                StaticAccessors.getInstance().active = false;
                // Uses the default tag instead of tags[6]. Count and flag still come from index 6.
                GameMidlet.tag = ConnectionFactory.getDefaultTag();
                GameMidlet.count = StringConstants.getCounts()[6];
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[6];
                int code6 = GameResources.getStatusCodes()[6];
                short[] t16 = getEncodedTable();
                int k0f = toInt(StaticAccessors.channelSixKeySeed());
                StaticAccessors.setPair(decodeString7(t16, 0xdceb ^ toInt(ConnectionFactory.channelSixOffsetSeed()),
                        0x1abe2b ^ toInt(StaticAccessors.channelSixLengthSeed()), 0x1aa228 ^ k0f), code6);
                break;
            }
            case 200041: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[6];
                // Uses the tag, flag and status code for index 6, with a fixed count instead of
                // getCounts()[6]. The decoded string is its own.
                GameMidlet.count = 14444;
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[6];
                int code7 = GameResources.getStatusCodes()[6];
                short[] t17 = getEncodedTable();
                int k0g = toInt(StringConstants.firstModeChannelKeySeed());
                StaticAccessors.setPair(decodeString1(t17, 0x1aa791 ^ toInt(GameResources.firstModeChannelOffsetSeed()),
                        0x1abab7 ^ toInt(ConstantAccessors.firstModeChannelLengthSeed()), 0x1aaca0 ^ k0g), code7);
                break;
            }
            case 200042: {
                StaticAccessors.getInstance().active = false;
                GameMidlet.tag = ConstantAccessors.getTags()[6];
                // Same as 200041 except for its fixed count and its decoded string.
                GameMidlet.count = 14446;
                GameMidlet.flag = (byte) ConstantAccessors.getFlags()[6];
                int code8 = GameResources.getStatusCodes()[6];
                short[] t18 = getEncodedTable();
                int k0h = toInt(ConstantAccessors.secondModeChannelKeySeed());
                StaticAccessors.setPair(decodeString4(t18, 0x1ac925 ^ toInt(StringConstants.secondModeChannelOffsetSeed()),
                        0x1aab6d ^ toInt(StaticAccessors.hintKeySeed()), 0x1aac3a ^ k0h), code8);
                break;
            }
        }
    }

    @Override
    public final void paint(Painter g) {
        // Fills the whole screen with colour 0, then draws the frame and the background image.
        StaticAccessors.setColor(g, 0);
        StringConstants.fillRect(g, 0, 0, GameResources.getScreenWidth(), GameResources.getScreenHeight());
        StringConstants.drawFrame(g);
        // The image is centred on getCenterX() horizontally and on boxY + 10 vertically by
        // subtracting half its width and height from the anchor point.
        decodeString5(g, ConstantAccessors.getBackgroundImage(),
                GameResources2.getCenterX() - imageWidth(ConstantAccessors.getBackgroundImage()) / 2,
                getBoxY(this) + 10 - imageHeight(ConstantAccessors.getBackgroundImage()) / 2, 0);
        // An unset option index (-1) is replaced by 0 here, because the row labels below use it as
        // an index into getMenuNames().
        if (GameResources.getSelectedOption(StaticAccessors.getInstance()) == -1) {
            StaticAccessors.getInstance().optionIndex = 0;
        }
        // Rows start 50 pixels below the box and are spaced 35 pixels apart, each 28 pixels high
        // and inset 10. For example, with boxY 73, row 2 starts at 73 + 50 + 70 = 193.
        int y0 = getBoxY(this) + 50;
        for (int i = 0; i < getMenuItems().length; i++) {
            StaticAccessors.setColor(g, StringTable.getColor());
            int w = getBoxWidth(this) - 20;
            int h = 28;
            int x = getBoxX(this) + 10;
            int y = i * 35 + y0;
            StringConstants.fillRect(g, x, y, w, h);
            StaticAccessors.drawLabelRect(x, y, w, h, g);
            // The highlight is drawn after the normal fill at the same rectangle, so it covers
            // that row.
            if (i == getSelectedIndex(this)) {
                StaticAccessors.setColor(g, GameResources.getHighlightColor());
                int x2 = getBoxX(this) + 10;
                int y2 = i * 35 + y0;
                int w2 = getBoxWidth(this) - 20;
                int h2 = 28;
                StringConstants.fillRect(g, x2, y2, w2, h2);
                StaticAccessors.drawLabelRect(x2, y2, w2, h2, g);
            }
            if (i < getMenuItems().length) {
                // In the three-row menu, row 2 gets the selected option's menu name appended. In
                // the four-row menu, row 0 gets a title and row 3 gets the option name. Either
                // way, the last row shows the current option.
                if ((ConstantAccessors.getSavedName() == null || StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString())) &&
                        StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
                    if (i == 2) {
                        StringBuffer sb1 = new StringBuffer(ConnectionFactory.toText(getMenuItems()[i]));
                        String text = StaticAccessors.concat(StaticAccessors.append(sb1,
                                ConnectionFactory.getMenuNames()[GameResources.getSelectedOption(StaticAccessors.getInstance())]));
                        int tx = getBoxX(this) + getBoxWidth(this) / 2;
                        int ty = i * 35 + y0 + 8;
                        ConstantAccessors.drawText(StringConstants.getFont(), g, text, tx, ty, 2);
                    } else {
                        String label = getMenuItems()[i];
                        int tx = getBoxX(this) + getBoxWidth(this) / 2;
                        int ty = i * 35 + y0 + 8;
                        ConstantAccessors.drawText(StringConstants.getFont(), g, label, tx, ty, 2);
                    }
                } else if (i == 0) {
                    StringBuffer sb2 = new StringBuffer(ConnectionFactory.toText(getMenuItems()[i]));
                    String title;
                    // The title is the decoded hint prefix plus the hint key name when a hint key
                    // exists. Otherwise it is empty when the saved name matches a decoded string,
                    // and a decoded prefix plus the saved name when it does not.
                    if (!StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
                        short[] table = getEncodedTable();
                        int key = toInt(GameResources.hintTitleKeySeed());
                        StringBuffer sb3 = new StringBuffer(decodeString0(table,
                                0x1ac283 ^ toInt(StringTable.hintTitleOffsetSeed()),
                                0x1ac9c6 ^ toInt(ConnectionFactory.hintTitleLengthSeed()), 0x1ac8a9 ^ key));
                        title = StaticAccessors.concat(StaticAccessors.append(sb3, ConnectionFactory.getHintKeyName()));
                    } else {
                        String saved = ConstantAccessors.getSavedName();
                        short[] table = getEncodedTable();
                        int key = toInt(StringConstants.secondModeChannelOffsetSeed());
                        if (GameResources2.matches(saved, decodeString3(table,
                                0x1ac9a1 ^ toInt(GameResources.hintTitleKeySeed()),
                                0x1ac92c ^ toInt(GameResources2.defaultNameLengthSeed()), 0x1ac380 ^ key))) {
                            title = GameResources.getEmptyString();
                        } else {
                            short[] t2 = getEncodedTable();
                            int k2 = toInt(ConstantAccessors.firstModeChannelLengthSeed());
                            StringBuffer sb4 = new StringBuffer(decodeString6(t2,
                                    0x1aa8a4 ^ toInt(ConnectionFactory.namePrefixOffsetSeed()),
                                    0x1aab00 ^ toInt(GameResources2.namePrefixLengthSeed()), 0x1ab0de ^ k2));
                            title = StaticAccessors.concat(StaticAccessors.append(sb4, ConstantAccessors.getSavedName()));
                        }
                    }
                    String full = StaticAccessors.concat(StaticAccessors.append(sb2, title));
                    int tx = getBoxX(this) + getBoxWidth(this) / 2;
                    int ty = i * 35 + y0 + 8;
                    ConstantAccessors.drawText(StringConstants.getFont(), g, full, tx, ty, 2);
                } else if (i == 3) {
                    StringBuffer sb6 = new StringBuffer(ConnectionFactory.toText(getMenuItems()[i]));
                    String text2 = StaticAccessors.concat(StaticAccessors.append(sb6,
                            ConnectionFactory.getMenuNames()[GameResources.getSelectedOption(StaticAccessors.getInstance())]));
                    int tx = getBoxX(this) + getBoxWidth(this) / 2;
                    int ty = i * 35 + y0 + 8;
                    ConstantAccessors.drawText(StringConstants.getFont(), g, text2, tx, ty, 2);
                } else {
                    String label = getMenuItems()[i];
                    int tx = getBoxX(this) + getBoxWidth(this) / 2;
                    int ty = i * 35 + y0 + 8;
                    ConstantAccessors.drawText(StringConstants.getFont(), g, label, tx, ty, 2);
                }
            }
        }
        // The screen title is skipped while an overlay is present. The base paint still runs
        // afterwards.
        if (StringTable.getOverlay() == null) {
            StaticAccessors.drawCentered(g, ConstantAccessors.getTitle(this), ConnectionFactory.getTitleY(this), StringTable.getTitleItem(this));
        }
        super.paint(g);
    }

    @Override
    public final void resetInputState() {
        // Keys 2 and 4 move up and keys 8 and 6 move down, wrapping at both ends. With three rows,
        // moving up from 0 gives -1, which wraps to 2. Moving down from -1 gives 0, and moving up
        // from -1 goes to the last row.
        if (ConnectionFactory.getKeyStates()[2] || ConnectionFactory.getKeyStates()[4]) {
            selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) selectedIndex = getMenuItems().length - 1;
        } else if (ConnectionFactory.getKeyStates()[8] || ConnectionFactory.getKeyStates()[6]) {
            selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > getMenuItems().length - 1) {
                selectedIndex = 0;
            }
        }
        // The pointer area starts 45 pixels below the box top and is 140 pixels tall, room for
        // four 35-pixel rows. For example, with boxY 73 a press at y 160 gives (160 - 118) / 35 =
        // 1.
        if (ConstantAccessors.isPointerActive() &&
                GameResources.isInRect(getBoxX(this) + 10, getBoxY(this) + 45, getBoxWidth(this) - 10, 140)) {
            if (ConnectionFactory.isPointerDown()) {
                selectedIndex = (StaticAccessors.getPointerY() - (getBoxY(this) + 45)) / 35;
            }
            // Runs whenever the pointer is inside the area, pressed or not, so it selects the
            // button for the current index. The bounds check skips an index such as 3 that the
            // three-entry row 0 does not have.
            if ((ConstantAccessors.getSavedName() == null || StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString())) &&
                    StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
                if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[0].length) {
                    GameResources2.selectButton(getButtonGrid()[0][getSelectedIndex(this)]);
                }
            } else {
                if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[1].length) {
                    GameResources2.selectButton(getButtonGrid()[1][getSelectedIndex(this)]);
                }
            }
        }
        super.resetInputState();
        // The pointer state is reset after the base handler, so one pointer event is handled once.
        ConstantAccessors.resetPointer();
    }

    @Override
    public final void show() {
        Settings3.count = GameResources.getScreenHeight();
        // initMode runs here only when the mode value is not 2. The screen state is reset in both
        // branches.
        if (GameResources.getModeValue() == 2) {
            StaticAccessors.resetScreenState();
        } else {
            GameResources.initMode();
            StaticAccessors.resetScreenState();
        }
        super.show();
        if (ConstantAccessors.getActiveName() != null) {
            Settings3.activeScreen = null;
        }
        // The marker comes from the seed modulo 9. That gives 0 to 8 for a non-negative seed, but
        // Java's % would give -8 to 8 if the seed is negative. A pick of 5 is replaced by 4.
        int pick = (int)(ConstantAccessors.getRandomSeed() % 9);
        AppEngine.marker = (byte) pick;
        if (pick == 5 || GameResources.initMode() == 6) {
            AppEngine.marker = 4;
        }
        ConstantAccessors.setFlag(true);
        Settings3.rawData = 100;
        boxWidth = 170;
        boxHeight = 175;
        // Small screens (128 wide, or at most 208 high) use a 126×160 box. For example, 176×208
        // gives boxX 88 - 63 = 25 and boxY 104 - 80 = 24, and then 14 after the shift below.
        if (GameResources.getScreenWidth() == 128 || GameResources.getScreenHeight() <= 208) {
            boxWidth = 126;
            boxHeight = 160;
        }
        boxX = GameResources.getScreenWidth() / 2 - getBoxWidth(this) / 2;
        boxY = GameResources.getScreenHeight() / 2 - boxHeightOf(this) / 2;
        // On screens at most 250 high, the box moves up 10 pixels.
        if (GameResources.getScreenHeight() <= 250) {
            boxY = getBoxY(this) - 10;
        }
        tertiaryItem = new Command2(GameResources2.getTertiaryLabel(), GameResources2.getBackLabel(), 8885, null);
        // No row is selected when the empty flag is set. Otherwise the first row starts selected.
        selectedIndex = -1;
        if (!StringConstants.isEmptyFlag()) {
            selectedIndex = 0;
        }
        if (StringConstants.isEmptyFlag() && GameResources.getScreenWidth() >= 320) {
            StringTable.getTitleItem(this).x = GameResources.getScreenWidth() / 2 + 88;
        }
        // Buttons are built only while getButtonA() returns null, so they survive later shows
        // until cinitclone or clears() empties them. The labels are empty when the empty flag is
        // set.
        if (getButtonA() == null) {
            String la = StringConstants.isEmptyFlag() ? GameResources.getEmptyString() : StringConstants.getDefaultLabel();
            buttonA = new Command2(la, this, 1000, null);
            String lb = StringConstants.isEmptyFlag() ? GameResources.getEmptyString() : StringConstants.getDefaultLabel();
            buttonB = new Command2(lb, this, 1001, null);
            String lc = StringConstants.isEmptyFlag() ? GameResources.getEmptyString() : StringConstants.getDefaultLabel();
            buttonD = new Command2(lc, this, 1002, null);
            String ld = StringConstants.isEmptyFlag() ? GameResources.getEmptyString() : StringConstants.getDefaultLabel();
            buttonC = new Command2(ld, this, 1003, null);
            Command2[][] grid = new Command2[2][];
            grid[0] = new Command2[] { getButtonA(), getButtonB(), getButtonD() };
            grid[1] = new Command2[] { getButtonC(), getButtonA(), getButtonB(), getButtonD() };
            buttonGrid = grid;
        }
        // This must stay the same test tick, paint and resetInputState use, so menu length and
        // grid row length agree: four entries pair with row 1 and three with row 0.
        if ((ConstantAccessors.getSavedName() != null && !StringConstants.equalsStr(ConstantAccessors.getSavedName(), GameResources.getEmptyString())) ||
                !StringConstants.equalsStr(ConnectionFactory.getHintKeyName(), GameResources.getEmptyString())) {
            String[] arr = new String[] { GameResources.getConfirmLabel(), ConnectionFactory.getLabelText(), GameResources2.getLabelB(), StringTable.getLabelC() };
            menuItems = arr;
        } else {
            String[] arr = new String[] { ConnectionFactory.getLabelText(), GameResources2.getLabelB(), StringTable.getLabelC() };
            menuItems = arr;
        }
        // Repeats the constructor's option search, so each show recomputes optionIndex and the
        // tag.
        StaticAccessors.getInstance().optionIndex = GameResources.getStatusCodes()[6];
        GameMidlet.tag = ConnectionFactory.getDefaultTag();
        for (int idx = 0; idx < GameResources.getStatusCodes().length; idx++) {
            short[] t = getEncodedTable();
            int key = toInt(StringConstants.secondModeLengthSeed());
            int res = GameResources.lookupIndex(decodeString2(t,
                    0x1abaa5 ^ toInt(StaticAccessors.showOptionOffsetSeed()),
                    0xdc0e ^ toInt(StringTable.showOptionLengthSeed()), 0xd5d1 ^ key));
            if (res == GameResources.getStatusCodes()[idx]) {
                StaticAccessors.getInstance().optionIndex = GameResources.getStatusCodes()[idx];
                GameMidlet.tag = ConstantAccessors.getTags()[idx];
                break;
            }
        }
        short[] t1 = getEncodedTable();
        int k1 = toInt(GameResources.defaultPropertyKeySeed());
        // When the decoded property is missing, an empty text is written under another decoded
        // key.
        if (GameResources.getProperty(decodeString3(t1,
                0x1ac555 ^ toInt(StringConstants.defaultPropertyOffsetSeed()),
                0x1ab704 ^ toInt(StringTable.defaultPropertyLengthSeed()), 0x1ac026 ^ k1)) == null) {
            short[] t2 = getEncodedTable();
            int k2 = toInt(GameResources2.confirmThirdOffsetSeed());
            StringTable.setText(decodeString6(t2, 0x1ac592 ^ toInt(GameResources.confirmSecondKeySeed()),
                    0x1ac543 ^ toInt(StaticAccessors.defaultValueLengthSeed()), 0x1aaeb6 ^ k2),
                    GameResources2.getEmptyText());
        }
    }

    /**
     * After this, the decode helpers receive a null table until cinitclone runs again.
     */
    public static void clears() {
        statusText  = hintText  = nameText   = titleText  = null;
        menuItems   = null;
        buttonA     = buttonB  = buttonC    = buttonD    = null;
        buttonGrid  = null;
        encodedTable= null;
    }

    public static int getBoxWidth(Object o) {
        // Each accessor below returns its field only while one external state value meets its own
        // comparison. Otherwise it returns 0 or null. The comparisons differ (> 0, >= 0, < 0, <=
        // 0), so one accessor can return 0 or null while another returns its field.
        return ConstantAccessors.getStateA() > 0
                ? ((GameScreen)o).boxWidth
                : 0;
    }

    public static int boxHeightOf(Object o) {
        return ConstantAccessors.getStateA() >= 0
                ? ((GameScreen)o).boxHeight
                : 0;
    }

    public static int getSelectedIndex(Object o) {
        return ConstantAccessors.getStateA() >= 0
                ? ((GameScreen)o).selectedIndex
                : 0;
    }

    public static String[] getMenuItems() {
        return ConnectionFactory.getStateB() >= 0
                ? menuItems
                : null;
    }

    public static Command2 getButtonA() {
        return GameResources.getStateG() > 0
                ? buttonA
                : null;
    }

    public static Command2 getButtonB() {
        return ConstantAccessors.getStateA() >= 0
                ? buttonB
                : null;
    }

    public static Command2 getButtonC() {
        return ConnectionFactory.getStateB() > 0
                ? buttonC
                : null;
    }

    public static Command2 getButtonD() {
        return StringDecoder.getStateF() < 0
                ? buttonD
                : null;
    }

    public static Command2[][] getButtonGrid() {
        return StaticAccessors.getStateC() <= 0
                ? buttonGrid
                : null;
    }

    public static short[] getEncodedTable() {
        return StaticAccessors.getStateC() <= 0
                ? encodedTable
                : null;
    }

    /**
     * Hashes the seed object with hashOf to produce the values XORed into offsets, lengths and
     * keys. It yields 0 while getStateA() is negative.
     */
    public static int toInt(Object o) {
        return ConstantAccessors.getStateA() >= 0
                ? GameResources2.hashOf(o)
                : 0;
    }

    // Guarded decoders for strings held in the encoded table.

    public static String decodeString1(Object table, int entry, int key, int value) {
        // Hands the table slice to StaticAccessors.decodeSlice. Each numbered variant below
        // delegates to a different decoder under a different guard, and call sites choose among
        // them.
        return StringTable.getStateD() >= 0
                ? StaticAccessors.decodeSlice((short[])table, entry, key, value)
                : null;
    }

    public static String decodeString2(Object table, int e, int k, int v) {
        return GameResources2.getStateE() <= 0
                ? GameResources.decodeSlice((short[])table, e, k, v)
                : null;
    }

    public static String decodeString3(Object table, int e, int k, int v) {
        return ConstantAccessors.getStateA() >= 0
                ? StringConstants.decodeSlice((short[])table, e, k, v)
                : null;
    }

    public static String decodeString4(Object table, int e, int k, int v) {
        return GameResources2.getStateE() < 0
                ? GameResources2.decodeSliceB((short[])table, e, k, v)
                : null;
    }

    // Draws an image at the given position and anchor.
    public static void decodeString5(Object g, Object bg, int x, int y, int anchor) {
        // Drawing is skipped entirely while getStateB() is at most 0. Otherwise the image is drawn
        // at the given point with the given anchor.
        if (ConnectionFactory.getStateB() <= 0) return;
        ((Painter)g).drawImage((Image)bg, x, y, anchor);
    }

    public static String decodeString6(Object table, int e, int k, int v) {
        return ConnectionFactory.getStateB() > 0
                ? StringDecoder.decodeSlice((short[])table, e, k, v)
                : null;
    }

    public static String decodeString7(Object table, int e, int k, int v) {
        return GameResources.getStateG() >= 0
                ? ConnectionFactory.decodeSlice((short[])table, e, k, v)
                : null;
    }

    public static String decodeString0(Object table, int e, int k, int v) {
        return ConstantAccessors.getStateA() > 0
                ? ConstantAccessors.decodeSlice((short[])table, e, k, v)
                : null;
    }

    public static int getBoxX(Object o) {
        // Returns this screen's boxX only while getStateF() is negative, and 0 otherwise.
        return StringDecoder.getStateF() < 0
                ? ((GameScreen)o).boxX
                : 0;
    }

    public static int getBoxY(Object o) {
        // Returns this screen's boxY while getStateB() is positive, and 0 otherwise.
        return ConnectionFactory.getStateB() > 0
                ? ((GameScreen)o).boxY
                : 0;
    }

    public static int imageWidth(Object img) {
        // Casts to a lcdui Image and reads its width while getStateD() is non-negative, and
        // returns 0 otherwise.
        return StringTable.getStateD() >= 0
                ? ((Image)img).getWidth()
                : 0;
    }

    public static int imageHeight(Object img) {
        // Reads the image height only while getStateB() is positive, and returns 0 otherwise.
        return ConnectionFactory.getStateB() > 0
                ? ((Image)img).getHeight()
                : 0;
    }

    public static void flushStoreIfActive() {
        // Cases 1000, 1003 and 10001 flush through here, so nothing is flushed while getStateG()
        // is at most 0.
        if (GameResources.getStateG() > 0) flushStore();
    }
}
