/*
 * Runs a game menu screen. Static setup fills a string table and resolves the title and subtitle.
 * start() sizes and centres the menu box and picks three or four rows, depending on whether a
 * current name or a dialog owner is set. It also builds four shared soft-key widgets and arranges
 * them into two button rows. processPending and update use the same name/owner test to pick the
 * button row, and the widgets carry action codes back into handleMessage, which sends requests,
 * opens confirmation dialogs or sets the GameMidlet seed fields. The static helpers from getMenuY
 * to getMenuButtons return their value only when a state check in another class passes, and
 * otherwise return null, 0 or nothing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

/**
 * Acts both as the screen (through GameInput) and as the receiver of its own widgets' actions
 * (through Clickable), so every widget created with "this" comes back here as an actionType in
 * handleMessage.
 */
public final class MenuScreen4 extends GameInput implements Clickable {
    /**
     * Set by cinitclone from a decoded lookup, blanked there when no current name exists, and
     * replaced by the dialog owner in actions 1003 and 10001.
     */
    public static String title;
    /**
     * Follows title: decoded in cinitclone, blanked when no current key exists, and replaced by
     * the notice owner in actions 1003 and 10001.
     */
    public static String subtitle;
    public static String noticeText;
    public static String hintText;
    /**
     * Row labels, rebuilt on every start(): four entries when a name or dialog owner is set, three
     * otherwise, matching the lengths of the two menuButtons rows.
     */
    private static String[] menuItems;
    /**
     * The four soft-key widgets are static and created only once, on the first start() where
     * getSoftKeyLeft returns null; they carry actions 1000 (left), 1001 (right), 1002 (back) and
     * 1003 (center).
     */
    private static Widget softKeyLeft;
    private static Widget softKeyRight;
    private static Widget softKeyCenter;
    private static Widget softKeyBack;
    /**
     * Row 0 holds {left, right, back} for the three-row layout and row 1 holds {center, left,
     * right, back} for the four-row layout, so a selected row index maps directly to the widget it
     * fires.
     */
    private static Widget[][] menuButtons;
    // Encoded string table, read through the unpack helpers below
    private static short[] packedStrings;
    /**
     * Width of the menu box: 170, or 126 on narrow or short screens.
     */
    private int menuX;
    /**
     * Height of the menu box: 175, or 160 on narrow or short screens.
     */
    private int menuY;
    /**
     * Left edge of the menu box, chosen in start() so the box is horizontally centred.
     */
    private int offsetX4;
    /**
     * Top edge of the menu box, centred vertically and raised by 10 on screens up to 250 pixels
     * high.
     */
    private int offsetY5;
    /**
     * Highlighted row; -1 means no row is selected, which is the wide-screen start state.
     */
    private int selectedIndex = -1;

    /**
     * Each decode call here and below builds its offset, key and length by XORing a fixed constant
     * with unmaskInt of a value from another class; when unmaskInt's guard fails it returns 0, and
     * x ^ 0 leaves the constant unchanged.
     */
    public static void cinitclone() {
        packedStrings = new short[] {3282, 3280, 3280, 2582, 2567, 2581, 2581, 2804, 2803, 2809, 2766, 2808, 2799, 2795, 2808, 2799, 2676, 2669, 2672, 2677, 2675, 2674, 2198, 2186, 2539, 2536, 2537, 2542, 2543, 2957, 2962, 2954, 2962, 2955, 638, 637, 625, 627, 638, 530, 518, 518, 2372, 2371, 2377, 2430, 2376, 2399, 2395, 2376, 2399, 1935, 1928, 1922, 1973, 1923, 1940, 1936, 1923, 1940, 2754, 2753, 2765, 2767, 2754, 2734, 2746, 2744, 3033, 3035, 3035, 2373, 2388, 2374, 2374, 1076, 1067, 1075, 1067, 1074, 1419, 1431, 1992, 1995, 1994, 1997, 1996, 1469, 1442, 1466, 1442, 1467, 2455, 2453, 2453, 563, 546, 560, 560, 1949, 1946, 1936, 1959, 1937, 1926, 1922, 1937, 1926, 834, 837, 847, 888, 846, 857, 861, 846, 857, 2473, 2478, 2468, 2451, 2469, 2482, 2486, 2469, 2482, 828, 827, 817, 774, 816, 807, 803, 816, 807, 1842, 1845, 1855, 1800, 1854, 1833, 1837, 1854, 1833, 1505, 1510, 1516, 1499, 1517, 1530, 1534, 1517, 1530, 2864, 2871, 2877, 2826, 2876, 2859, 2863, 2876, 2859, 2896, 2903, 2909, 2922, 2908, 2891, 2895, 2908, 2891, 415, 389, 2675, 2666, 2679, 2674, 2676, 2677, 2650, 2624, 2547, 2528, 2543, 2533, 2542, 2540, 442, 425, 422, 428, 423, 421, 2424, 2431, 2421, 2370, 2420, 2403, 2407, 2420, 2403};
        noticeText = Lists.emptyString();
        hintText = Lists.emptyString();
        softKeyLeft = null;
        softKeyRight = null;
        softKeyCenter = null;
        softKeyBack = null;
        menuButtons = null;
        title = Lists.lookupText(unpackB(getPackedStrings(), 0x1aba48 ^ unmaskInt(GameData.titleOffset()), 0x1ab640 ^ unmaskInt(GameGuard.titleKey()), 0xd068 ^ unmaskInt(GameData.titleLength())));
        subtitle = Lists.lookupText(unpackG(getPackedStrings(), 0x1ac1e2 ^ unmaskInt(ObfuscatedHelpers.subtitleOffset()), 0x1ac52a ^ unmaskInt(Lists.subtitleKey()), 0x1aa102 ^ unmaskInt(GameData.subtitleLength())));
        // Clears the title when there is no current name, so a looked-up title is never shown
        // without one.
        if(GameUtil.getCurrentName() == null) {
            title = Lists.emptyString();
        }
        // The subtitle is tied in the same way to the presence of a current key.
        if(Lists.getCurrentKey() == null) {
            subtitle = Lists.emptyString();
        }
    }

