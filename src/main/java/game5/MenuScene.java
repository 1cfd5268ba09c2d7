/*
 * Builds and runs a menu screen. The constructor turns the shared short table into eight titles
 * and eight subtitles, lays out a framed list area, and creates seven multi-tap text inputs, one
 * for each of the first seven titles. Each frame, onTick advances the shared ticker and every
 * input, then takes selectedIndex from the scroll model. processPending moves the selection with
 * keys 2 and 8 or by touch, and render draws the box, list, titles and inputs in that order.
 * Message code 1 hands the seven input positions to StringTable.applyItems. All field reads go
 * through static getters that return 0 or null when their guard check fails.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main.GameCanvas;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

/**
 * Menu scene with a scrollable list of seven text-input items.
 */
public final class MenuScene extends Controller implements Listener {

    /**
     * The constructor sets this to the newest scene, and clears() sets it back to null.
     */
    public static MenuScene instance;

    // -- layout --
    private int originX;        // left edge of list area
    /**
     * Set to 10. It is the box's top y, the header text is drawn at itemGap + 10, and the list
     * starts at itemGap + 25.
     */
    private int itemGap;        // top edge of list area
    private int itemWidth;      // width of list area
    /**
     * Set to screenHeight - 40. On a 320-pixel screen the box is 280 high and the list inside it
     * is 255 high.
     */
    private int originY;        // height of list area
    /**
     * Set to screenCenterX - offsetY / 2, so the inputs are centred. With offsetY at 160 they
     * start 80 pixels left of centre.
     */
    private int centerX;        // left edge of the input items

    // -- scroll state --
    public ScrollState menuModel;
    /**
     * Ranges from 0 to titles.length - 1, and wraps at both ends. Value 7 has no matching input
     * item, so every use that indexes items checks against items.length.
     */
    private int selectedIndex;
    /**
     * Set to itemWidth - 40, which is 160 when itemWidth is 200. Each input receives this value as
     * its scrollStep.
     */
    private int offsetY;        // width of the input items

    // -- view state --
    private String[] titles;
    /**
     * Holds eight entries. Input i takes subtitles[i] as its label, so the eighth entry goes to no
     * input.
     */
    private String[] subtitles;

    // -- input widgets --
    private MultiTapTextInput[] items = new MultiTapTextInput[7];

    // -- encoded string data --
    private static short[] encodedData;

    static {
        // Runs once when the class loads, before cinitclone fills the table.
        Static.regClass(68);
        cinitclone();
    }

