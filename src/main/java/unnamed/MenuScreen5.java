/*
 * Builds and runs a menu screen of seven text entries under eight captions. The constructor
 * decodes the captions and the starting texts from the shared short table, lays out a horizontally
 * centered panel, and gives each entry its caption, position and first text. update, onTick,
 * processPending and render then run each frame against the shared ListScroller menu and the
 * selIdx field. Key presses, touch hits and scroll results all write selIdx and the dirty flags
 * that mark the chosen entry. Message 1 collects the seven typed texts, passes them to
 * DisplayInfo.showMenu and switches to loading.
 */
package unnamed;

import main.Audio;
import main.Crypto;
import main.DisplayInfo;
import main.GameData;
import main.GameUtil;
import main.MathUtil;
import main.StringDecoder;

/**
 * Field reads go through the static accessors below, which return null or zero instead of the
 * field when their helper flag is outside the tested range.
 */
public final class MenuScreen5 extends GameInput implements Clickable {
    /**
     * Set at the end of construction and set back to null by clears.
     */
    public static MenuScreen5 instance;
    /**
     * Single table that every caption and text decode reads from, each with its own start, length
     * and key; filled by cinitclone and nulled by clears.
     */
    private static short[] stringData;
    /**
     * Scrolled by processPending, read back as a ScrollResult in update, and reset in start.
     */
    public ListScroller menu;
    /**
     * Left edge of the panel box, centerX - 100; with panelW at 200 the box spans centerX - 100 to
     * centerX + 100.
     */
    private int rightX;
    private int rowGap;
    private int panelW;
    private int leftX;
    /**
     * Entry width, panelW - 40 = 160, which is narrower than the box so entries get a 20 pixel
     * margin on each side.
     */
    private int panelH;
    private int panelY;
    /**
     * Ranges over -1 to 7: -1 can come from a scroll result, and 7 selects the eighth caption,
     * which has no entry.
     */
    private int selIdx;
    /**
     * Seven entries against eight captions, so the last caption never gets an entry.
     */
    private TextEntry[] items = new TextEntry[7];
    private String[] lblsA;
    private String[] lblsB;

