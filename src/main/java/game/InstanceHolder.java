/*
 * A settings-style screen: a bordered panel lists eight label rows, and seven of them carry text
 * input fields. Up/down keys, touch, or list selections move a shared cursor_idx, which decides
 * which field is focused. onKey sends typed keys to the fields, and message 1 posts all seven
 * field values and deactivates the canvas. Labels and hints are built from the static encodedTable
 * by the decode helpers, each of which returns null when its guard check fails. The static block
 * fills the table before any instance exists, so the field initializers of labels and hints can
 * read it.
 */
package game;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

// Screen with a list of labelled input fields; on message 1 it posts the field values.
public final class InstanceHolder extends GameScreen2 implements Listener {
    /**
     * Set by each constructor call, so it refers to the most recently built screen; clears()
     * resets it to null.
     */
    public static InstanceHolder instance;

    public ScreenData data;

    /**
     * Layout values set once in the constructor. With panelW 200, innerW is 160 and itemX is
     * screenWidth() - 80.
     */
    private int leftX;
    private int leftY;
    private int panelW;
    private int panelH;
    private int innerW;
    private int itemX;

    // Currently highlighted row (index into items[] / labels[]).
    private int cursor_idx;

    /**
     * Seven fields against eight labels and hints, so the eighth label row has no field. When
     * cursor_idx is 7, resetInput focuses nothing.
     */
    private TextInputField[] items = new TextInputField[7];
    /**
     * Row order matters: entry i is both the text drawn at row i and the label of items[i]. When
     * Lookups.guardC() >= 0, keyOf yields 0 and each constant is passed to the decoder unchanged.
     */
    private String[] labels = {
            decodeA(loadEncodedTable(), 0x1aaf3e ^ keyOf(StringPool.label0Mask1()), 0x1aabd0 ^ keyOf(Drawing.label0Mask2()), 0x1ace9c ^ keyOf(Flags.label0Seed())),
            decodeB(loadEncodedTable(), 0x1aaeea ^ keyOf(Flags.label1Mask1()), 0x1ac17e ^ keyOf(StringTable.label1Mask2()), 0x1abb39 ^ keyOf(StringTable2.label1Seed())),
            decodeC(loadEncodedTable(), 0x1ab2df ^ keyOf(Lookups.label2Mask1()), 0xdc8f ^ keyOf(StringPool.label2Mask2()), 0x1ab610 ^ keyOf(StringTable.label2Seed())),
            decodeD(loadEncodedTable(), 0x1ac5b7 ^ keyOf(Drawing.label3Mask1()), 0xdc79 ^ keyOf(Drawing.label3Mask2()), 0x1aaa94 ^ keyOf(StringTable2.label3Seed())),
            decodeA(loadEncodedTable(), 0x1abe16 ^ keyOf(Lookups.label4Mask1()), 0x1aba4a ^ keyOf(StringTable.label4Mask2()), 0x1abf7d ^ keyOf(StringPool.label4Seed())),
            decodeE(loadEncodedTable(), 0xdbc3 ^ keyOf(StringPool.label5Mask1()), 0x1ab646 ^ keyOf(Drawing.label5Mask2()), 0x1ab458 ^ keyOf(StringPool.label5Seed())),
            decodeD(loadEncodedTable(), 0x1ac88e ^ keyOf(Lookups.label6Mask1()), 0x1ab36d ^ keyOf(Drawing.label6Mask2()), 0x1ab7e4 ^ keyOf(StringTable2.label6Seed())),
            decodeG(loadEncodedTable(), 0xdcad ^ keyOf(StringTable.label7Mask1()), 0x1aaaed ^ keyOf(Lookups.label7Mask2()), 0x1aba15 ^ keyOf(Drawing.label6Mask2())),
    };