    /**
     * Refills encodedData. clears() sets the table to null, so this must run again before another
     * MenuScene is built, or the constructor passes null to every decode call.
     */
    public static void cinitclone() {
        // Each of the sixteen decode calls in the constructor receives this whole array plus three
        // ints.
        encodedData = new short[]{2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097,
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

    /**
     * Titles and subtitles must be filled before the item loop, because every input copies its
     * label and subtitle from them.
     */
    public MenuScene() {
        // Each title follows the same steps: read the table, XOR three constants with toInt of
        // three part values, and pass the results to a decode wrapper. A wrapper whose guard fails
        // yields null, so an entry in titles can be null.
        short[] data0 = getEncodedData();
        int mask0 = toInt(Math2.title0Part3());
        String title0 = decodeWithDecoder(data0, 0x1aaf3e ^ toInt(StringTable.title0Part1()),
                0x1aabd0 ^ toInt(Constants.title0Part2()), 0x1ace9c ^ mask0);
        short[] data1 = getEncodedData();
        int mask1 = toInt(StringDecoder.title1Part3());
        String title1 = decodeWithGuards(data1, 0x1aaeea ^ toInt(Math2.title1Part1()),
                0x1ac17e ^ toInt(Config.title1Part2()), 0x1abb39 ^ mask1);
        short[] data2 = getEncodedData();
        int mask2 = toInt(Config.title2Part3());
        String title2 = decodeWithUtil(data2, 0x1ab2df ^ toInt(ConfigAccessor.title2Part1()),
                0xdc8f ^ toInt(StringTable.sharedKeyPart()), 0x1ab610 ^ mask2);
        short[] data3 = getEncodedData();
        int mask3 = toInt(StringDecoder.title3Part3());
        String title3 = decodeWithTable(data3, 0x1ac5b7 ^ toInt(Constants.title3Part1()),
                0xdc79 ^ toInt(Constants.title3Part2()), 0x1aaa94 ^ mask3);
        short[] data4 = getEncodedData();
        int mask4 = toInt(StringTable.title4Part3());
        String title4 = decodeWithDecoder(data4, 0x1abe16 ^ toInt(ConfigAccessor.title4Part1()),
                0x1aba4a ^ toInt(Config.title4Part2()), 0x1abf7d ^ mask4);
        short[] data5 = getEncodedData();
        int mask5 = toInt(StringTable.title5Part3());
        String title5 = decodeWithConfig(data5, 0xdbc3 ^ toInt(StringTable.title5Part1()),
                0x1ab646 ^ toInt(Constants.title5Part2()), 0x1ab458 ^ mask5);
        short[] data6 = getEncodedData();
        int mask6 = toInt(StringDecoder.title6Part3());
        String title6 = decodeWithTable(data6, 0x1ac88e ^ toInt(ConfigAccessor.title6Part1()),
                0x1ab36d ^ toInt(Constants.sharedKeyPart()), 0x1ab7e4 ^ mask6);
        short[] data7 = getEncodedData();
        int mask7 = toInt(Constants.sharedKeyPart());
        // The eighth title is decoded inline. render draws all eight titles, but only seven inputs
        // exist.
        titles = new String[]{title0, title1, title2, title3, title4, title5, title6,
                decodeWithAccessor(data7, 0xdcad ^ toInt(Config.title7Part1()),
                0x1aaaed ^ toInt(ConfigAccessor.title7Part2()), 0x1aba15 ^ mask7)};

        // The subtitles are built with the same XOR-and-decode steps as the titles.
        short[] data8 = getEncodedData();
        int mask8 = toInt(SceneUtil.subtitle0Part3());
        String subtitle0 = decodeWithConstants(data8, 0x1aba3b ^ toInt(StringDecoder.subtitle0Part1()),
                0x1ac9ce ^ toInt(StringDecoder.subtitle0Part2()), 0x1ab0c7 ^ mask8);
        short[] data9 = getEncodedData();
        int mask9 = toInt(Math2.subtitle1Part3());
        String subtitle1 = decodeWithConfig(data9, 0x1ac5af ^ toInt(Math2.subtitle1Part1()),
                0x1ac8e2 ^ toInt(Config.subtitle1Part2()), 0x1ab4f2 ^ mask9);
        short[] data10 = getEncodedData();
        int mask10 = toInt(Math2.subtitle2Part3());
        String subtitle2 = decodeWithDecoder(data10, 0x1aafaf ^ toInt(Math2.subtitle2Part1()),
                0x1aaf93 ^ toInt(Math2.subtitle2Part2()), 0x1aa812 ^ mask10);
        short[] data11 = getEncodedData();
        int mask11 = toInt(SceneUtil.subtitle3Part3());
        String subtitle3 = decodeWithConfig(data11, 0x1ab6c7 ^ toInt(Constants.subtitle3Part1()),
                0xdcb4 ^ toInt(Math2.subtitle3Part2()), 0x1aa403 ^ mask11);
        short[] data12 = getEncodedData();
        int mask12 = toInt(StringTable.sharedKeyPart());
        String subtitle4 = decodeWithConfig(data12, 0x1ac90d ^ toInt(Math2.subtitle4Part1()),
                0x1ab34a ^ toInt(Constants.subtitle4Part2()), 0xdff2 ^ mask12);
        short[] data13 = getEncodedData();
        int mask13 = toInt(SceneUtil.subtitle5Part3());
        String subtitle5 = decodeWithDecoder(data13, 0x1ac5ff ^ toInt(Config.subtitle5Part1()),
                0x1abdec ^ toInt(StringTable.subtitle5Part2()), 0x1aa258 ^ mask13);
        short[] data14 = getEncodedData();
        int mask14 = toInt(Math2.subtitle6Part3());
        // The eighth subtitle comes straight from StringTable.lastSubtitle() without a decode
        // call.
        subtitles = new String[]{subtitle0, subtitle1, subtitle2, subtitle3, subtitle4, subtitle5,
                decodeWithTable(data14, 0x1ab905 ^ toInt(ConfigAccessor.subtitle6Part1()),
                0x1aab09 ^ toInt(StringTable.subtitle6Part2()), 0x1ac4ad ^ mask14), StringTable.lastSubtitle()};

        menuModel = new ScrollState();
        instance = this;

        // The box is 200 wide and starts 100 pixels left of the screen centre, so it is centred
        // horizontally.
        originX = StringDecoder.screenCenterX() - 100;
        itemGap = 10;
        itemWidth = 200;
        originY = StringTable.screenHeight() - 40;
        offsetY = getItemWidth(this) - 40;
        centerX = StringDecoder.screenCenterX() - getOffsetY(this) / 2;

        // Input i is placed at y = (i + 1) * 50, while render draws title i at (i + 1) * 50 - 13.
        // For example, input 0 sits at y 50 and its title at 37.
        for (int i = 0; i < getItems(this).length; i++) {
            getItems(this)[i] = new MultiTapTextInput();
            getItems(this)[i].label = getTitles(this)[i];
            getItems(this)[i].cursorX = getCenterX(this);
            getItems(this)[i].cursorY = (i + 1) * 50;
            getItems(this)[i].scrollStep = getOffsetY(this);
            // Places the caret two pixels below the height of one font line.
            getItems(this)[i].caretAnchor = ConfigAccessor.fontHeight() + 2;
            // Every input starts invalid, and only input 0 is then marked valid, matching
            // selectedIndex's default of 0.
            getItems(this)[i].valid = false;

            StringTable.setDepth(getItems(this)[i], 3);
            StringTable.setLabel(getItems(this)[i], getSubtitles(this)[i]);
            if (i == 0) {
                getItems(this)[i].valid = true;
            }
        }

        // Built after the inputs, and passes this scene as its second argument.
        leftButton = new Sprite2(ConfigAccessor.fontName(), this, 1, null);
    }

    // -- frame lifecycle --

    @Override
    public final void onTick() {
        // The base tick runs before this scene's own updates.
        super.onTick();
        // advance the shared ticker and wrap it once it runs past three screen widths
        int tick = Math2.nextTick() + 1;
        // The reset threshold is three screen widths plus 100. On a 240-wide screen, a tick of 821
        // resets the offset to 100.
        GameScreen.tickerOffset = tick;
        if (tick > StringTable.screenWidth() * 3 + 100) {
            GameScreen.tickerOffset = 100;
        }
        // Every input ticks each frame, whether or not it is valid.
        for (int ix = 0; ix < getItems(this).length; ix++) {
            Config.tickItem(getItems(this)[ix]);
        }

        // sx is replaced at once by wrapScroll's result for this frame.
        ScrollResult sx = new ScrollResult();
        sx = ConfigAccessor.wrapScroll(Math2.scrollStateOf(this));
        if (Constants.hasScroll(sx) || StringDecoder.hasIcon(sx)) {
            // The cast to byte wraps values outside -128..127, while -1 stays -1.
            this.selectedIndex = (byte) Constants.scrollIndex(sx);
        }
        // The scroll result is reset right after it is read, so each result is used in only one
        // tick.
        Constants.resetScroll(Math2.scrollStateOf(this));
        // An index of -1 clears the valid flag on every input.
        if (getSelectedIndex(this) == -1) {
            for (int ix = 0; ix < getItems(this).length; ix++) {
                getItems(this)[ix].valid = false;
            }
        }
    }

    @Override
    public final void onKey(int k) {
        // The key goes to every active input, so several inputs can receive the same key.
        super.onKey(k);
        for (int ix = 0; ix < getItems(this).length; ix++) {
            if (StringTable.isActive(getItems(this)[ix])) {
                Constants.handleKey(getItems(this)[ix], k);
            }
        }
    }

    @Override
    public final void handleMessage(int code, Object arg) {
        // Only code 1 does anything; every other code is ignored.
        switch (code) {
            case 1:
                // Passes sourceId and the positions of inputs 0 to 6 in index order, so all seven
                // inputs must already exist.
                StringTable.applyItems(Config.sourceId(),
                        Math2.itemPosition(getItems(this)[0]), Math2.itemPosition(getItems(this)[1]),
                        Math2.itemPosition(getItems(this)[2]), Math2.itemPosition(getItems(this)[3]),
                        Math2.itemPosition(getItems(this)[4]), Math2.itemPosition(getItems(this)[5]),
                        Math2.itemPosition(getItems(this)[6]));
                GameCanvas.showDebug = false;
                ConfigAccessor.flushState(Constants.pendingState());
                break;
            default:
                break;
        }
    }

    @Override
    public final void render(Painter g) {
        // Draws from back to front: clear, fill the whole screen, reset the clip, box, header,
        // list, titles, then inputs. super.render runs last, so its output lies on top.
        ConfigAccessor.clearScreen(g, 0);
        Config.fillArea(g, 0, 0, StringTable.screenWidth(), StringTable.screenHeight());
        Config.resetClip(g);
        SceneUtil.drawBox(getOriginX(this), getItemGap(this), getItemWidth(this), getOriginY(this), g);
        Constants.drawText(Config.fontRef(), g, ConfigAccessor.fontName(),
                StringDecoder.screenCenterX(), getItemGap(this) + 10, 2);
        // Lays out titles.length rows of 50 pixels each, in a rectangle that starts 25 below the
        // box top and is 25 shorter than the box.
        StringTable.layoutItems(Math2.scrollStateOf(this), getTitles(this).length, 50, getOriginX(this),
                getItemGap(this) + 25, getItemWidth(this), getOriginY(this) - 25, true, 0);
        SceneUtil.drawItems(Math2.scrollStateOf(this), g, getOriginX(this), getItemGap(this) + 25,
                getItemWidth(this), getOriginY(this) - 25);
        // The last title (index 7) is always drawn with iconSelected and the others with
        // iconNormal, whatever the current selection.
        for (int ix = 0; ix < getTitles(this).length; ix++) {
            if (ix != getTitles(this).length - 1) {
                Constants.drawText(Config.iconNormal(), g, getTitles(this)[ix],
                        StringDecoder.screenCenterX(), (ix + 1) * 50 - 13, 2);
            } else {
                Constants.drawText(SceneUtil.iconSelected(), g, getTitles(this)[ix],
                        StringDecoder.screenCenterX(), (ix + 1) * 50 - 13, 2);
            }
        }

        // Inputs are painted after the titles, so they cover any title text they overlap.
        for (int ix = 0; ix < getItems(this).length; ix++) {
            Config.paintItem(getItems(this)[ix], g);
        }

        super.render(g);
    }

    @Override
    public final void processPending() {
        // The lower bound for the touch loop.
        int start = 0;
        // key navigation
        if (SceneUtil.pressedKeys()[2]) {
            // Moving up from 0 wraps to titles.length - 1, the last title.
            this.selectedIndex = getSelectedIndex(this) - 1;
            // The else-if means that when keys 2 and 8 are both pressed, the upward move wins.
            if (getSelectedIndex(this) < 0) {
                this.selectedIndex = getTitles(this).length - 1;
            }
            // Scrolls to the row of the selection. With a row height of 50, index 3 scrolls to
            // 150.
            SceneUtil.setScroll(Math2.scrollStateOf(this),
                    getSelectedIndex(this) * StringDecoder.rowHeight(Math2.scrollStateOf(this)));
        } else if (SceneUtil.pressedKeys()[8]) {
            // Moving down past the last title wraps to 0.
            this.selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) >= getTitles(this).length) {
                this.selectedIndex = 0;
            }
            SceneUtil.setScroll(Math2.scrollStateOf(this),
                    getSelectedIndex(this) * StringDecoder.rowHeight(Math2.scrollStateOf(this)));
        }

        // After a key move, every input is cleared and only the selected one is marked valid. The
        // scroll is then set once more, to the same value as the branch above.
        if (SceneUtil.pressedKeys()[2] || SceneUtil.pressedKeys()[8]) {
            Constants.frameStep();
            for (int ix = 0; ix < getItems(this).length; ix++) {
                getItems(this)[ix].valid = false;
            }

            // When index 7 is selected, this check leaves every input invalid.
            if (getSelectedIndex(this) < getItems(this).length) {
                getItems(this)[getSelectedIndex(this)].valid = true;
            }
            SceneUtil.setScroll(Math2.scrollStateOf(this),
                    getSelectedIndex(this) * StringDecoder.rowHeight(Math2.scrollStateOf(this)));
        }

        // touch navigation
        if (StringTable.pointInRect(getOriginX(this), getItemGap(this), getItemWidth(this), getOriginY(this))
                && Constants.isPressed()) {
            for (int ix = start; ix < getItems(this).length; ix++) {
                if (StringTable.pointInRect(SceneUtil.itemRectX(getItems(this)[ix]),
                        Config.itemRectY(getItems(this)[ix]),
                        Constants.itemCenterY(getItems(this)[ix]), ConfigAccessor.itemRectH(getItems(this)[ix]))) {
                    this.selectedIndex = ix;
                }
            }
        }

        // frameStep runs here every call. On frames with a key move it has already run once, so it
        // runs twice on those frames.
        super.processPending();
        Constants.frameStep();
    }