    /**
     * Returns true when the current name either matches the decoded string through matchesKey or
     * equals the empty text; the null check comes first so neither comparison ever receives null.
     */
    public static boolean hasPlaceholderName() {
        if(GameUtil.getCurrentName() != null) {
            return ObfuscatedHelpers.matchesKey(GameUtil.getCurrentName(), unpackB(getPackedStrings(), 0x1ab61a ^ unmaskInt(StringDecoder.placeholderNameOffset()), 0x1aae82 ^ unmaskInt(Lists.placeholderNameKey()), 0x1ab4a4 ^ unmaskInt(Lists.placeholderNameLength()))) || StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString());
        } else {
            return false;
        }
    }

    /**
     * Appends twelve digit strings, one per pass, each from randomDigit(0, 9). Every pass copies
     * the previous result into a new StringBuffer before appending.
     */
    public static String randomDigits() {
        String digits = Lists.emptyString();
        for(int count = 0; count < 12; count++) {
            String digit = Lists.digitText(Lists.randomDigit(0, 9));
            digits = GameData.concat(GameData.append(new StringBuffer(GameGuard.copyString(digits)), digit));
        }
        return digits;
    }

    /**
     * Reads the instance field through a cast, so the argument must be a MenuScreen4 or a
     * ClassCastException is thrown; returns 0 when the state code is negative.
     */
    public static int getMenuY(Object screen) {
        if(GameUtil.getStateCode() >= 0) {
            return ((MenuScreen4) screen).menuY;
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 when the state check fails, which is what makes the XOR constants at every decode
     * site stand on their own.
     */
    public static int unmaskInt(Object value) {
        if(GameUtil.getStateCode() >= 0) {
            return ObfuscatedHelpers.toIntValue(value);
        } else {
            return 0;
        }
    }

    public static Widget getSoftKeyRight() {
        if(GameUtil.getStateCode() >= 0) {
            return softKeyRight;
        } else {
            return null;
        }
    }

    public static String[] getMenuItems() {
        if(GameGuard.getFlagState() >= 0) {
            return menuItems;
        } else {
            return null;
        }
    }

    /**
     * Each unpack variant has the same (table, offset, key, length) shape but delegates to a
     * different decoder behind a different guard (>0, >=0, <=0 or <0 on various state values), and
     * returns null when the guard fails.
     */
    public static String unpackC(Object data, int offset, int key, int length) {
        if(GameUtil.getStateCode() > 0) {
            return GameUtil.decodeWith((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    public static Widget getSoftKeyCenter() {
        if(GameGuard.getFlagState() > 0) {
            return softKeyCenter;
        } else {
            return null;
        }
    }

    /**
     * Hands the table out only while the level state is zero or below; otherwise the unpack
     * helpers cast and pass on null.
     */
    public static short[] getPackedStrings() {
        if(GameData.getLevelState() <= 0) {
            return packedStrings;
        } else {
            return null;
        }
    }

    /**
     * Height is read only when the flag state is positive, with 0 as the fallback; this value is
     * halved in render to centre the logo.
     */
    public static int getImageHeight(Object image) {
        if(GameGuard.getFlagState() > 0) {
            return ((Image) image).getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Same contract as unpackC, but delegates to GameData.decodeWith and passes whenever the check
     * state is not negative.
     */
    public static String unpackB(Object data, int offset, int key, int length) {
        if(MathUtil.getCheckState() >= 0) {
            return GameData.decodeWith((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    /**
     * Unlike the others, passes only when the device flag is zero or below.
     */
    public static String unpackA(Object data, int offset, int key, int length) {
        if(ObfuscatedHelpers.getDeviceFlag() <= 0) {
            return Lists.decodeText((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    public static String unpackG(Object data, int offset, int key, int length) {
        if(GameUtil.getStateCode() >= 0) {
            return StringDecoder.decodeG((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    /**
     * Passes only on a strictly negative device flag, the opposite of unpackA at zero, so at most
     * one of the two returns text at a time.
     */
    public static String unpackD(Object data, int offset, int key, int length) {
        if(ObfuscatedHelpers.getDeviceFlag() < 0) {
            return ObfuscatedHelpers.decodeH((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    /**
     * Drawing is skipped entirely when the flag state is not positive; the anchor value is passed
     * straight through.
     */
    public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
        if(GameGuard.getFlagState() > 0) {
            ((ScaledGraphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static String unpackF(Object data, int offset, int key, int length) {
        if(GameGuard.getFlagState() > 0) {
            return Crypto.decodeF((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    /**
     * Width is read behind a different guard from getImageHeight, so the two can fall back to 0
     * independently.
     */
    public static int getImageWidth(Object image) {
        if(MathUtil.getCheckState() >= 0) {
            return ((Image) image).getWidth();
        } else {
            return 0;
        }
    }

    /**
     * Passes only on a positive flag state, whereas getOffsetX needs a negative mode flag; each
     * returns 0 when its own guard fails.
     */
    public static int getOffsetY(Object screen) {
        if(GameGuard.getFlagState() > 0) {
            return ((MenuScreen4) screen).offsetY5;
        } else {
            return 0;
        }
    }

    public static int getOffsetX(Object screen) {
        if(Crypto.getModeFlag() < 0) {
            return ((MenuScreen4) screen).offsetX4;
        } else {
            return 0;
        }
    }

    /**
     * Requires a strictly positive state code, whereas getMenuY accepts zero as well.
     */
    public static int getMenuX(Object screen) {
        if(GameUtil.getStateCode() > 0) {
            return ((MenuScreen4) screen).menuX;
        } else {
            return 0;
        }
    }

    public static Widget getSoftKeyLeft() {
        if(Lists.getPendingCount() > 0) {
            return softKeyLeft;
        } else {
            return null;
        }
    }

    /**
     * Runs refreshSelection only while the pending count is positive; handleMessage calls it
     * before sending requests in actions 1000, 1003 and 10001.
     */
    public static void ensureMenuState() {
        if(Lists.getPendingCount() > 0) {
            refreshSelection();
        }
    }

    /**
     * The guard here accepts a zero pending count, unlike ensureMenuState and getSoftKeyLeft,
     * which need it positive.
     */
    public static String unpackE(Object data, int offset, int key, int length) {
        if(Lists.getPendingCount() >= 0) {
            return GameGuard.decodeE((short[]) data, offset, key, length);
        } else {
            return null;
        }
    }

    /**
     * Same cast contract as getMenuY; note that the fallback is 0, a valid row, not -1.
     */
    public static int getSelectedIndex(Object screen) {
        if(GameUtil.getStateCode() >= 0) {
            return ((MenuScreen4) screen).selectedIndex;
        } else {
            return 0;
        }
    }

    public static Widget getSoftKeyBack() {
        if(Crypto.getModeFlag() < 0) {
            return softKeyBack;
        } else {
            return null;
        }
    }

    /**
     * Stays null until start() builds the rows; update and processPending index into it directly,
     * so start() must run before either of them.
     */
    public static Widget[][] getMenuButtons() {
        if(GameData.getLevelState() <= 0) {
            return menuButtons;
        } else {
            return null;
        }
    }

    /**
     * First sets the defaults (option entry menuIndices()[6] and the default seed string), then
     * scans menuIndices for an entry equal to the parsed decoded value. On a match at position i
     * it takes menuIndices()[i] and getSeedStrings()[i]; for example, a match at 2 sets both from
     * position 2. With no match the defaults stay.
     */
    public MenuScreen4() {
        GameData.getOptions().selectedIndex = Lists.menuIndices()[6];
        GameMidlet.seedString = GameGuard.getSeedString();
        // Pick the menu entry matching the stored index, if any
        for(int index = 0; index < Lists.menuIndices().length; index++) {
            if(Lists.parseIndex(unpackA(getPackedStrings(), 0x1ababa ^ unmaskInt(MathUtil.savedIndexOffset()), 0x1aa708 ^ unmaskInt(GameGuard.savedIndexKey()), 0x1ab87f ^ unmaskInt(GameUtil.savedIndexLength()))) != Lists.menuIndices()[index]) {
                continue;
            }
            GameData.getOptions().selectedIndex = Lists.menuIndices()[index];
            GameMidlet.seedString = GameUtil.getSeedStrings()[index];
            break;
        }
    }

    /**
     * Moves targetB to the widget for the selected row: row 0 of menuButtons when both the current
     * name and the dialog owner are empty text, row 1 otherwise. The bounds checks leave targetB
     * unchanged for -1 or any index past the row.
     */
    @Override
    public final void update() {
        if(StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString()) && StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
            if(getSelectedIndex(this) >= 0) {
                if(getSelectedIndex(this) < getMenuButtons()[0].length) {
                    targetB = getMenuButtons()[0][getSelectedIndex(this)];
                }
            }
        } else if(getSelectedIndex(this) >= 0) {
            if(getSelectedIndex(this) < getMenuButtons()[1].length) {
                targetB = getMenuButtons()[1][getSelectedIndex(this)];
            }
        }
        // Advances the shared progress counter by one and wraps it to 100 once it passes 3 ×
        // screen width + 100. With a width of 240 the limit is 820, so a value of 821 becomes 100.
        int progress = MathUtil.getProgress() + 1;
        Board2.progress = progress;
        if(progress > 3 * Lists.getScreenWidth() + 100) {
            Board2.progress = 100;
        }
        // The superclass update runs after targetB is chosen, so it sees this frame's selection.
        super.update();
    }

    /**
     * Dispatches the action codes carried by this screen's widgets and option entries; unknown
     * codes fall through to default and do nothing.
     */
    @Override
    public final void handleMessage(int actionType, Object extra) {
        switch(actionType) {
            // Left soft key. When offline or without a name, it sends three decoded strings at
            // once. Otherwise it opens a confirmation whose OK widget returns 10001 to this
            // screen, while its back widget goes to the shared listener with 8882.
            case 1000:
                if(!MathUtil.isOnline() || StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString())) {
                    ensureMenuState();
                    StringDecoder.sendWithStrings(StringDecoder.getSession(), unpackA(getPackedStrings(), 0x1ac151 ^ unmaskInt(GameUtil.quickOffset()), 0xdc40 ^ unmaskInt(ObfuscatedHelpers.quickFirstKey()), 0x1aa644 ^ unmaskInt(GameUtil.quickFirstLength())), unpackF(getPackedStrings(), 0x1ac15f ^ unmaskInt(GameUtil.quickOffset()), 0x1aaeac ^ unmaskInt(MathUtil.quickSecondKey()), 0x1abf1f ^ unmaskInt(GameData.quickSecondLength())), unpackB(getPackedStrings(), 0x1aae98 ^ unmaskInt(StringDecoder.quickThirdOffset()), 0x1ab2d8 ^ unmaskInt(ObfuscatedHelpers.quickThirdKey()), 0x1ab5da ^ unmaskInt(MathUtil.quickThirdLength())));
                } else {
                    GameGuard.showConfirm(GameGuard.getDialogHost(), new Widget(Lists.okLabel(), this, 10001, null), new Widget(StringDecoder.getBackText(), ObfuscatedHelpers.getListener(), 8882, null));
                }
                break;
            // Right soft key. It clears the dialog to the next state when offline, without a name,
            // or when a dialog owner is set; otherwise it asks first, and the cancel widget
            // returns 10004.
            case 1001:
                if(!MathUtil.isOnline() || StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString()) || !StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
                    GameGuard.clearDialog(GameUtil.getNextState());
                } else {
                    GameGuard.showConfirm(GameGuard.getDialogHost(), new Widget(Lists.cancelLabel(), this, 10004, null), new Widget(StringDecoder.getBackText(), ObfuscatedHelpers.getListener(), 8882, null));
                }
                break;
            // Back soft key. Builds an option list with at most one extra entry, chosen by flow
            // state 1 (action 200041) or 2 (action 200042), followed always by an entry for menu
            // text slot menuIndices()[6] (action 20006).
            case 1002:
                ItemList list = new ItemList();
                if(ObfuscatedHelpers.getFlowState() == 1) {
                    GameData.addItem(list, new Widget(unpackD(getPackedStrings(), 0x1ab2bd ^ unmaskInt(Lists.extraOneLabelOffset()), 0x1ac1cc ^ unmaskInt(GameGuard.extraOneLabelKey()), 0x1aada8 ^ unmaskInt(Lists.extraOneLabelLength())), this, 200041, null));
                } else if(ObfuscatedHelpers.getFlowState() == 2) {
                    GameData.addItem(list, new Widget(unpackE(getPackedStrings(), 0x1ac25c ^ unmaskInt(StringDecoder.extraTwoLabelOffset()), 0xdcc8 ^ unmaskInt(StringDecoder.extraTwoLabelKey()), 0x1ab98c ^ unmaskInt(ObfuscatedHelpers.extraTwoLabelLength())), this, 200042, null));
                }
                // The label is the slot's menu text followed by empty text, the spacer and empty
                // text again, each appended in turn.
                GameData.addItem(list, new Widget(GameData.concat(GameData.append(GameData.append(GameData.append(new StringBuffer(GameGuard.copyString(GameGuard.getMenuTextArray()[Lists.menuIndices()[6]])), Lists.emptyString()), GameGuard.getSpacer()), Lists.emptyString())), this, 20006, null));
                GameGuard.addAll(GameData.getOptions(), list);
                // A stored choice is applied only when its decoded check parses to something other
                // than -1 and the screen is not wide; the value itself comes from a second decoded
                // string.
                if(Lists.parseIndex(unpackC(getPackedStrings(), 0x1ac5c9 ^ unmaskInt(GameGuard.choiceCheckOffset()), 0x1aab89 ^ unmaskInt(MathUtil.choiceCheckKey()), 0x1aa28f ^ unmaskInt(GameGuard.choiceCheckLength()))) != -1 && !StringDecoder.isWideScreen()) {
                    Options options = GameData.getOptions();
                    options.selectedIndex = Lists.parseIndex(unpackE(getPackedStrings(), 0x1aa78d ^ unmaskInt(GameGuard.choiceValueOffset()), 0x1abe89 ^ unmaskInt(MathUtil.choiceValueKey()), 0x1ac5e6 ^ unmaskInt(GameData.choiceValueLength())));
                }
                break;
            // Center soft key. When a dialog owner exists, it adopts the owner and notice owner as
            // title and subtitle, clears the notice and hint, and stores the current name and key
            // under decoded names. It then sends the name and key in every case.
            case 1003:
                ensureMenuState();
                if(!StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
                    title = GameGuard.getDialogOwner();
                    subtitle = GameData.getNoticeOwner();
                    noticeText = Lists.emptyString();
                    hintText = Lists.emptyString();
                    MathUtil.setText(unpackE(getPackedStrings(), 0x1ac641 ^ unmaskInt(GameUtil.nameEntryOffset()), 0x1ac207 ^ unmaskInt(MathUtil.nameEntryKey()), 0x1aa3a7 ^ unmaskInt(Lists.nameEntryLength())), GameUtil.getCurrentName());
                    MathUtil.setText(unpackF(getPackedStrings(), 0x1aba00 ^ unmaskInt(GameGuard.keyEntryOffset()), 0x1abac7 ^ unmaskInt(GameUtil.keyEntryKey()), 0xd516 ^ unmaskInt(GameData.keyEntryLength())), Lists.getCurrentKey());
                }
                StringDecoder.sendWithStrings(StringDecoder.getSession(), GameUtil.getCurrentName(), Lists.getCurrentKey(), unpackD(getPackedStrings(), 0x1aa7b3 ^ unmaskInt(GameData.accountRequestOffset()), 0x1abe20 ^ unmaskInt(ObfuscatedHelpers.accountRequestKey()), 0x1ab2d9 ^ unmaskInt(Lists.accountRequestLength())));
                break;
            // Confirmation OK from action 1000. The decoded request goes out first, and the
            // title/subtitle update from action 1003 follows only when a dialog owner is set.
            case 10001:
                ensureMenuState();
                StringDecoder.sendWithStrings(StringDecoder.getSession(), unpackD(getPackedStrings(), 0x1aae94 ^ unmaskInt(ObfuscatedHelpers.confirmFirstOffset()), 0x1ac968 ^ unmaskInt(GameData.confirmFirstKey()), 0x1ab6f9 ^ unmaskInt(ObfuscatedHelpers.confirmFirstLength())), unpackB(getPackedStrings(), 0x1ac95d ^ unmaskInt(ObfuscatedHelpers.confirmSecondOffset()), 0x1aab84 ^ unmaskInt(MathUtil.confirmKey()), 0x1ac2d0 ^ unmaskInt(Lists.confirmSecondLength())), unpackD(getPackedStrings(), 0x1aaf29 ^ unmaskInt(ObfuscatedHelpers.confirmThirdOffset()), 0x1ac23a ^ unmaskInt(Lists.confirmThirdKey()), 0x1ac046 ^ unmaskInt(GameData.confirmThirdLength())));
                if(!StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
                    title = GameGuard.getDialogOwner();
                    subtitle = GameData.getNoticeOwner();
                    noticeText = Lists.emptyString();
                    hintText = Lists.emptyString();
                    MathUtil.setText(unpackB(getPackedStrings(), 0x1aa762 ^ unmaskInt(Lists.confirmNameOffset()), 0x1aaf3c ^ unmaskInt(Lists.confirmNameKey()), 0x1acc73 ^ unmaskInt(ObfuscatedHelpers.confirmNameLength())), GameUtil.getCurrentName());
                    MathUtil.setText(unpackF(getPackedStrings(), 0x1ac1f7 ^ unmaskInt(MathUtil.confirmKeyEntryOffset()), 0x1aab85 ^ unmaskInt(MathUtil.confirmKey()), 0x1aaa5b ^ unmaskInt(MathUtil.confirmKeyEntryLength())), Lists.getCurrentKey());
                }
                break;
            // Drops the canvas dialog before moving on, so the confirmation is not left showing
            // over the next state.
            case 10004:
                main.GameCanvas.dialog = null;
                GameGuard.clearDialog(GameUtil.getNextState());
                break;
            // Cases 20001 to 20005 share one pattern: deactivate the options, copy the seed
            // string, int and byte from position n, then record a decoded entry under
            // menuIndices()[n], where n is the last digit of the code.
            case 20001:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[1];
                GameMidlet.seedInt = StringDecoder.getSeedInts()[1];
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[1];
                GameData.setMenuEntry(unpackB(getPackedStrings(), 0xdc9d ^ unmaskInt(StringDecoder.modeOneOffset()), 0x1aaac0 ^ unmaskInt(GameData.modeOneKey()), 0x1ab109 ^ unmaskInt(ObfuscatedHelpers.modeOneLength())), Lists.menuIndices()[1]);
                break;
            case 20002:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[2];
                GameMidlet.seedInt = StringDecoder.getSeedInts()[2];
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[2];
                GameData.setMenuEntry(unpackC(getPackedStrings(), 0x1aba28 ^ unmaskInt(ObfuscatedHelpers.modeTwoOffset()), 0x1ab30d ^ unmaskInt(Lists.modeTwoKey()), 0x1ab16c ^ unmaskInt(StringDecoder.modeTwoLength())), Lists.menuIndices()[2]);
                break;
            case 20003:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[3];
                GameMidlet.seedInt = StringDecoder.getSeedInts()[3];
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[3];
                GameData.setMenuEntry(unpackE(getPackedStrings(), 0x1ac676 ^ unmaskInt(ObfuscatedHelpers.modeThreeOffset()), 0x1abd85 ^ unmaskInt(GameData.modeThreeKey()), 0x1acc66 ^ unmaskInt(MathUtil.modeThreeLength())), Lists.menuIndices()[3]);
                break;
            case 20004:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[4];
                GameMidlet.seedInt = StringDecoder.getSeedInts()[4];
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[4];
                GameData.setMenuEntry(unpackA(getPackedStrings(), 0x1ac238 ^ unmaskInt(StringDecoder.modeFourOffset()), 0x1ab368 ^ unmaskInt(ObfuscatedHelpers.modeFourKey()), 0x1ab5b4 ^ unmaskInt(GameGuard.modeFourLength())), Lists.menuIndices()[4]);
                break;
            case 20005:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[5];
                GameMidlet.seedInt = StringDecoder.getSeedInts()[5];
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[5];
                GameData.setMenuEntry(unpackF(getPackedStrings(), 0xdce7 ^ unmaskInt(Lists.modeFiveOffset()), 0x1ab6b6 ^ unmaskInt(ObfuscatedHelpers.modeFiveKey()), 0x1ac250 ^ unmaskInt(Lists.modeFiveLength())), Lists.menuIndices()[5]);
                break;
            // Slot 6 differs from the others by taking the seed string from getSeedString rather
            // than getSeedStrings()[6], the same default the constructor uses.
            case 20006:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameGuard.getSeedString();
                GameMidlet.seedInt = StringDecoder.getSeedInts()[6];
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[6];
                GameData.setMenuEntry(unpackE(getPackedStrings(), 0xdceb ^ unmaskInt(GameGuard.modeSixOffset()), 0x1abe2b ^ unmaskInt(GameData.modeSixKey()), 0x1aa228 ^ unmaskInt(GameData.modeSixLength())), Lists.menuIndices()[6]);
                break;
            // Like slot 6, but the seed int is the fixed 14444 instead of a getSeedInts() value;
            // action 200042 below uses 14446.
            case 200041:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[6];
                GameMidlet.seedInt = 14444;
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[6];
                GameData.setMenuEntry(unpackB(getPackedStrings(), 0x1aa791 ^ unmaskInt(Lists.extraModeOneOffset()), 0x1abab7 ^ unmaskInt(GameUtil.extraModeOneKey()), 0x1aaca0 ^ unmaskInt(StringDecoder.extraModeOneLength())), Lists.menuIndices()[6]);
                break;
            case 200042:
                GameData.getOptions().active = false;
                GameMidlet.seedString = GameUtil.getSeedStrings()[6];
                GameMidlet.seedInt = 14446;
                GameMidlet.stateByte = (byte) GameUtil.getStateBytes()[6];
                GameData.setMenuEntry(unpackD(getPackedStrings(), 0x1ac925 ^ unmaskInt(StringDecoder.extraModeTwoOffset()), 0x1aab6d ^ unmaskInt(GameData.subtitleLength()), 0x1aac3a ^ unmaskInt(GameUtil.extraModeTwoLength())), Lists.menuIndices()[6]);
                break;
            default:
                break;
        }
    }

    /**
     * Paints back to front: the background fill in colour 0, then the frame, the logo and the
     * rows, then the label, with the superclass drawing on top last.
     */
    @Override
    public final void render(ScaledGraphics g) {
        GameData.setColor(g, 0);
        StringDecoder.fillRect(g, 0, 0, Lists.getScreenWidth(), Lists.getScreenHeight());
        StringDecoder.drawFrame(g);
        // Centres the image on getCenterX and places its vertical centre 10 pixels below the box
        // top.
        drawImage(g, GameUtil.getMenuImage(), ObfuscatedHelpers.getCenterX() - getImageWidth(GameUtil.getMenuImage()) / 2, getOffsetY(this) + 10 - getImageHeight(GameUtil.getMenuImage()) / 2, 0);
        // Forces the option selection to 0 when it reads -1, because rows 2 and 3 below index
        // getMenuTextArray with it.
        if(Lists.getSelection(GameData.getOptions()) == -1) {
            GameData.getOptions().selectedIndex = 0;
        }
        // Rows are 28 pixels tall on a 35-pixel pitch starting 50 below the box top and inset 10
        // on each side. For example, with offsetY 73, row 2 starts at 50 + 73 + 70 = 193.
        int top = 50 + getOffsetY(this);
        for(int row = 0; row < getMenuItems().length; row++) {
            GameData.setColor(g, MathUtil.getMenuColor());
            StringDecoder.fillRect(g, getOffsetX(this) + 10, 35 * row + top, getMenuX(this) - 20, 28);
            GameData.drawBox(10 + getOffsetX(this), 35 * row + top, getMenuX(this) - 20, 28, g);
            // The highlight is drawn over the normal fill and border of the same rectangle, so
            // only the selected row changes colour.
            if(row == getSelectedIndex(this)) {
                GameData.setColor(g, Lists.getHighlightColor());
                StringDecoder.fillRect(g, getOffsetX(this) + 10, 35 * row + top, getMenuX(this) - 20, 28);
                GameData.drawBox(10 + getOffsetX(this), 35 * row + top, getMenuX(this) - 20, 28, g);
            }
            if(row < getMenuItems().length) {
                // In the three-row layout the mode row is 2; in the four-row layout an extra
                // leading row shifts it to 3, while row 0 carries the owner or name.
                if(StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString()) && StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
                    if(row == 2) {
                        GameUtil.drawText(StringDecoder.getFont(), g, GameData.concat(GameData.append(new StringBuffer(GameGuard.copyString(getMenuItems()[row])), GameGuard.getMenuTextArray()[Lists.getSelection(GameData.getOptions())])), getOffsetX(this) + getMenuX(this) / 2, row * 35 + top + 8, 2);
                    } else {
                        GameUtil.drawText(StringDecoder.getFont(), g, getMenuItems()[row], getOffsetX(this) + getMenuX(this) / 2, row * 35 + top + 8, 2);
                    }
                } else if(row == 0) {
                    StringBuffer buffer = new StringBuffer(GameGuard.copyString(getMenuItems()[row]));
                    String suffix;
                    // Suffix rules: a dialog owner wins, with a decoded prefix; a name matching
                    // the decoded check gets no suffix; any other name is shown with a decoded
                    // prefix.
                    if(!StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
                        suffix = GameData.concat(GameData.append(new StringBuffer(unpackC(getPackedStrings(), 0x1ac283 ^ unmaskInt(MathUtil.ownerPrefixOffset()), 0x1ac9c6 ^ unmaskInt(GameGuard.ownerPrefixKey()), 0x1ac8a9 ^ unmaskInt(Lists.ownerPrefixLength()))), GameGuard.getDialogOwner()));
                    } else if(ObfuscatedHelpers.matchesKey(GameUtil.getCurrentName(), unpackG(getPackedStrings(), 0x1ac9a1 ^ unmaskInt(Lists.ownerPrefixLength()), 0x1ac92c ^ unmaskInt(ObfuscatedHelpers.placeholderCheckKey()), 0x1ac380 ^ unmaskInt(StringDecoder.extraModeTwoOffset())))) {
                        suffix = Lists.emptyString();
                    } else {
                        suffix = GameData.concat(GameData.append(new StringBuffer(unpackF(getPackedStrings(), 0x1aa8a4 ^ unmaskInt(GameGuard.namePrefixOffset()), 0x1aab00 ^ unmaskInt(ObfuscatedHelpers.namePrefixKey()), 0x1ab0de ^ unmaskInt(GameUtil.extraModeOneKey()))), GameUtil.getCurrentName()));
                    }
                    GameUtil.drawText(StringDecoder.getFont(), g, GameData.concat(GameData.append(buffer, suffix)), getOffsetX(this) + getMenuX(this) / 2, row * 35 + top + 8, 2);
                } else if(row == 3) {
                    GameUtil.drawText(StringDecoder.getFont(), g, GameData.concat(GameData.append(new StringBuffer(GameGuard.copyString(getMenuItems()[row])), GameGuard.getMenuTextArray()[Lists.getSelection(GameData.getOptions())])), getOffsetX(this) + getMenuX(this) / 2, row * 35 + top + 8, 2);
                } else {
                    GameUtil.drawText(StringDecoder.getFont(), g, getMenuItems()[row], getOffsetX(this) + getMenuX(this) / 2, row * 35 + top + 8, 2);
                }
            }
        }
        // The current menu's label is drawn only when no menu is pending.
        if(MathUtil.getPendingMenu() == null) {
            GameData.drawLabel(g, GameUtil.getScreenX(this), GameGuard.getScreenY(this), MathUtil.getCurrentMenu(this));
        }
        super.render(g);
    }

    /**
     * Keys 2 or 4 move the selection up and keys 6 or 8 move it down, wrapping at both ends. With
     * three rows, moving up from 0 gives 2, and moving down from 2 gives 0.
     */
    @Override
    public final void processPending() {
        if(GameGuard.getKeys()[2] || GameGuard.getKeys()[4]) {
            selectedIndex = getSelectedIndex(this) - 1;
            if(getSelectedIndex(this) < 0) {
                selectedIndex = getMenuItems().length - 1;
            }
        } else if(GameGuard.getKeys()[8] || GameGuard.getKeys()[6]) {
            selectedIndex = getSelectedIndex(this) + 1;
            if(getSelectedIndex(this) > getMenuItems().length - 1) {
                selectedIndex = 0;
            }
        }
        // The touch area starts 45 below the box top and is 140 tall, four 35-pixel rows. A tap
        // sets the row by integer division: with offsetY 73 and touchY 200, (200 − 118) / 35 = 2.
        if(GameUtil.isTouched()) {
            if(Lists.isInRect(getOffsetX(this) + 10, 45 + getOffsetY(this), getMenuX(this) - 10, 140)) {
                if(GameGuard.isTapped()) {
                    selectedIndex = (GameData.getTouchY() - (45 + getOffsetY(this))) / 35;
                }
                // Inside the area, the widget for the current row fires on any touch, not only a
                // tap, using the same row choice as update with the test inverted.
                if(!StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString()) || !StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
                    if(getSelectedIndex(this) >= 0) {
                        if(getSelectedIndex(this) < getMenuButtons()[1].length) {
                            ObfuscatedHelpers.invoke(getMenuButtons()[1][getSelectedIndex(this)]);
                        }
                    }
                } else if(getSelectedIndex(this) >= 0) {
                    if(getSelectedIndex(this) < getMenuButtons()[0].length) {
                        ObfuscatedHelpers.invoke(getMenuButtons()[0][getSelectedIndex(this)]);
                    }
                }
            }
        }
        super.processPending();
        // Input is flushed after the superclass has handled it, so the same key or touch is not
        // processed again on the next frame.
        GameUtil.flushInput();
    }

    /**
     * Resets the shared state only when the selected key is not marked as selected, then clears
     * the selection in every case.
     */
    private static void refreshSelection() {
        if(!MathUtil.isSelected(GameGuard.getSelectedKey())) {
            ObfuscatedHelpers.resetState();
        }
        MathUtil.clearSelection();
    }

    @Override
    public final void start() {
        // Board2.count starts at the screen height on every start.
        Board2.count = Lists.getScreenHeight();
        // Platform 2 only resets the view; any other platform is initialised first.
        if(Lists.getPlatformId() == 2) {
            GameData.resetView();
        } else {
            Lists.initPlatform();
            GameData.resetView();
        }
        super.start();
        if(GameUtil.getPendingName() != null) {
            Board2.selectedIndex = null;
        }
        // A long remainder keeps the sign of the dividend, so the roll lies between -8 and 8
        // before the byte cast. A roll of 5 is replaced by 4, as is any roll when initPlatform,
        // called again here, returns 6.
        byte roll = (byte) ((int) (GameUtil.nextRandomLong() % 9L));
        AppEngine.variant = roll;
        if(roll == 5 || Lists.initPlatform() == 6) {
            AppEngine.variant = 4;
        }
        GameUtil.setKeysEnabled(true);
        Board2.progress = 100;
        menuX = 170;
        menuY = 175;
        // Example: on a 240×320 screen the box is 170×175, so offsetX = 120 − 85 = 35 and offsetY
        // = 160 − 87 = 73. On a 128×160 screen it is 126×160, giving 1 and 0, and then 0 − 10 =
        // −10.
        if(Lists.getScreenWidth() == 128 || Lists.getScreenHeight() <= 208) {
            menuX = 126;
            menuY = 160;
        }
        offsetX4 = Lists.getScreenWidth() / 2 - getMenuX(this) / 2;
        offsetY5 = Lists.getScreenHeight() / 2 - getMenuY(this) / 2;
        if(Lists.getScreenHeight() <= 250) {
            offsetY5 = getOffsetY(this) - 10;
        }
        targetC = new Widget(ObfuscatedHelpers.getNullLabel(), ObfuscatedHelpers.getListener(), 8885, null);
        // Wide screens start with no row highlighted; other screens highlight row 0 so the keys
        // have a starting point.
        selectedIndex = -1;
        if(!StringDecoder.isWideScreen()) {
            selectedIndex = 0;
        }
        if(StringDecoder.isWideScreen() && Lists.getScreenWidth() >= 320) {
            MathUtil.getCurrentMenu(this).menuY = Lists.getScreenWidth() / 2 + 88;
        }
        // The widgets are created only on the first start, or after clears(); wide screens get
        // empty labels.
        if(getSoftKeyLeft() == null) {
            softKeyLeft = new Widget(StringDecoder.isWideScreen() ? Lists.emptyString() : StringDecoder.getLabelAlt(), this, 1000, null);
            softKeyRight = new Widget(StringDecoder.isWideScreen() ? Lists.emptyString() : StringDecoder.getLabelAlt(), this, 1001, null);
            softKeyBack = new Widget(StringDecoder.isWideScreen() ? Lists.emptyString() : StringDecoder.getLabelAlt(), this, 1002, null);
            softKeyCenter = new Widget(StringDecoder.isWideScreen() ? Lists.emptyString() : StringDecoder.getLabelAlt(), this, 1003, null);
            menuButtons = new Widget[][] {{getSoftKeyLeft(), getSoftKeyRight(), getSoftKeyBack()}, {
                getSoftKeyCenter(), getSoftKeyLeft(), getSoftKeyRight(), getSoftKeyBack()}};
        }
        // && binds tighter than ||, so four rows are used when there is a non-empty name, or when
        // a dialog owner is set whatever the name is.
        if(GameUtil.getCurrentName() != null && !StringDecoder.sameText(GameUtil.getCurrentName(), Lists.emptyString()) || !StringDecoder.sameText(GameGuard.getDialogOwner(), Lists.emptyString())) {
            menuItems = new String[] {Lists.okLabel(), GameGuard.getMenuLabel(), ObfuscatedHelpers.getMenuLabel(), MathUtil.getMenuLabel()};
        } else {
            menuItems = new String[] {GameGuard.getMenuLabel(), ObfuscatedHelpers.getMenuLabel(), MathUtil.getMenuLabel()};
        }
        // Repeats the constructor's scan on every start, but with a different decoded source for
        // the stored index.
        GameData.getOptions().selectedIndex = Lists.menuIndices()[6];
        GameMidlet.seedString = GameGuard.getSeedString();
        for(int index = 0; index < Lists.menuIndices().length; index++) {
            if(Lists.parseIndex(unpackA(getPackedStrings(), 0x1abaa5 ^ unmaskInt(GameData.startIndexOffset()), 0xdc0e ^ unmaskInt(MathUtil.startIndexKey()), 0xd5d1 ^ unmaskInt(StringDecoder.extraTwoLabelKey()))) != Lists.menuIndices()[index]) {
                continue;
            }
            GameData.getOptions().selectedIndex = Lists.menuIndices()[index];
            GameMidlet.seedString = GameUtil.getSeedStrings()[index];
            break;
        }
        // Store a default value when the setting is missing
        if(Lists.lookupText(unpackG(getPackedStrings(), 0x1ac555 ^ unmaskInt(StringDecoder.settingCheckOffset()), 0x1ab704 ^ unmaskInt(MathUtil.settingCheckKey()), 0x1ac026 ^ unmaskInt(Lists.settingCheckLength()))) == null) {
            MathUtil.setText(unpackF(getPackedStrings(), 0x1ac592 ^ unmaskInt(Lists.confirmSecondLength()), 0x1ac543 ^ unmaskInt(GameData.settingDefaultKey()), 0x1aaeb6 ^ unmaskInt(ObfuscatedHelpers.confirmThirdOffset())), ObfuscatedHelpers.getDefaultText());
        }
    }

    /**
     * Nulls every static reference, including the string table; until cinitclone runs again,
     * getPackedStrings hands null to the decoders, and the next start rebuilds the widgets because
     * softKeyLeft is null.
     */
    public static void clears() {
        title = null;
        subtitle = null;
        noticeText = null;
        hintText = null;
        menuItems = null;
        softKeyLeft = null;
        softKeyRight = null;
        softKeyCenter = null;
        softKeyBack = null;
        menuButtons = null;
        packedStrings = null;
    }

    static {
        // Registration with Static happens before cinitclone fills the static fields.
        Static.regClass(60);
        cinitclone();
    }
}
