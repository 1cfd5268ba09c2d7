/*
 * Builds and runs a menu screen of seven text-input slots that sit in a scrolling panel, with
 * eight label strings drawn above the rows and eight more offered as the slots' starting text. The
 * constructor decodes both label sets from the shared lookupTable, lays out the slots and
 * publishes itself through the static instance field. After that, update steps each slot and reads
 * the scroller's chosen row, onKey passes keys to focused slots, and clearPending moves
 * selectedIndex by arrow keys or pointer presses. paint draws the panel, labels and slots, and
 * handleMessage saves the seven slot texts and switches screens. clears drops both statics, so
 * initLookupTable must run again before another instance is built.
 */
package app.ui2;

import game.main2.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main2.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class MenuScreen5 extends BaseScreen implements Updatable {

    static {
		// The registration and the table build both run once, when the class is initialized, so
		// lookupTable already exists before any constructor reads it through getLookupTable.
		Static.regClass(68);
		initLookupTable();
    }

    // Encoded label text, decoded by the lookupString helpers.
    private static short[] lookupTable;

    /**
     * Assigns a new array on each call; calling it again is the only way to restore the table
     * after clears has set it to null.
     */
    public static void initLookupTable() {
		lookupTable = new short[] { 2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097, 3149, 3153, 3288, 3159, 3166, 3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153, 3430, 4797, 3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102, 3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109, 1115, 1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 6161, 1732, 1801, 1766, 1838, 1895, 1828, 6626, 1847, 446, 7996, 461, 252, 388, 7978, 387, 461, 409, 389, 386, 8012, 388, 449, 461, 252, 7974, 396, 461, 398, 389, 7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387, 461, 409, 7936, 461, 453, 387, 8018, 408, 461, 398, 286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420, 2405, 2412, 2420, 2336, 2337, 6017, 2365, 2420, 2359, 2364, 6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359, 2364, 2293, 2365, 2420, 2405, 2412, 2404, 2340, 2420, 2405, 2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705, 714, 644, 754, 709, 714, 644, 741, 1604, 1602, 1624, 1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021, 1001, 921, 929, 936, 935, 1001, 904, 1001, 953, 999, 1016, 1019, 1001, 952, 999, 907, 925, 992, 993, 1006, 1007, 1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 862, 834, 861, 863, 862, 862, 1486, 1482, 1460, 1490, 6985, 1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 745, 746, 747, 712, 751, 741, 745, 737, 740, 678, 747, 743, 741 };
    }

    /**
     * Each of the seven lookupString variants casts data to short[] and hands the three ints to a
     * different class's decode method. It does so only when a guard() result passes that variant's
     * own comparison; otherwise it returns null, and that null becomes the label entry.
     */
    public static String lookupString1(Object data, int maskA, int maskB, int key) {
        if (StringTable.guard() <= 0) {
            return StringTable.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    public static String lookupString2(Object data, int maskA, int maskB, int key) {
        if (ConnectionFactory.guard() >= 0) {
            return StringDecoder.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    public static String lookupString3(Object data, int maskA, int maskB, int key) {
        if (StringDecoder.guard() <= 0) {
            return Config.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    public static String lookupString4(Object data, int maskA, int maskB, int key) {
        // This test is strict (< 0), unlike the <= 0 tests in variants 1, 3 and 5, so a guard
        // result of exactly 0 yields null here.
        if (StringDecoder.guard() < 0) {
            return GameConfig.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    public static String lookupString5(Object data, int maskA, int maskB, int key) {
        if (StringDecoder.guard() <= 0) {
            return Constants.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    public static String lookupString6(Object data, int maskA, int maskB, int key) {
        if (GameConfig.guard() > 0) {
            return ConfigAccess.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    public static String lookupString7(Object data, int maskA, int maskB, int key) {
        if (MathUtil2.guard() > 0) {
            return ConnectionFactory.decode((short[]) data, maskA, maskB, key);
        }
        return null;
    }

    /**
     * Returns the static array reference itself, so the constructor reads the same table that
     * clears later nulls.
     */
    public static short[] getLookupTable() {
        if (ConnectionFactory.guard() > 0) {
            return lookupTable;
        }
        return null;
    }

    /**
     * When the guard test fails this returns 0, and since x ^ 0 == x, each mask in the constructor
     * then falls back to its literal constant alone.
     */
    public static int toInt(Object value) {
        if (Constants.guard() < 0) {
            return StringTable.toInt(value);
        }
        return 0;
    }

    /**
     * Each static getter from here through getSelectedIndex casts screen to MenuScreen5 and
     * returns one field, but only when its guard test passes; otherwise it returns null or 0. An
     * argument of another type throws ClassCastException. The instance methods read their own
     * state through these getters, always passing this.
     */
    public static String[] getTopLabels(Object screen) {
        if (StringTable.guard() < 0) {
            return ((MenuScreen5) screen).topLabels;
        }
        return null;
    }

    public static String[] getBottomLabels(Object screen) {
        if (MathUtil2.guard() >= 0) {
            return ((MenuScreen5) screen).bottomLabels;
        }
        return null;
    }

    public static TextInput[] getSlots(Object screen) {
        if (ConfigAccess.guard() > 0) {
            return ((MenuScreen5) screen).slots;
        }
        return null;
    }

    public static int getOriginX(Object screen) {
        if (ConfigAccess.guard() >= 0) {
            return ((MenuScreen5) screen).originX;
        }
        return 0;
    }

    public static int getSpacing(Object screen) {
        if (ConfigAccess.guard() >= 0) {
            return ((MenuScreen5) screen).spacing;
        }
        return 0;
    }

    public static int getHeight(Object screen) {
        if (StringTable.guard() <= 0) {
            return ((MenuScreen5) screen).height;
        }
        return 0;
    }

    public static int getBottomY(Object screen) {
        if (StringTable.guard() < 0) {
            return ((MenuScreen5) screen).bottomY;
        }
        return 0;
    }

    public static int getTopY(Object screen) {
        if (Constants.guard() <= 0) {
            return ((MenuScreen5) screen).topY;
        }
        return 0;
    }

    public static int getCenterX(Object screen) {
        if (ConfigAccess.guard() > 0) {
            return ((MenuScreen5) screen).centerX;
        }
        return 0;
    }

    public static int getSelectedIndex(Object screen) {
        if (Constants.guard() <= 0) {
            return ((MenuScreen5) screen).selectedIndex;
        }
        return 0;
    }

	// fields
    public Scroller panel;
    /**
     * Seven inputs, one per top label except the eighth; handleMessage reads exactly indices 0 to
     * 6.
     */
    private TextInput[] slots = new TextInput[7];
    private int originX;
    private int spacing;
    private int height;
    private int bottomY;
    private int topY;
    /**
     * Eight entries: the constructor copies the first seven into slots, while paint and the
     * scroller layout use all eight.
     */
    private String[] topLabels;
    private String[] bottomLabels;
    private int centerX;
    /**
     * Row chosen by arrow keys, pointer or scroller; update treats -1 as no selection.
     */
    private int selectedIndex;
    /**
     * Set by the constructor and nulled by clears.
     */
    public static MenuScreen5 instance;

    public MenuScreen5() {
        short[] table = getLookupTable();
        // Each argument is a literal constant XORed with a toInt result; entry i later becomes
        // slot i's label and is drawn above row i.
        this.topLabels = (new String[] {
                    lookupString1(table, 0x1aaf3e ^ toInt(GameConfig.topLabel0MaskA()), 0x1aabd0 ^ toInt(ConfigAccess.topLabel0MaskB()), 0x1ace9c ^ toInt(MathUtil2.topLabel0Key())),
                    lookupString2(table, 0x1aaeea ^ toInt(MathUtil2.topLabel1MaskA()), 0x1ac17e ^ toInt(Config.topLabel1MaskB()), 0x1abb39 ^ toInt(StringTable.topLabel1Key())),
                    lookupString7(table, 0x1ab2df ^ toInt(Constants.topLabel2MaskA()), 0xdc8f ^ toInt(GameConfig.topLabel2MaskB()), 0x1ab610 ^ toInt(Config.topLabel2Key())),
                    lookupString4(table, 0x1ac5b7 ^ toInt(ConfigAccess.topLabel3MaskA()), 0xdc79 ^ toInt(ConfigAccess.topLabel3MaskB()), 0x1aaa94 ^ toInt(StringTable.topLabel3Key())),
                    lookupString1(table, 0x1abe16 ^ toInt(Constants.topLabel4MaskA()), 0x1aba4a ^ toInt(Config.topLabel4MaskB()), 0x1abf7d ^ toInt(GameConfig.topLabel4Key())),
                    lookupString3(table, 0xdbc3 ^ toInt(GameConfig.topLabel5MaskA()), 0x1ab646 ^ toInt(ConfigAccess.topLabel5MaskB()), 0x1ab458 ^ toInt(GameConfig.topLabel5Key())),
                    lookupString4(table, 0x1ac88e ^ toInt(Constants.topLabel6MaskA()), 0x1ab36d ^ toInt(ConfigAccess.topLabel6MaskB()), 0x1ab7e4 ^ toInt(StringTable.topLabel6Key())),
                    lookupString5(table, 0xdcad ^ toInt(Config.topLabel7MaskA()), 0x1aaaed ^ toInt(Constants.topLabel7MaskB()), 0x1aba15 ^ toInt(ConfigAccess.topLabel6MaskB()))
                });
        // Slot i gets bottomLabels[i] as its starting text, so the eighth entry, which is taken
        // directly from GameConfig.lastBottomLabel() rather than decoded, is never copied into a
        // slot here.
        this.bottomLabels = (new String[] {
                    lookupString6(table, 0x1aba3b ^ toInt(StringTable.bottomLabel0MaskA()), 0x1ac9ce ^ toInt(StringTable.bottomLabel0MaskB()), 0x1ab0c7 ^ toInt(ConnectionFactory.bottomLabel0Key())),
                    lookupString3(table, 0x1ac5af ^ toInt(MathUtil2.bottomLabel1MaskA()), 0x1ac8e2 ^ toInt(Config.bottomLabel1MaskB()), 0x1ab4f2 ^ toInt(MathUtil2.bottomLabel1Key())),
                    lookupString1(table, 0x1aafaf ^ toInt(MathUtil2.bottomLabel2MaskA()), 0x1aaf93 ^ toInt(MathUtil2.bottomLabel2MaskB()), 0x1aa812 ^ toInt(MathUtil2.bottomLabel2Key())),
                    lookupString3(table, 0x1ab6c7 ^ toInt(ConfigAccess.bottomLabel3MaskA()), 0xdcb4 ^ toInt(MathUtil2.bottomLabel3MaskB()), 0x1aa403 ^ toInt(ConnectionFactory.bottomLabel3Key())),
                    lookupString3(table, 0x1ac90d ^ toInt(MathUtil2.bottomLabel4MaskA()), 0x1ab34a ^ toInt(ConfigAccess.bottomLabel4MaskB()), 0xdff2 ^ toInt(GameConfig.topLabel2MaskB())),
                    lookupString1(table, 0x1ac5ff ^ toInt(Config.bottomLabel5MaskA()), 0x1abdec ^ toInt(GameConfig.bottomLabel5MaskB()), 0x1aa258 ^ toInt(ConnectionFactory.bottomLabel5Key())),
                    lookupString4(table, 0x1ab905 ^ toInt(Constants.bottomLabel6MaskA()), 0x1aab09 ^ toInt(GameConfig.bottomLabel6MaskB()), 0x1ac4ad ^ toInt(MathUtil2.bottomLabel6Key())),
                    GameConfig.lastBottomLabel()
                });
        this.panel = new Scroller();
        // Published before layout finishes, so anything reading instance during the rest of
        // construction sees a partly built screen.
        MenuScreen5.instance = this;
        this.originX = StringTable.screenCenterX() - 100;
        this.spacing = 10;
        this.height = 200;
        this.bottomY = GameConfig.screenHeight() - 40;
        // When the getters return their fields, topY is 200 - 40 = 160.
        this.topY = getHeight(this) - 40;
        int globalIndex = StringTable.screenCenterX();
        // With topY 160, centerX is screenCenterX() - 80, which places each 160-wide column
        // centered on the screen.
        this.centerX = globalIndex - getTopY(this) / 2;
        globalIndex = 0;
        // Fills every one of the seven slots; the loop exits through the branch below once
        // globalIndex reaches 7.
        while (true) {
            if (globalIndex < getSlots(this).length) {
                getSlots(this)[globalIndex] = new TextInput();
                getSlots(this)[globalIndex].label = (getTopLabels(this)[globalIndex]);
                getSlots(this)[globalIndex].x = getCenterX(this);
                // Rows are 50 apart: slot 0 at y 50 and slot 6 at y 350, matching the 50-pixel row
                // height given to the scroller in paint.
                getSlots(this)[globalIndex].y = ((globalIndex + 1) * 50);
                getSlots(this)[globalIndex].top = (getTopY(this));
                getSlots(this)[globalIndex].size = Constants.lineHeight() + 2;
                getSlots(this)[globalIndex].selected = false;
                GameConfig.setInputMode(getSlots(this)[globalIndex], 3);
                GameConfig.setText(getSlots(this)[globalIndex], getBottomLabels(this)[globalIndex]);
                // Exactly one slot, the first, starts selected, which agrees with selectedIndex
                // starting at 0.
                if (globalIndex == 0) {
                    getSlots(this)[globalIndex].selected = true;
                }
                ++globalIndex;
                continue;
            }
            // The value 1 passed here is the same message number that handleMessage acts on.
            super.primaryItem = (new Widget(Constants.menuTitle(), this, 1, null));
            return;
        }
    }

    @Override
    public void update() {
        // Base update runs first, before the counter step and the slot updates.
        super.update();
        int counter = MathUtil2.currentCameraX3() + 1;
        GameScreen.cameraX3 = counter;
        // wrap the counter back once it passes three screen widths
        if (counter > GameConfig.screenWidth() * 3 + 100) {
            GameScreen.cameraX3 = 100;
        }
        // Every slot's input is stepped before the scroller selection is read.
        int index = 0;
        do {
            if (index >= getSlots(this).length) {
                new Item3();
                // The row comes from the scroller returned by MathUtil2.getPanel(this).
                final Item3 selectedItem = Constants.getSelectedItem(MathUtil2.getPanel(this));
                if (ConfigAccess.isClicked(selectedItem) || StringTable.isConfirmed(selectedItem)) {
                    // The (byte) cast keeps only the low 8 bits, so an index of 255 becomes -1;
                    // for example, (byte) 255 == -1, and the reset branch below then runs.
                    this.selectedIndex = (byte) ConfigAccess.getIndex(selectedItem);
                }
                ConfigAccess.updateScroller(MathUtil2.getPanel(this));
                // A value of -1 clears every slot's selected flag. On this path nothing else is
                // set, so no slot is highlighted until the arrow keys or a new selection choose
                // one.
                if (getSelectedIndex(this) == -1) {
                    index = 0;
                    do {
                        if (index >= getSlots(this).length) {
                            return;
                        }
                        getSlots(this)[index].selected = false;
                        ++index;
                    } while (true);
                }
                return;
            }
            Config.updateInput(getSlots(this)[index]);
            ++index;
        } while (true);
    }

    @Override
    public void onKey(int keyCode) {
        // The base handler sees the key before any slot does.
        super.onKey(keyCode);
        int index = 0;
        do {
            if (index >= getSlots(this).length) {
                return;
            }
            // The key goes to each focused slot, so if more than one reports focus, each of them
            // receives it.
            if (GameConfig.isFocused(getSlots(this)[index])) {
                ConfigAccess.sendKey(getSlots(this)[index], keyCode);
            }
            ++index;
        } while (true);
    }

    @Override
    public void paint(GfxHelper g) {
        // Color 0 fills the whole screen before the background and panel are drawn over it.
        Constants.setColor(g, 0);
        Config.fillRect(g, 0, 0, GameConfig.screenWidth(), GameConfig.screenHeight());
        Config.drawBackground(g);
        ConnectionFactory.drawPanel(getOriginX(this), getSpacing(this), getHeight(this), getBottomY(this), g);
        // The title's y is spacing + 10, which is 20 with spacing at 10.
        ConfigAccess.drawString(Config.titleFont(), g, Constants.menuTitle(), StringTable.screenCenterX(), getSpacing(this) + 10, 2);
        // The scroller is laid out with one 50-pixel row per top label (eight rows), inside the
        // panel but starting 25 below its top edge and ending 25 above bottomY.
        GameConfig.layoutScroller(MathUtil2.getPanel(this), getTopLabels(this).length, 50, getOriginX(this), getSpacing(this) + 25, getHeight(this), (getBottomY(this) - 25), true, 0);
        ConnectionFactory.paintScroller(MathUtil2.getPanel(this), g, getOriginX(this), getSpacing(this) + 25, getHeight(this), (getBottomY(this) - 25));
        int labelIndex = 0;
        do {
            if (labelIndex >= getTopLabels(this).length) {
                int slotIndex = 0;
                do {
                    if (slotIndex >= getSlots(this).length) {
                        // The base paint runs after the labels and slots, so whatever it draws
                        // lands on top of them.
                        super.paint(g);
                        return;
                    }
                    Config.paintInput(getSlots(this)[slotIndex], g);
                    ++slotIndex;
                } while (true);
            }
            // Every label except the last uses labelFont; the eighth one, which has no slot, is
            // drawn with highlightFont instead.
            if (labelIndex != getTopLabels(this).length - 1) {
                // The y of (i + 1) * 50 - 13 puts each label 13 pixels above its slot row; for
                // example, label 0 sits at 37 above slot 0 at 50.
                ConfigAccess.drawString(Config.labelFont(), g, getTopLabels(this)[labelIndex], StringTable.screenCenterX(), ((labelIndex + 1) * 50) - 13, 2);
            }
            else {
                ConfigAccess.drawString(ConnectionFactory.highlightFont(), g, getTopLabels(this)[labelIndex], StringTable.screenCenterX(), ((labelIndex + 1) * 50) - 13, 2);
            }
            ++labelIndex;
        } while (true);
    }

    @Override
    public void clearPending() {
        // Index 2 moves the selection up and index 8 moves it down. Up from 0 wraps to
        // topLabels.length - 1 (7), and down from 7 wraps to 0. So selectedIndex ranges
        // from 0 to topLabels.length - 1, the last scroller row.
        final boolean[] arrow_buttons = ConnectionFactory.getKeyStates();
        if (arrow_buttons[2]) {
            this.selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
                this.selectedIndex = getTopLabels(this).length - 1;
            }
            // For example, with selectedIndex 3 and an item height of 50, this scrolls to 150.
            ConnectionFactory.scrollTo(MathUtil2.getPanel(this), getSelectedIndex(this) * StringTable.itemHeight(MathUtil2.getPanel(this)));
        }
        else if (arrow_buttons[8]) {
            this.selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) >= getTopLabels(this).length) {
                this.selectedIndex = 0;
            }
            ConnectionFactory.scrollTo(MathUtil2.getPanel(this), getSelectedIndex(this) * StringTable.itemHeight(MathUtil2.getPanel(this)));
        }
        if (arrow_buttons[2] || arrow_buttons[8]) {
            // The key states are cleared once here, and again at the end of the method after the
            // base handler runs.
            ConfigAccess.clearKeys();
            int i = 0;
            while (true) {
                if (i >= getSlots(this).length) {
                    // Index 7 matches no slot, so after the deselect loop no slot stays
                    // selected. The guard also keeps the array index in range.
                    if (getSelectedIndex(this) < getSlots(this).length) {
                        getSlots(this)[getSelectedIndex(this)].selected = true;
                    }
                    ConnectionFactory.scrollTo(MathUtil2.getPanel(this), getSelectedIndex(this) * StringTable.itemHeight(MathUtil2.getPanel(this)));
                    break;
                }
                getSlots(this)[i].selected = false;
                ++i;
            }
        }
        // The pointer test uses the same four values that paint passes to drawPanel.
        if (GameConfig.isPointerIn(getOriginX(this), getSpacing(this), getHeight(this), getBottomY(this))) {
            if (ConfigAccess.isPointerPressed()) {
                for (int index = 0; index < getSlots(this).length; ++index) {
                    // The loop does not break, so if several slot areas contain the pointer, the
                    // highest index wins. This path sets selectedIndex only and leaves the slots'
                    // selected flags unchanged.
                    if (GameConfig.isPointerIn(ConnectionFactory.inputX(getSlots(this)[index]), Config.inputY(getSlots(this)[index]), ConfigAccess.inputWidth(getSlots(this)[index]), Constants.inputHeight(getSlots(this)[index]))) {
                        this.selectedIndex = index;
                    }
                }
            }
        }
        // Base handling runs after this screen has used the key states and before the final clear.
        super.clearPending();
        ConfigAccess.clearKeys();
    }

    @Override
    public void activate() {
        super.activate();
        // Each activation resets the scroller, after the base activation has run.
        GameConfig.resetScroller(MathUtil2.getPanel(this));
    }

    @Override
    public void handleMessage(int message, Object item) {
        // Any message other than 1 is ignored.
        switch (message) {
            case 1:
                // The seven slot texts are passed in slot order 0 to 6, so this depends on slots
                // having exactly seven entries.
                GameConfig.saveEntries(Config.saveTarget(), MathUtil2.getText(getSlots(this)[0]), MathUtil2.getText(getSlots(this)[1]), MathUtil2.getText(getSlots(this)[2]), MathUtil2.getText(getSlots(this)[3]), MathUtil2.getText(getSlots(this)[4]), MathUtil2.getText(getSlots(this)[5]), MathUtil2.getText(getSlots(this)[6]));
                // The loaded flag is cleared before the screen switches, so whatever runs next
                // sees it as false.
                game.main2.GameMain.loaded = false;
                Constants.setScreen(ConfigAccess.returnScreen());
                break;
        }
    }

    /**
     * Once this runs, a new MenuScreen5 would hand a null table to every decoder unless
     * initLookupTable is called first; a later constructor sets instance again.
     */
    public static void clears() {
        MenuScreen5.instance = null;
		MenuScreen5.lookupTable = null;
    }
}