    @Override
    public final void activate() {
        // The base class activates first, then the scroll state is cleaned up.
        super.activate();
        StringTable.cleanup(Math2.scrollStateOf(this));
    }

    /**
     * Releases the static scene and table. A later construction needs cinitclone to run first.
     */
    public static void clears() {
        instance = null;
        encodedData = null;
    }

    /**
     * Each decode wrapper checks a different guard with its own comparison, then casts o to
     * short[] and decodes with that class. This one decodes only when StringTable's guard is below
     * zero; otherwise it returns null. A non-array argument throws ClassCastException.
     */
    public static String decodeWithTable(Object o, int a, int b, int c) {
        return GameStateGuards.guard() < 0 ? StringTable.decode((short[]) o, a, b, c) : null;
    }

    public static String decodeWithAccessor(Object o, int a, int b, int c) {
        return GameStateGuards.guard() <= 0 ? ConfigAccessor.decode((short[]) o, a, b, c) : null;
    }

    public static String decodeWithConfig(Object o, int a, int b, int c) {
        return GameStateGuards.guard() <= 0 ? Config.decode((short[]) o, a, b, c) : null;
    }

    public static String decodeWithConstants(Object o, int a, int b, int c) {
        return StringTable.guard() > 0 ? Constants.decode((short[]) o, a, b, c) : null;
    }