    /**
     * hints[i] is attached to items[i] in the constructor. The last entry comes straight from
     * StringPool.hintText() rather than from encodedTable.
     */
    private String[] hints = {
            decodeF(loadEncodedTable(), 0x1aba3b ^ keyOf(StringTable2.hint0Mask1()), 0x1ac9ce ^ keyOf(StringTable2.hint0Mask2()), 0x1ab0c7 ^ keyOf(ConstantLookup.hint0Seed())),
            decodeE(loadEncodedTable(), 0x1ac5af ^ keyOf(Flags.hint1Mask1()), 0x1ac8e2 ^ keyOf(StringTable.hint1Mask2()), 0x1ab4f2 ^ keyOf(Flags.hint1Seed())),
            decodeA(loadEncodedTable(), 0x1aafaf ^ keyOf(Flags.hint2Mask1()), 0x1aaf93 ^ keyOf(Flags.hint2Mask2()), 0x1aa812 ^ keyOf(Flags.hint2Seed())),
            decodeE(loadEncodedTable(), 0x1ab6c7 ^ keyOf(Drawing.hint3Mask1()), 0xdcb4 ^ keyOf(Flags.hint3Mask2()), 0x1aa403 ^ keyOf(ConstantLookup.hint3Seed())),
            decodeE(loadEncodedTable(), 0x1ac90d ^ keyOf(Flags.hint4Mask1()), 0x1ab34a ^ keyOf(Drawing.hint4Mask2()), 0xdff2 ^ keyOf(StringPool.label2Mask2())),
            decodeA(loadEncodedTable(), 0x1ac5ff ^ keyOf(StringTable.hint5Mask1()), 0x1abdec ^ keyOf(StringPool.hint5Mask2()), 0x1aa258 ^ keyOf(ConstantLookup.hint5Seed())),
            decodeD(loadEncodedTable(), 0x1ab905 ^ keyOf(Lookups.hint6Mask1()), 0x1aab09 ^ keyOf(StringPool.hint6Mask2()), 0x1ac4ad ^ keyOf(Flags.hint6Seed())),
            StringPool.hintText(),
    };

    public InstanceHolder() {
        data = new ScreenData();
        instance = this;
        leftX  = StringTable2.screenWidth() - 100;
        leftY  = 10;
        panelW = 200;
        panelH = StringPool.screenHeight() - 40;
        innerW = panelW - 40;
        itemX  = StringTable2.screenWidth() - innerW / 2;

        // Field i gets x = (i + 1) * 50, so field 0 is at 50 and field 6 at 350. These match the
        // label rows drawn in render at (i + 1) * 50 - 13. Every field gets y = innerW (160) and
        // maxLen = itemX.
        for (int i = 0; i < items.length; i++) {
            items[i] = new TextInputField();
            items[i].label      = labels[i];
            items[i].maxLen     = itemX;
            items[i].x          = (i + 1) * 50;
            items[i].y          = innerW;
            items[i].w          = Lookups.lookupGap() + 2;
            items[i].focused    = false;
            StringPool.initItem(items[i], 3);
            StringPool.setLabel(items[i], hints[i]);
            // Only field 0 starts focused, matching the initial cursor_idx of 0.
            if (i == 0) items[i].focused = true;
        }
        // The sprite gets this screen as its listener, so its events come back through onMessage.
        slotA = new Sprite(Lookups.lookupId(), this, 1, null);
    }

    @Override
    public final void tick() {
        super.tick();
        // The shared counter advances by one per tick. Past 3 * screenWidth() + 100 it drops back
        // to 100; for a width of 240 that limit is 820.
        int count = Flags.countI() + 1;
        Settings3.countI = count;
        if (count > StringPool.screenWidth() * 3 + 100) {
            Settings3.countI = 100;
        }
        for (int i = 0; i < items.length; i++) {
            StringTable.tickItem(items[i]);
        }

        // Pick up a selection made through the list.
        new InputState();
        InputState ev = Lookups.toInputState(Flags.ownerHandle(this));
        if (Drawing.isPressed(ev) || StringTable2.isReleased(ev)) {
            // The action value is narrowed to byte before it is stored, so only -128..127 survive
            // unchanged. A value of -1 triggers the unfocus loop below.
            cursor_idx = (byte) Drawing.readAction(ev);
        }
        // The owner handle is consumed only after the event has been read and checked.
        Drawing.consumeHandle(Flags.ownerHandle(this));

        // No row selected: unfocus every item.
        if (cursor_idx == -1) {
            for (int i = 0; i < items.length; i++) {
                items[i].focused = false;
            }
        }
    }