    static {
        // Registration runs before the table is filled, and both happen once, when the class is
        // first initialized.
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {
        stringData = new short[]{2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097,
                3149, 3153, 3288, 3159, 3166, 3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153, 3430, 4797,
                3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102, 3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109,
                1115, 1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 6161, 1732, 1801, 1766, 1838, 1895, 1828, 6626,
                1847, 446, 7996, 461, 252, 388, 7978, 387, 461, 409, 389, 386, 8012, 388, 449, 461, 252, 7974, 396, 461,
                398, 389, 7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387, 461, 409, 7936, 461, 453, 387, 8018, 408,
                461, 398, 286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420, 2405, 2412, 2420, 2336, 2337, 6017,
                2365, 2420, 2359, 2364, 6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359, 2364, 2293, 2365,
                2420, 2405, 2412, 2404, 2340, 2420, 2405, 2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705, 714,
                644, 754, 709, 714, 644, 741, 1604, 1602, 1624, 1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021,
                1001, 921, 929, 936, 935, 1001, 904, 1001, 953, 999, 1016, 1019, 1001, 952, 999, 907, 925, 992, 993,
                1006, 1007, 1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 862, 834, 861, 863, 862, 862, 1486, 1482,
                1460, 1490, 6985, 1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 745, 746, 747, 712, 751, 741,
                745, 737, 740, 678, 747, 743, 741};
    }

    public MenuScreen5() {
        // Decode the captions
        short[] captionData0 = getStringData();
        // Each decode takes the shared table plus a start, a length and a key, each made by XORing
        // a constant with decodeKey of a seed read from a helper class.
        int captionKey0 = decodeKey(MathUtil.caption0KeySeed());
        String caption0 = decryptStringA(captionData0, 0x1aaf3e ^ decodeKey(DisplayInfo.caption0StartSeed()),
                0x1aabd0 ^ decodeKey(GameUtil.caption0LengthSeed()), 0x1ace9c ^ captionKey0);
        short[] captionData1 = getStringData();
        int captionKey1 = decodeKey(Audio.caption1KeySeed());
        String caption1 = decryptStringE(captionData1, 0x1aaeea ^ decodeKey(MathUtil.caption1StartSeed()),
                0x1ac17e ^ decodeKey(StringDecoder.caption1LengthSeed()), 0x1abb39 ^ captionKey1);
        short[] captionData2 = getStringData();
        int captionKey2 = decodeKey(StringDecoder.caption2KeySeed());
        String caption2 = decryptStringG(captionData2, 0x1ab2df ^ decodeKey(GameData.caption2StartSeed()),
                0xdc8f ^ decodeKey(DisplayInfo.caption2LengthSeed()), 0x1ab610 ^ captionKey2);
        short[] captionData3 = getStringData();
        int captionKey3 = decodeKey(Audio.caption3KeySeed());
        String caption3 = decryptStringB(captionData3, 0x1ac5b7 ^ decodeKey(GameUtil.caption3StartSeed()),
                0xdc79 ^ decodeKey(GameUtil.caption3LengthSeed()), 0x1aaa94 ^ captionKey3);
        short[] captionData4 = getStringData();
        int captionKey4 = decodeKey(DisplayInfo.caption4KeySeed());
        String caption4 = decryptStringA(captionData4, 0x1abe16 ^ decodeKey(GameData.caption4StartSeed()),
                0x1aba4a ^ decodeKey(StringDecoder.caption4LengthSeed()), 0x1abf7d ^ captionKey4);
        short[] captionData5 = getStringData();
        int captionKey5 = decodeKey(DisplayInfo.caption5KeySeed());
        String caption5 = decryptStringD(captionData5, 0xdbc3 ^ decodeKey(DisplayInfo.caption5StartSeed()),
                0x1ab646 ^ decodeKey(GameUtil.caption5LengthSeed()), 0x1ab458 ^ captionKey5);
        short[] captionData6 = getStringData();
        int captionKey6 = decodeKey(Audio.caption6KeySeed());
        String caption6 = decryptStringB(captionData6, 0x1ac88e ^ decodeKey(GameData.caption6StartSeed()),
                0x1ab36d ^ decodeKey(GameUtil.caption6LengthSeed()), 0x1ab7e4 ^ captionKey6);
        short[] captionData7 = getStringData();
        int captionKey7 = decodeKey(GameUtil.caption6LengthSeed());
        // Eight captions; the eighth is decoded inline while the array is being built.
        lblsA = new String[]{caption0, caption1, caption2, caption3, caption4, caption5, caption6,
                decryptStringC(captionData7, 0xdcad ^ decodeKey(StringDecoder.caption7StartSeed()),
                0x1aaaed ^ decodeKey(GameData.caption7LengthSeed()), 0x1aba15 ^ captionKey7)};
        // Decode the initial item texts
        short[] textData0 = getStringData();
        int textKey0 = decodeKey(ConnectionFactory.text0KeySeed());
        String text0 = decryptStringF(textData0, 0x1aba3b ^ decodeKey(Audio.text0StartSeed()),
                0x1ac9ce ^ decodeKey(Audio.text0LengthSeed()), 0x1ab0c7 ^ textKey0);
        short[] textData1 = getStringData();
        int textKey1 = decodeKey(MathUtil.text1KeySeed());
        String text1 = decryptStringD(textData1, 0x1ac5af ^ decodeKey(MathUtil.text1StartSeed()),
                0x1ac8e2 ^ decodeKey(StringDecoder.text1LengthSeed()), 0x1ab4f2 ^ textKey1);
        short[] textData2 = getStringData();
        int textKey2 = decodeKey(MathUtil.text2KeySeed());
        String text2 = decryptStringA(textData2, 0x1aafaf ^ decodeKey(MathUtil.text2StartSeed()),
                0x1aaf93 ^ decodeKey(MathUtil.text2LengthSeed()), 0x1aa812 ^ textKey2);
        short[] textData3 = getStringData();
        int textKey3 = decodeKey(ConnectionFactory.text3KeySeed());
        String text3 = decryptStringD(textData3, 0x1ab6c7 ^ decodeKey(GameUtil.text3StartSeed()),
                0xdcb4 ^ decodeKey(MathUtil.text3LengthSeed()), 0x1aa403 ^ textKey3);
        short[] textData4 = getStringData();
        int textKey4 = decodeKey(DisplayInfo.caption2LengthSeed());
        String text4 = decryptStringD(textData4, 0x1ac90d ^ decodeKey(MathUtil.text4StartSeed()),
                0x1ab34a ^ decodeKey(GameUtil.text4LengthSeed()), 0xdff2 ^ textKey4);
        short[] textData5 = getStringData();
        int textKey5 = decodeKey(ConnectionFactory.text5KeySeed());
        String text5 = decryptStringA(textData5, 0x1ac5ff ^ decodeKey(StringDecoder.text5StartSeed()),
                0x1abdec ^ decodeKey(DisplayInfo.text5LengthSeed()), 0x1aa258 ^ textKey5);
        short[] textData6 = getStringData();
        int textKey6 = decodeKey(MathUtil.text6KeySeed());
        // Eight starting texts; the first seven come from the table and the eighth comes from
        // DisplayInfo.getLastItemText.
        lblsB = new String[]{text0, text1, text2, text3, text4, text5,
                decryptStringB(textData6, 0x1ab905 ^ decodeKey(GameData.text6StartSeed()),
                0x1aab09 ^ decodeKey(DisplayInfo.text6LengthSeed()), 0x1ac4ad ^ textKey6),
                DisplayInfo.getLastItemText()};
        menu = new ListScroller();
        instance = this;
        // The order of these assignments matters: panelH is read back from panelW and panelY from
        // panelH, so moving a line above the one it reads would give it 0.
        rightX = Audio.getCenterX() - 100;
        rowGap = 10;
        panelW = 200;
        leftX = DisplayInfo.getScreenHeight() - 40;
        panelH = getPanelWidth(this) - 40;
        // The entry's left edge is centered on the screen: with panelH at 160, panelY is centerX -
        // 80.
        panelY = Audio.getCenterX() - getPanelHeight(this) / 2;
        // Only indexes 0 to 6 are visited, so lblsA[7] and lblsB[7] are never placed in an entry;
        // rows land at y = 50, 100, up to 350.
        for (int index = 0; index < getItems(this).length; index++) {
            getItems(this)[index] = new TextEntry();
            getItems(this)[index].commandText = getLabelsA(this)[index];
            getItems(this)[index].posX = getPanelY(this);
            getItems(this)[index].posY = (index + 1) * 50;
            getItems(this)[index].cursorY = getPanelHeight(this);
            // Entry hit height is the font height plus 2 pixels of padding.
            getItems(this)[index].hitY = GameData.getFontHeight() + 2;
            getItems(this)[index].dirty = false;
            // Constraint 3 is set before the starting text is appended, so the append happens
            // under that constraint.
            DisplayInfo.setConstraints(getItems(this)[index], 3);
            DisplayInfo.appendText(getItems(this)[index], getLabelsB(this)[index]);
            // Only the first entry starts dirty, which matches selIdx starting at 0.
            if (index == 0) {
                getItems(this)[index].dirty = true;
            }
        }
        // Built last, after every entry exists, with this screen as the listener and the decoded
        // title as its text.
        commandBar = new Widget(GameData.getTitle(), this, 1, null);
    }

    // Each accessor below is guarded by an opaque check on a helper flag.
    public static String[] getLabelsA(Object object) {
        String[] labels;
        if (Audio.getFlagA() < 0) {
            labels = ((MenuScreen5) object).lblsA;
        } else {
            labels = null;
        }
        return labels;
    }

    /**
     * Returns the field only when flagB is above 0; otherwise 0.
     */
    public static int getPanelY(Object object) {
        int panelY;
        if (GameUtil.getFlagB() > 0) {
            panelY = ((MenuScreen5) object).panelY;
        } else {
            panelY = 0;
        }
        return panelY;
    }

    public static int getLeftX(Object object) {
        int leftX;
        if (Audio.getFlagA() < 0) {
            leftX = ((MenuScreen5) object).leftX;
        } else {
            leftX = 0;
        }
        return leftX;
    }

    /**
     * Each decrypt wrapper casts its argument to short[] and forwards start, length and key to a
     * decoder in another class, returning null when its own flag test fails; the test differs from
     * wrapper to wrapper.
     */
    public static String decryptStringB(Object object, int start, int length, int key) {
        String decoded;
        if (Crypto.getFlagC() < 0) {
            decoded = DisplayInfo.decryptStringB((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    /**
     * Uses flagB >= 0 here, while getPanelY and getItems need flagB > 0, so a flagB of exactly 0
     * yields rowGap but a panelY of 0 and a null items array.
     */
    public static int getRowGap(Object object) {
        int rowGap;
        if (GameUtil.getFlagB() >= 0) {
            rowGap = ((MenuScreen5) object).rowGap;
        } else {
            rowGap = 0;
        }
        return rowGap;
    }

    public static String decryptStringC(Object object, int start, int length, int key) {
        String decoded;
        if (Crypto.getFlagC() <= 0) {
            decoded = GameData.decryptStringC((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    /**
     * Returns selIdx only when flagI is 0 or below; otherwise 0.
     */
    public static int getSelectedIndex(Object object) {
        int selectedIndex;
        if (GameData.getFlagI() <= 0) {
            selectedIndex = ((MenuScreen5) object).selIdx;
        } else {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    public static String decryptStringD(Object object, int start, int length, int key) {
        String decoded;
        if (Crypto.getFlagC() <= 0) {
            decoded = StringDecoder.decryptStringD((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static int getPanelHeight(Object object) {
        int panelH;
        if (GameData.getFlagI() <= 0) {
            panelH = ((MenuScreen5) object).panelH;
        } else {
            panelH = 0;
        }
        return panelH;
    }

    /**
     * Gives the static table when flagE is above 0, otherwise null, and after clears it gives null
     * regardless of the flag until cinitclone refills it.
     */
    public static short[] getStringData() {
        short[] stringData;
        if (ConnectionFactory.getFlagE() > 0) {
            stringData = MenuScreen5.stringData;
        } else {
            stringData = null;
        }
        return stringData;
    }

    public static int getPanelWidth(Object object) {
        int panelW;
        if (Audio.getFlagA() <= 0) {
            panelW = ((MenuScreen5) object).panelW;
        } else {
            panelW = 0;
        }
        return panelW;
    }

    public static String decryptStringF(Object object, int start, int length, int key) {
        String decoded;
        if (DisplayInfo.getFlagF() > 0) {
            decoded = GameUtil.decryptStringF((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static String[] getLabelsB(Object object) {
        String[] labels;
        if (MathUtil.getFlagG() >= 0) {
            labels = ((MenuScreen5) object).lblsB;
        } else {
            labels = null;
        }
        return labels;
    }

    public static String decryptStringE(Object object, int start, int length, int key) {
        String decoded;
        if (ConnectionFactory.getFlagE() >= 0) {
            decoded = Crypto.decryptStringE((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static String decryptStringA(Object object, int start, int length, int key) {
        String decoded;
        if (Audio.getFlagA() <= 0) {
            decoded = Audio.decryptStringA((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static TextEntry[] getItems(Object object) {
        TextEntry[] items;
        if (GameUtil.getFlagB() > 0) {
            items = ((MenuScreen5) object).items;
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Uses the key value only when flagI is negative; otherwise it yields 0, and XOR with 0 leaves
     * the paired constant unchanged.
     */
    public static int decodeKey(Object object) {
        int keyValue;
        if (GameData.getFlagI() < 0) {
            keyValue = Audio.getKeyValue(object);
        } else {
            keyValue = 0;
        }
        return keyValue;
    }

    public static int getRightX(Object object) {
        int rightX;
        if (GameUtil.getFlagB() >= 0) {
            rightX = ((MenuScreen5) object).rightX;
        } else {
            rightX = 0;
        }
        return rightX;
    }

    public static String decryptStringG(Object object, int start, int length, int key) {
        String decoded;
        if (MathUtil.getFlagG() > 0) {
            decoded = ConnectionFactory.decryptStringG((short[]) object, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    @Override
    public final void update() {
        super.update();
        // Advances the shared frame counter and folds it back to 100 once it passes three screen
        // widths plus 100; with a width of 240 the limit is 820, so 821 becomes 100.
        int counter = MathUtil.getFrameCounter() + 1;
        Board2.frameCounter = counter;
        if (counter > DisplayInfo.getScreenWidth() * 3 + 100) {
            Board2.frameCounter = 100;
        }
        // Every entry is updated each frame, whether or not it is selected.
        for (int index = 0; index < getItems(this).length; index++) {
            StringDecoder.updateItem(getItems(this)[index]);
        }
        new ScrollResult();
        // The scroll result is read from the menu and taken as the selection when it is valid or
        // ready.
        ScrollResult scrollResult = GameData.getScrollResult(MathUtil.getMenu(this));
        if (GameUtil.isScrollValid(scrollResult) || Audio.isScrollReady(scrollResult)) {
            // The cast keeps only the low 8 bits, so a scroll index outside -128 to 127 wraps
            // before it is stored.
            this.selIdx = (byte) GameUtil.getScrollIndex(scrollResult);
        }
        // The scroll state is reset right after it is read, so a later frame does not read the
        // same result again.
        GameUtil.resetScroll(MathUtil.getMenu(this));
        // A scroll index of -1 means no row, so every entry loses its highlight.
        if (getSelectedIndex(this) == -1) {
            for (int index = 0; index < getItems(this).length; index++) {
                getItems(this)[index].dirty = false;
            }
        }
    }

    @Override
    public final void onTick(int tick) {
        super.onTick(tick);
        for (int index = 0; index < getItems(this).length; index++) {
            // Only entries that DisplayInfo reports as due get the tick.
            if (DisplayInfo.isTickDue(getItems(this)[index])) {
                GameUtil.onItemTick(getItems(this)[index], tick);
            }
        }
    }

    @Override
    public final void onMessage(int message, Object argument) {
        switch (message) {
            case 1:
                // Passes the current text of entries 0 to 6 in row order; the eighth caption has
                // no entry and so adds no argument.
                DisplayInfo.showMenu(StringDecoder.getMenuId(),
                        MathUtil.getItemText(getItems(this)[0]), MathUtil.getItemText(getItems(this)[1]),
                        MathUtil.getItemText(getItems(this)[2]), MathUtil.getItemText(getItems(this)[3]),
                        MathUtil.getItemText(getItems(this)[4]), MathUtil.getItemText(getItems(this)[5]),
                        MathUtil.getItemText(getItems(this)[6]));
                // Hides the menu flag on the canvas before the loading screen is requested.
                main.GameCanvas.menuVisible = false;
                GameData.showLoading(GameUtil.getLoadingId());
                break;
            default:
                break;
        }
    }

    @Override
    public final void render(ScaledGraphics scaledGraphics) {
        // Clears the whole screen to color 0 before the frame, box, title, list and entries are
        // drawn over it.
        GameData.setColor(scaledGraphics, 0);
        StringDecoder.fillBackground(scaledGraphics, 0, 0, DisplayInfo.getScreenWidth(), DisplayInfo.getScreenHeight());
        StringDecoder.drawBackgroundFrame(scaledGraphics);
        ConnectionFactory.drawMenuBox(getRightX(this), getRowGap(this), getPanelWidth(this), getLeftX(this), scaledGraphics);
        // Title is centered at centerX, 10 pixels below the top of the box.
        GameUtil.drawLabel(StringDecoder.getTitleImage(), scaledGraphics, GameData.getTitle(),
                Audio.getCenterX(), getRowGap(this) + 10, 2);
        // The list is laid out for all eight captions at 50 pixels each, inside the box inset 25
        // pixels from its top.
        DisplayInfo.layoutList(MathUtil.getMenu(this), getLabelsA(this).length, 50, getRightX(this),
                getRowGap(this) + 25, getPanelWidth(this), getLeftX(this) - 25, true, 0);
        ConnectionFactory.drawHeader(MathUtil.getMenu(this), scaledGraphics, getRightX(this), getRowGap(this) + 25,
                getPanelWidth(this), getLeftX(this) - 25);
        // Each caption sits 13 pixels above its entry row, at y = 37, 87, and so on; the eighth,
        // at y = 387, uses a different image.
        for (int index = 0; index < getLabelsA(this).length; index++) {
            if (index != getLabelsA(this).length - 1) {
                GameUtil.drawLabel(StringDecoder.getLabelImage(), scaledGraphics, getLabelsA(this)[index],
                        Audio.getCenterX(), (index + 1) * 50 - 13, 2);
            } else {
                GameUtil.drawLabel(ConnectionFactory.getLastLabelImage(), scaledGraphics, getLabelsA(this)[index],
                        Audio.getCenterX(), (index + 1) * 50 - 13, 2);
            }
        }
        for (int index = 0; index < getItems(this).length; index++) {
            StringDecoder.paintItem(getItems(this)[index], scaledGraphics);
        }
        // The superclass draws last, so what it paints sits above the menu.
        super.render(scaledGraphics);
    }

    @Override
    public final void processPending() {
        int start = 0;
        // Key index 2 is tested first, and the else-if ignores key 8 on a frame when both are
        // down.
        if (ConnectionFactory.getKeyState()[2]) {
            this.selIdx = getSelectedIndex(this) - 1;
            // Moving up from index 0 wraps to the last label, labels.length - 1, so the selection
            // range is 0..length - 1. With 8 captions, up from 0 gives 7.
            if (getSelectedIndex(this) < 0) {
                this.selIdx = getLabelsA(this).length - 1;
            }
            // Scrolls so the selected row is at the top: with an item height of 50, index 3
            // scrolls to 150.
            ConnectionFactory.setScroll(MathUtil.getMenu(this),
                    getSelectedIndex(this) * Audio.getItemHeight(MathUtil.getMenu(this)));
        } else if (ConnectionFactory.getKeyState()[8]) {
            this.selIdx = getSelectedIndex(this) + 1;
            // Moving down wraps to 0 once the index reaches labels.length. With 8 captions the
            // cycle runs 0..7.
            if (getSelectedIndex(this) >= getLabelsA(this).length) {
                this.selIdx = 0;
            }
            ConnectionFactory.setScroll(MathUtil.getMenu(this),
                    getSelectedIndex(this) * Audio.getItemHeight(MathUtil.getMenu(this)));
        }
        // Runs after either key has moved the selection: it clears the keys, moves the highlight
        // and sets the scroll again.
        if (ConnectionFactory.getKeyState()[2] || ConnectionFactory.getKeyState()[8]) {
            GameUtil.clearKeys();
            for (int index = 0; index < getItems(this).length; index++) {
                getItems(this)[index].dirty = false;
            }
            // The selected index is bounds-checked against the item count before marking an item;
            // past it no item stays dirty.
            if (getSelectedIndex(this) < getItems(this).length) {
                getItems(this)[getSelectedIndex(this)].dirty = true;
            }
            ConnectionFactory.setScroll(MathUtil.getMenu(this),
                    getSelectedIndex(this) * Audio.getItemHeight(MathUtil.getMenu(this)));
        }
        // Entries are tested only when the touch lands inside the panel box and touch is enabled;
        // when several entries match, the highest index wins, so a touch never selects 7.
        if (DisplayInfo.hitTest(getRightX(this), getRowGap(this), getPanelWidth(this), getLeftX(this))
                && GameUtil.isTouchEnabled()) {
            for (int index = start; index < getItems(this).length; index++) {
                if (DisplayInfo.hitTest(ConnectionFactory.getItemX(getItems(this)[index]),
                        StringDecoder.getItemY(getItems(this)[index]),
                        GameUtil.getItemW(getItems(this)[index]), GameData.getItemH(getItems(this)[index]))) {
                    this.selIdx = index;
                }
            }
        }
        // Keys are cleared again after the superclass handles its pending input, so no press
        // carries into the next frame.
        super.processPending();
        GameUtil.clearKeys();
    }

    @Override
    public final void start() {
        super.start();
        // Each start puts the list scroller back to its initial state before the screen is shown.
        DisplayInfo.resetMenu(MathUtil.getMenu(this));
    }

    /**
     * After this, getStringData gives null until cinitclone runs again, and the constructor reads
     * the table through it.
     */
    public static void clears() {
        instance = null;
        stringData = null;
    }
}