    public static String decodeWithGuards(Object o, int a, int b, int c) {
        return SceneUtil.guard() >= 0 ? GameStateGuards.decode((short[]) o, a, b, c) : null;
    }

    public static String decodeWithDecoder(Object o, int a, int b, int c) {
        return StringDecoder.guard() <= 0 ? StringDecoder.decode((short[]) o, a, b, c) : null;
    }

    public static String decodeWithUtil(Object o, int a, int b, int c) {
        return Math2.guard() > 0 ? SceneUtil.decode((short[]) o, a, b, c) : null;
    }

    /**
     * Returns 0 when the guard is zero or above. The XOR keys in the constructor then reduce to
     * their bare constants.
     */
    public static int toInt(Object o) {
        return ConfigAccessor.guard() < 0 ? StringDecoder.intValue(o) : 0;
    }

    /**
     * Each field getter casts o to MenuScene, so a different type throws ClassCastException. When
     * the guard passes, a null o throws NullPointerException. When the guard fails, the getter
     * returns 0 or null.
     */
    public static int getOriginX(Object o) {
        return Constants.guard() >= 0 ? ((MenuScene) o).originX : 0;
    }

    public static int getItemGap(Object o) {
        return Constants.guard() >= 0 ? ((MenuScene) o).itemGap : 0;
    }