    @Override
    public final void onKey(int key) {
        super.onKey(key);
        // Focus is not checked, so every field that reports itself selectable receives the same
        // key.
        for (int i = 0; i < items.length; i++) {
            // Forward the key to each selectable item in the panel.
            if (StringPool.isSelectable(items[i])) {
                Drawing.applyKey(items[i], key);
            }
        }
    }

    // Message 1 posts the values of all seven fields and closes the screen.
    @Override
    public final void onMessage(int cmd, Object trigger) {
        // Any other cmd value is ignored.
        if (cmd == 1) {
            // The values go out in row order 0 to 6, paired with the panel id.
            StringPool.postItems(
                    StringTable.getPanelId(),
                    Flags.readItem(items[0]),
                    Flags.readItem(items[1]),
                    Flags.readItem(items[2]),
                    Flags.readItem(items[3]),
                    Flags.readItem(items[4]),
                    Flags.readItem(items[5]),
                    Flags.readItem(items[6])
            );

            // The canvas is deactivated only after the values have been posted.
            GameCanvas.active = false;
            Lookups.resetLookup(Drawing.defaultValue());
        }
    }

    @Override
    public final void render(Painter painter) {
        // Drawing order sets layering: background, border and title, list, labels, fields, and
        // finally super.render on top of everything.
        Lookups.fillBackground(painter, 0);
        StringTable.drawBackground(painter, 0, 0, StringPool.screenWidth(), StringPool.screenHeight());
        StringTable.beginFrame(painter);

        // Panel frame and title.
        ConstantLookup.drawBorder(leftX, leftY, panelW, panelH, painter);
        Drawing.drawText(StringTable.defaultFont(), painter,
                Lookups.lookupId(), StringTable2.screenWidth(), leftY + 10, 2);

        // Lay out the list of parameter labels.
        StringPool.configureList(Flags.ownerHandle(this), labels.length, 50,
                leftX, leftY + 25, panelW, panelH - 25, true, 0);
        ConstantLookup.drawHeader(Flags.ownerHandle(this), painter,
                leftX, leftY + 25, panelW, panelH - 25);

        // Draw each label; the last row uses a different style.
        for (int i = 0; i < labels.length; i++) {
            // Only the last row, index 7 (the one without a field), is drawn with the selected
            // icon; rows 0 to 6 use the normal one.
            if (i != labels.length - 1) {
                Drawing.drawText(StringTable.iconNormal(), painter,
                        labels[i], StringTable2.screenWidth(), (i + 1) * 50 - 13, 2);
            } else {
                Drawing.drawText(ConstantLookup.iconSelected(), painter,
                        labels[i], StringTable2.screenWidth(), (i + 1) * 50 - 13, 2);
            }
        }

        // Draw each input field on top of the panel.
        for (int i = 0; i < items.length; i++) {
            StringTable.paintItem(items[i], painter);
        }

        super.render(painter);
    }

    @Override
    public final void resetInput() {
        // Up (keyState[2]) and Down (keyState[8]) move the highlighted row, wrapping at the ends.
        if (ConstantLookup.keyStates()[2]) {
            cursor_idx--;
            if (cursor_idx < 0) {
                // Moving up from row 0 wraps to labels.length - 1, the last row, which is the top
                // of the range the Down branch also allows.
                cursor_idx = labels.length - 1;
            }
            // The list scroll position is cursor_idx times the list's item step; for example, row
            // 3 with a step of 50 gives 150.
            ConstantLookup.setPosition(Flags.ownerHandle(this), cursor_idx * StringTable2.itemStep(Flags.ownerHandle(this)));
        } else if (ConstantLookup.keyStates()[8]) {
            cursor_idx++;
            // Moving down past the last row wraps to row 0, so cursor_idx stays in
            // 0..labels.length - 1.
            if (cursor_idx >= labels.length) {
                cursor_idx = 0;
            }
            ConstantLookup.setPosition(Flags.ownerHandle(this), cursor_idx * StringTable2.itemStep(Flags.ownerHandle(this)));
        }

        // Runs after either direction key, so focus follows the cursor even after wrapping.
        if (ConstantLookup.keyStates()[2] || ConstantLookup.keyStates()[8]) {
            Drawing.flushInput();

            for (int i = 0; i < items.length; i++) {
                items[i].focused = false;
            }

            // Focus the item of the highlighted row if it has one.
            if (cursor_idx < items.length) {
                items[cursor_idx].focused = true;
            }

            ConstantLookup.setPosition(Flags.ownerHandle(this), cursor_idx * StringTable2.itemStep(Flags.ownerHandle(this)));
        }

        // Touch input inside the panel selects the touched item.
        if (StringPool.containsPoint(leftX, leftY, panelW,
                panelH) && Drawing.canInput()) {
            for (int i = 0; i < items.length; i++) {
                if (StringPool.containsPoint(ConstantLookup.itemX(items[i]),
                        StringTable.itemY(items[i]),
                        Drawing.itemWidth(items[i]), Lookups.itemHeight(items[i]))) {
                    cursor_idx = i;
                }
            }
        }

        // Parent input handling runs first, then pending input is flushed a second time.
        super.resetInput();
        Drawing.flushInput();
    }

    @Override
    public final void init() {
        super.init();
        // Runs after the parent's init, releasing the list handle this screen reads in tick and
        // render.
        StringPool.releaseHandle(Flags.ownerHandle(this));
    }

    // Clears the static state.
    public static void clears() {
        // After this, cinitclone() must run again before building another screen; otherwise
        // loadEncodedTable hands null to the decoders.
        instance = null;
        encodedTable = null;
    }

    private static short[] encodedTable;
    static {
        // Registers the class with id 68, then fills the table.
        Static.regClass(68);
        cinitclone();
    }
    public static void cinitclone() {
        encodedTable = new short[]{ 2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097, 3149, 3153, 3288, 3159, 3166, 3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153, 3430, 4797, 3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102, 3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109, 1115, 1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 6161, 1732, 1801, 1766, 1838, 1895, 1828, 6626, 1847, 446, 7996, 461, 252, 388, 7978, 387, 461, 409, 389, 386, 8012, 388, 449, 461, 252, 7974, 396, 461, 398, 389, 7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387, 461, 409, 7936, 461, 453, 387, 8018, 408, 461, 398, 286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420, 2405, 2412, 2420, 2336, 2337, 6017, 2365, 2420, 2359, 2364, 6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359, 2364, 2293, 2365, 2420, 2405, 2412, 2404, 2340, 2420, 2405, 2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705, 714, 644, 754, 709, 714, 644, 741, 1604, 1602, 1624, 1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021, 1001, 921, 929, 936, 935, 1001, 904, 1001, 953, 999, 1016, 1019, 1001, 952, 999, 907, 925, 992, 993, 1006, 1007, 1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 862, 834, 861, 863, 862, 862, 1486, 1482, 1460, 1490, 6985, 1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 745, 746, 747, 712, 751, 741, 745, 737, 740, 678, 747, 743, 741 };
    }

    // Guarded accessors and string decoders.
    public static short[] loadEncodedTable() {
        // Returns the shared table only when guardE() is positive, otherwise null.
        return ConstantLookup.guardE() > 0 ? encodedTable : null;
    }

    /**
     * Returns null when guardA() is positive, otherwise it delegates to StringTable2. Each decoder
     * below uses a different guard and comparison.
     */
    public static String decodeA(Object table, int mask1, int mask2, int seed) {
        return StringTable2.guardA() > 0 ? null : StringTable2.decodeChars((short[]) table, mask1, mask2, seed);
    }