    public static int getItemWidth(Object o) {
        return StringDecoder.guard() <= 0 ? ((MenuScene) o).itemWidth : 0;
    }

    public static int getOriginY(Object o) {
        return StringDecoder.guard() < 0 ? ((MenuScene) o).originY : 0;
    }

    public static int getCenterX(Object o) {
        // Requires a guard strictly above zero, while getOriginX also accepts zero.
        return Constants.guard() > 0 ? ((MenuScene) o).centerX : 0;
    }

    public static String[] getTitles(Object o) {
        return StringDecoder.guard() < 0 ? ((MenuScene) o).titles : null;
    }

    public static String[] getSubtitles(Object o) {
        return Math2.guard() >= 0 ? ((MenuScene) o).subtitles : null;
    }

    public static int getOffsetY(Object o) {
        return ConfigAccessor.guard() <= 0 ? ((MenuScene) o).offsetY : 0;
    }

    /**
     * Returns 0 when the guard fails, and the wrap checks in processPending then start from 0.
     */
    public static int getSelectedIndex(Object o) {
        return ConfigAccessor.guard() <= 0 ? ((MenuScene) o).selectedIndex : 0;
    }

    public static MultiTapTextInput[] getItems(Object o) {
        // A null result here would make every item loop in this class throw.
        return Constants.guard() > 0 ? ((MenuScene) o).items : null;
    }

    /**
     * Returns the table only when SceneUtil's guard is positive; otherwise it returns null.
     */
    public static short[] getEncodedData() {
        return SceneUtil.guard() > 0 ? encodedData : null;
    }

}