    /**
     * Returns innerW (160) unless guardC() is positive.
     */
    public static int marginXOf(Object holder) { return Lookups.guardC() > 0 ? 0 : ((InstanceHolder) holder).innerW; }

    public static int widthOf(Object holder) { return StringTable2.guardA() > 0 ? 0 : ((InstanceHolder) holder).panelW; }

    /**
     * Returns null only when guardE() is negative, otherwise it delegates to StringDecoder.
     */
    public static String decodeB(Object table, int mask1, int mask2, int seed) {
        return ConstantLookup.guardE() < 0 ? null : StringDecoder.decodeChars((short[]) table, mask1, mask2, seed);
    }

    /**
     * Returns itemX only when guardB() is strictly positive; zero yields 0.
     */
    public static int centerYOf(Object holder) { return Drawing.guardB() <= 0 ? 0 : ((InstanceHolder) holder).itemX; }

    public static int topOf(Object holder) { return Drawing.guardB() < 0 ? 0 : ((InstanceHolder) holder).leftY; }

    /**
     * Returns the live array, so callers see and change the same fields the screen uses.
     */
    public static TextInputField[] itemsOf(Object holder) { return Drawing.guardB() <= 0 ? null : ((InstanceHolder) holder).items; }

    /**
     * The condition is the reverse of widthOf: panelH is returned only when guardA() is negative.
     */
    public static int heightOf(Object holder) { return StringTable2.guardA() < 0 ? ((InstanceHolder) holder).panelH : 0; }

    /**
     * May return -1 after a list event, or 7 for the row without a field.
     */
    public static int selectedOf(Object holder) { return Lookups.guardC() > 0 ? 0 : ((InstanceHolder) holder).cursor_idx; }

    public static String decodeC(Object table, int mask1, int mask2, int seed) {
        // Returns null when guardF() is zero or negative, otherwise it delegates to
        // ConstantLookup.
        return Flags.guardF() <= 0 ? null : ConstantLookup.decodeChars((short[]) table, mask1, mask2, seed);
    }

    public static String decodeD(Object table, int mask1, int mask2, int seed) {
        // Returns null unless guardD() is negative, otherwise it delegates to StringPool.
        return StringDecoder.guardD() >= 0 ? null : StringPool.decodeChars((short[]) table, mask1, mask2, seed);
    }

    /**
     * Returns the labels array only when guardA() is negative.
     */
    public static String[] labelsOf(Object holder) { return StringTable2.guardA() < 0 ? ((InstanceHolder) holder).labels : null; }

    /**
     * Returns the hints array when guardF() is zero or positive.
     */
    public static String[] hintsOf(Object holder) { return Flags.guardF() >= 0 ? ((InstanceHolder) holder).hints : null; }

    public static int leftOf(Object holder) { return Drawing.guardB() < 0 ? 0 : ((InstanceHolder) holder).leftX; }

    public static String decodeE(Object table, int mask1, int mask2, int seed) {
        // Returns null when guardD() is positive, otherwise it delegates to StringTable.
        return StringDecoder.guardD() > 0 ? null : StringTable.decodeChars((short[]) table, mask1, mask2, seed);
    }

    public static String decodeF(Object table, int mask1, int mask2, int seed) {
        // Returns null unless guardG() is positive, otherwise it delegates to Drawing.
        return StringPool.guardG() <= 0 ? null : Drawing.decodeChars((short[]) table, mask1, mask2, seed);
    }

    /**
     * Returns 0 for any value unless guardC() is negative, in which case StringTable2.keyValue
     * supplies the key.
     */
    public static int keyOf(Object value) { return Lookups.guardC() >= 0 ? 0 : StringTable2.keyValue(value); }

    public static String decodeG(Object table, int mask1, int mask2, int seed) {
        // Same guard as decodeE, but it delegates to Lookups.
        return StringDecoder.guardD() > 0 ? null : Lookups.decodeChars((short[]) table, mask1, mask2, seed);
    }

}
