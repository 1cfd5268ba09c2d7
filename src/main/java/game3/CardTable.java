/*
 * Shows a selection screen of three side-by-side cards; each card whose entry in names is non-null
 * gets a four-layer sprite and text lines for that slot. Choosing a slot stores its name and moves
 * on to the next screen; a slot with a null name opens the screen from Defaults.createScreen
 * instead. The constructor derives card size, spacing and position from the screen size and touch
 * support, and paint and the pointer checks read those same fields. resetPendingFlags turns key
 * and pointer input into selected and a countdown, and onTick lowers the countdown and commits the
 * choice when it reaches zero. Most field reads go through static accessors that return the field
 * only while a guard value from another class is in a given range, and 0 or null otherwise.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game3.main.GameCanvas;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class CardTable extends PlayScreen implements Drawable {
    public byte[] flags;
    public int[] pileE;
    public int[] pileA;
    public int[] pileB;
    public String[] names;
    public int[] pileC;
    public int[] pileD;
    public String[] labels;
    /**
     * Index of the highlighted card, 0 to 2, or -1 after a pointer release outside the cards;
     * selectEntry indexes names with it, so callers check it is not negative first.
     */
    public int selected;
    /**
     * Starts true; enter clears it once any slot has a name and never sets it back to true.
     */
    public boolean playing = true;

    /**
     * Ticks left before the highlighted card is committed; a release over the cards sets it to 5,
     * and onTick counts it down.
     */
    private int countdown;
    private Widget selectButton;
    private static CardTable instance;
    /**
     * Default card size in pixels; the constructor narrows it on small screens and enlarges it on
     * wide touch screens.
     */
    private int cardWidth = 48;
    private int cardHeight = 85;
    private int margin;
    private int leftX;
    private int topY;

    /**
     * Passed to the decode helpers in paint together with keys built from keyOf; clears sets it to
     * null and cinitclone rebuilds it.
     */
    private static short[] shortData;
    /**
     * Holds the default label until selectEntry replaces it with the chosen slot's name.
     */
    public static String title;

    static {
        Static.regClass(45);
        cinitclone();
    }

    /**
     * Sets up the static data; after clears has nulled it, calling this again restores shortData
     * and title.
     */
    public static void cinitclone() {
        shortData = new short[]{2840, 2818, 813, 823, 1314, 1336};
        title = StringPool.defaultLabel();
    }

    public CardTable() {
        // Screens narrower than 160 pixels get 32-pixel cards; the height stays 85 unless the
        // touch branch below replaces it.
        if (StringPool.screenWidth() < 160) {
            cardWidth = 32;
        }
        margin = 7;
        // Centres the width of three cards, ignoring the margins, then moves 5 pixels left; with a
        // 176-pixel screen and 48-pixel cards this gives ((176 - 144) >> 1) - 5 = 11, provided the
        // accessors return the fields.
        leftX = ((StringPool.screenWidth() - (cardWidthOf(this) * 3)) >> 1) - 5;
        // Centres one card vertically and then moves it 10 pixels down; with a half height of 104
        // and a card height of 85 this gives 104 - 42 + 10 = 72.
        topY = (StringPool.halfScreenHeight() - (cardHeightOf(this) >> 1)) + 10;
        // Touch screens wider than 200 pixels switch to 74 by 110 cards with a 25-pixel margin,
        // which also overrides the narrow-screen width.
        if (StringTable.isTouchScreen() && StringPool.screenWidth() > 200) {
            cardWidth = 74;
            margin = 25;
            cardHeight = 110;
            leftX = ((StringPool.screenWidth() - (cardWidthOf(this) * 3)) >> 1) - 20;
            topY = StringPool.halfScreenHeight() - (cardHeightOf(this) >> 1);
            // Between 201 and 319 pixels the margin drops to 6; at 240 pixels leftX is ((240 -
            // 222) >> 1) - 6 = 3, so the three cards and two gaps end at pixel 237.
            if (StringPool.screenWidth() < 320) {
                margin = 6;
                leftX = ((StringPool.screenWidth() - (cardWidthOf(this) * 3)) >> 1) - 6;
            }
        }
        buttonA = null;
        // selectButton and buttonB both send message 1000 to onMessage, and buttonC sends 1001.
        selectButton = new Widget(Accessors.selectLabel(), this, 1000, null);
        buttonB = new Widget(StringPool.defaultLabel(), this, 1000, null);
        buttonC = new Widget(FieldReader.actionLabel(), this, 1001, null);
        buttonA = selectButtonOf(this);
        // On touch screens the soft buttons A and B are removed, and a card is chosen by tapping
        // it.
        if (StringTable.isTouchScreen()) {
            buttonB = null;
            buttonA = null;
        }
        if (StringTable.isTouchScreen() && StringPool.screenWidth() >= 320) {
            // On touch screens at least 320 pixels wide, the button from ArrayUtil.actionButtonOf
            // moves to 88 pixels right of centre and 26 pixels above the bottom.
            ArrayUtil.actionButtonOf(this).offsetX = StringPool.screenWidth() / 2 + 88;
            ArrayUtil.actionButtonOf(this).offsetY = StringPool.screenHeight() - 26;
        }
    }

    /**
     * Creates the shared table lazily; because getInstance returns null while its guard is not
     * negative, this call can then build a new table each time and return null.
     */
    public static CardTable getOrCreate() {
        if (getInstance() == null) {
            instance = new CardTable();
        }
        return getInstance();
    }

    /**
     * Commits the slot at selected: a named slot becomes the title, is saved under the profile
     * key, shows the next screen and sets menuOpen; a null slot opens the creation screen.
     * selected must lie inside names.
     */
    private void selectEntry() {
        if (Accessors.namesOf(this)[Defaults.selectedOf(this)] != null) {
            title = Accessors.namesOf(this)[Defaults.selectedOf(this)];
            ValueLookup.putString(StringTable.profileKey(), Accessors.namesOf(this)[Defaults.selectedOf(this)]);
            StringTable.showScreen(FieldReader.nextScreen());
            GameCanvas.menuOpen = true;
            return;
        }
        Accessors.openScreen(Defaults.createScreen());
    }

    /**
     * Like the accessors below, this casts o to CardTable only when its guard passes, so a wrong
     * type fails only in that case; otherwise it returns 0.
     */
    public static int topYOf(Object o) {
        int topY;
        if (ValueLookup.guard() >= 0) {
            topY = ((CardTable) o).topY;
        } else {
            topY = 0;
        }
        return topY;
    }

    public static void selectEntryOf(Object o) {
        if (Defaults.guard() > 0) {
            ((CardTable) o).selectEntry();
        }
    }

    /**
     * Supplies the integer that is XORed with the fixed constants in paint to form decode keys; it
     * returns 0 when its guard is not positive.
     */
    public static int keyOf(Object o) {
        int key;
        if (ValueLookup.guard() > 0) {
            key = FieldReader.intOf(o);
        } else {
            key = 0;
        }
        return key;
    }

    public static int marginOf(Object o) {
        int margin;
        if (ArrayUtil.guard() >= 0) {
            margin = ((CardTable) o).margin;
        } else {
            margin = 0;
        }
        return margin;
    }

    public static int cardHeightOf(Object o) {
        int cardHeight;
        if (Defaults.guard() >= 0) {
            cardHeight = ((CardTable) o).cardHeight;
        } else {
            cardHeight = 0;
        }
        return cardHeight;
    }

    /**
     * Unlike most accessors here, this one reads the field when its guard is zero or below.
     */
    public static int countdownOf(Object o) {
        int countdown;
        if (StringDecoder.guard() <= 0) {
            countdown = ((CardTable) o).countdown;
        } else {
            countdown = 0;
        }
        return countdown;
    }

    /**
     * The three decode helpers cast o to short[] and pass the three keys on, each through a
     * different decoder and guard, and return null when their guard fails.
     */
    public static String decodeViaDefaults(Object o, int k1, int k2, int k3) {
        String s;
        if (Defaults.guard() > 0) {
            s = Defaults.decode((short[]) o, k1, k2, k3);
        } else {
            s = null;
        }
        return s;
    }

    public static int leftXOf(Object o) {
        int leftX;
        if (FieldReader.guard() < 0) {
            leftX = ((CardTable) o).leftX;
        } else {
            leftX = 0;
        }
        return leftX;
    }

    public static String decodeViaPool(Object o, int k1, int k2, int k3) {
        String s;
        if (Accessors.guard() < 0) {
            s = StringPool.decode((short[]) o, k1, k2, k3);
        } else {
            s = null;
        }
        return s;
    }

    public static String decodeViaTable(Object o, int k1, int k2, int k3) {
        String s;
        if (Defaults.guard() >= 0) {
            s = StringTable.decode((short[]) o, k1, k2, k3);
        } else {
            s = null;
        }
        return s;
    }

    public static short[] getShortData() {
        short[] data;
        if (Defaults.guard() >= 0) {
            data = shortData;
        } else {
            data = null;
        }
        return data;
    }

    public static CardTable getInstance() {
        CardTable table;
        if (FieldReader.guard() < 0) {
            table = instance;
        } else {
            table = null;
        }
        return table;
    }

    public static int cardWidthOf(Object o) {
        int cardWidth;
        if (ValueLookup.guard() > 0) {
            cardWidth = ((CardTable) o).cardWidth;
        } else {
            cardWidth = 0;
        }
        return cardWidth;
    }

    public static Widget selectButtonOf(Object o) {
        Widget button;
        if (Accessors.guard() < 0) {
            button = ((CardTable) o).selectButton;
        } else {
            button = null;
        }
        return button;
    }

    @Override
    public final void onTick() {
        // next is one more than ArrayUtil.ticks(); once it exceeds three screen widths plus 100 it
        // wraps to 100, so with a 176-pixel screen the value 629 resets to 100.
        int next = ArrayUtil.ticks() + 1;
        Ticker.count = next;
        if (next > (StringPool.screenWidth() * 3) + 100) {
            Ticker.count = 100;
        }
        // A countdown of 5 reaches zero on the fifth tick, and the choice is committed then only
        // if a card is still selected.
        if (countdownOf(this) > 0) {
            countdown = countdownOf(this) - 1;
            if (countdownOf(this) == 0 && Defaults.selectedOf(this) >= 0) {
                selectEntryOf(this);
            }
        }
    }

    @Override
    public final void onMessage(int id, Object arg) {
        switch (id) {
            case 1000:
                // A release outside the cards leaves selected at -1, and then nothing is selected.
                if (Defaults.selectedOf(this) >= 0) {
                    selectEntryOf(this);
                }
                return;
            case 1001:
                // The dialog screen is pushed before the menu screen is shown.
                ArrayUtil.pushScreen(Defaults.dialogScreen());
                ValueLookup.showScreen(FieldReader.menuScreen());
                return;
            default:
                return;
        }
    }

    @Override
    public final void paint(Painter s) {
        StringTable.clearScreen(s);
        // Card i starts at leftX + (cardWidth + margin) * i; with 48-pixel cards and a margin of 7
        // the cards start at x = 11, 66 and 121, and only the selected one gets the highlighted
        // frame.
        for (int i = 0; i < 3; i++) {
            if (Defaults.selectedOf(this) == i) {
                ArrayUtil.drawSelectedFrame(leftXOf(this) + ((cardWidthOf(this) + marginOf(this)) * i), topYOf(this), cardWidthOf(this), cardHeightOf(this), s);
            } else {
                StringPool.drawFrame(leftXOf(this) + ((cardWidthOf(this) + marginOf(this)) * i), topYOf(this), cardWidthOf(this), cardHeightOf(this), s);
            }
            Accessors.drawBorder(leftXOf(this) + ((cardWidthOf(this) + marginOf(this)) * i), topYOf(this), cardWidthOf(this), cardHeightOf(this), s);
        }
        for (int slot = 0; slot < 3; slot++) {
            if (Accessors.namesOf(this)[slot] != null) {
                // Each slot takes four ItemSlots from the shared slot table, picked through four
                // per-slot id arrays; layer0 may be replaced by a fallback below.
                ItemSlots layer0 = FieldReader.slotTable()[ArrayUtil.layer0Ids(this)[slot]];
                ItemSlots layer1 = FieldReader.slotTable()[ValueLookup.layer1Ids(this)[slot]];
                ItemSlots layer2 = FieldReader.slotTable()[StringTable.layer2Ids(this)[slot]];
                ItemSlots layer3 = FieldReader.slotTable()[Defaults.layer3Ids(this)[slot]];
                // Use the fallback images when the first layer is incomplete or holds an invalid image
                if (Accessors.imagesOf(layer0) != null && Accessors.imagesOf(layer0).length >= 8) {
                    for (int index = 0; index < Accessors.imagesOf(layer0).length; index++) {
                        if (Accessors.imagesOf(layer0)[index] == null
                                || !StringTable.isValidImage(FieldReader.imageIdOf(Accessors.imagesOf(layer0)[index]))) {
                            StringTable.prepareFallback();
                            layer0 = StringTable.loadSlots(ValueLookup.fallbackIds(this)[slot]);
                            break;
                        }
                    }
                } else {
                    StringTable.prepareFallback();
                    layer0 = StringTable.loadSlots(ValueLookup.fallbackIds(this)[slot]);
                }
                // Horizontal centre of this card; for slot 1 with 48-pixel cards and a 7-pixel
                // margin it is 11 + 55 + 24 = 90.
                int centerX = leftXOf(this) + ((cardWidthOf(this) + marginOf(this)) * slot) + (cardWidthOf(this) / 2);
                if (!StringTable.isTouchScreen()) {
                    // The sprite's base sits 16 pixels below the card's middle, so topY 72 and
                    // height 85 give 72 + 42 + 16 = 130.
                    int baseY = topYOf(this) + (cardHeightOf(this) / 2) + 16;
                    // Layers are drawn in the order 3, 0, 1, 2, so later ones cover earlier ones;
                    // partLayout()[0][layer] gives the image index, the x offset and an upward y
                    // offset, and each image adds its own sprite offsets.
                    short image3 = FieldReader.imageIdOf(Accessors.imagesOf(layer3)[ValueLookup.partLayout()[0][3][0]]);
                    int dx3 = ValueLookup.partLayout()[0][3][1];
                    byte shift3 = StringPool.spriteOffsetX(Accessors.imagesOf(layer3)[ValueLookup.partLayout()[0][3][0]]);
                    int dy3 = ValueLookup.partLayout()[0][3][2];
                    ValueLookup.drawImage(s, image3, shift3 + (dx3 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer3)[ValueLookup.partLayout()[0][3][0]]) + (baseY - dy3), 0, 0);
                    short image0 = FieldReader.imageIdOf(Accessors.imagesOf(layer0)[ValueLookup.partLayout()[0][0][0]]);
                    int dx0 = ValueLookup.partLayout()[0][0][1];
                    byte shift0 = StringPool.spriteOffsetX(Accessors.imagesOf(layer0)[ValueLookup.partLayout()[0][0][0]]);
                    int dy0 = ValueLookup.partLayout()[0][0][2];
                    ValueLookup.drawImage(s, image0, shift0 + (dx0 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer0)[ValueLookup.partLayout()[0][0][0]]) + (baseY - dy0), 0, 0);
                    short image1 = FieldReader.imageIdOf(Accessors.imagesOf(layer1)[ValueLookup.partLayout()[0][1][0]]);
                    int dx1 = ValueLookup.partLayout()[0][1][1];
                    byte shift1 = StringPool.spriteOffsetX(Accessors.imagesOf(layer1)[ValueLookup.partLayout()[0][1][0]]);
                    int dy1 = ValueLookup.partLayout()[0][1][2];
                    ValueLookup.drawImage(s, image1, shift1 + (dx1 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer1)[ValueLookup.partLayout()[0][1][0]]) + (baseY - dy1), 0, 0);
                    short image2 = FieldReader.imageIdOf(Accessors.imagesOf(layer2)[ValueLookup.partLayout()[0][2][0]]);
                    int dx2 = ValueLookup.partLayout()[0][2][1];
                    byte shift2 = StringPool.spriteOffsetX(Accessors.imagesOf(layer2)[ValueLookup.partLayout()[0][2][0]]);
                    int dy2 = ValueLookup.partLayout()[0][2][2];
                    ValueLookup.drawImage(s, image2, shift2 + (dx2 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer2)[ValueLookup.partLayout()[0][2][0]]) + (baseY - dy2), 0, 0);
                    // Without a touch screen, text is shown only for the selected slot, centred on
                    // the screen above the cards at topY - 45, - 28 and - 16.
                    if (Defaults.selectedOf(this) == slot) {
                        BitmapFont titleFont = Accessors.titleFont();
                        StringBuffer buffer = new StringBuffer(Defaults.textOf(StringPool.prefixes()[0]));
                        short[] data = getShortData();
                        // Each of the three keys is a fixed constant XORed with keyOf of a
                        // different source; here the third is computed before the call.
                        int key = keyOf(Accessors.keySource());
                        ValueLookup.drawString(titleFont, s,
                                Accessors.asString(Accessors.append(Accessors.append(buffer,
                                decodeViaPool(data, 0x1ac5e4 ^ keyOf(ValueLookup.keySource()),
                                0x1aba85 ^ keyOf(FieldReader.keySource()), 0x1ab16a ^ key)),
                                Accessors.namesOf(this)[slot])), FieldReader.centerX(),
                                topYOf(this) - 45, 2);
                        BitmapFont textFont = StringTable.textFont();
                        StringBuffer buffer2 = new StringBuffer(Defaults.textOf(StringPool.prefixes()[1]));
                        short[] data2 = getShortData();
                        int key2 = keyOf(StringPool.keySource());
                        Defaults.drawColoredString(textFont, s,
                                Accessors.asString(ValueLookup.appendValue(Accessors.append(buffer2,
                                decodeViaDefaults(data2, 0x1aaf04 ^ keyOf(FieldReader.extraKeySource()),
                                0x1aba87 ^ keyOf(Accessors.extraKeySource()), 0x1aa454 ^ key2)),
                                StringTable.detailsOf(this)[slot])), FieldReader.centerX(),
                                topYOf(this) - 28, 2, ArrayUtil.textColor());
                        Defaults.drawColoredString(StringTable.textFont(), s,
                                FieldReader.notesOf(this)[slot], FieldReader.centerX(),
                                topYOf(this) - 16, 2, ArrayUtil.textColor());
                    }
                } else {
                    // On touch screens the sprite sits 5 pixels above the card's middle, and every
                    // named card shows its own text under the sprite.
                    int baseY = topYOf(this) + (cardHeightOf(this) / 2) - 5;
                    short image3 = FieldReader.imageIdOf(Accessors.imagesOf(layer3)[ValueLookup.partLayout()[0][3][0]]);
                    int dx3 = ValueLookup.partLayout()[0][3][1];
                    byte shift3 = StringPool.spriteOffsetX(Accessors.imagesOf(layer3)[ValueLookup.partLayout()[0][3][0]]);
                    int dy3 = ValueLookup.partLayout()[0][3][2];
                    ValueLookup.drawImage(s, image3, shift3 + (dx3 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer3)[ValueLookup.partLayout()[0][3][0]]) + (baseY - dy3), 0, 0);
                    short image0 = FieldReader.imageIdOf(Accessors.imagesOf(layer0)[ValueLookup.partLayout()[0][0][0]]);
                    int dx0 = ValueLookup.partLayout()[0][0][1];
                    byte shift0 = StringPool.spriteOffsetX(Accessors.imagesOf(layer0)[ValueLookup.partLayout()[0][0][0]]);
                    int dy0 = ValueLookup.partLayout()[0][0][2];
                    ValueLookup.drawImage(s, image0, shift0 + (dx0 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer0)[ValueLookup.partLayout()[0][0][0]]) + (baseY - dy0), 0, 0);
                    short image1 = FieldReader.imageIdOf(Accessors.imagesOf(layer1)[ValueLookup.partLayout()[0][1][0]]);
                    int dx1 = ValueLookup.partLayout()[0][1][1];
                    byte shift1 = StringPool.spriteOffsetX(Accessors.imagesOf(layer1)[ValueLookup.partLayout()[0][1][0]]);
                    int dy1 = ValueLookup.partLayout()[0][1][2];
                    ValueLookup.drawImage(s, image1, shift1 + (dx1 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer1)[ValueLookup.partLayout()[0][1][0]]) + (baseY - dy1), 0, 0);
                    short image2 = FieldReader.imageIdOf(Accessors.imagesOf(layer2)[ValueLookup.partLayout()[0][2][0]]);
                    int dx2 = ValueLookup.partLayout()[0][2][1];
                    byte shift2 = StringPool.spriteOffsetX(Accessors.imagesOf(layer2)[ValueLookup.partLayout()[0][2][0]]);
                    int dy2 = ValueLookup.partLayout()[0][2][2];
                    ValueLookup.drawImage(s, image2, shift2 + (dx2 + centerX), ValueLookup.spriteOffsetY(Accessors.imagesOf(layer2)[ValueLookup.partLayout()[0][2][0]]) + (baseY - dy2), 0, 0);
                    ValueLookup.drawString(Accessors.titleFont(), s, Accessors.namesOf(this)[slot], centerX, (topYOf(this) + (cardHeightOf(this) / 2)) + 5, 2);
                    BitmapFont textFont = StringTable.textFont();
                    StringBuffer buffer = new StringBuffer(Defaults.textOf(StringPool.prefixes()[1]));
                    short[] data = getShortData();
                    int key = keyOf(Defaults.keySource());
                    ValueLookup.drawString(textFont, s,
                            Accessors.asString(ValueLookup.appendValue(Accessors.append(buffer,
                            decodeViaTable(data, 0x1aab01 ^ keyOf(ArrayUtil.keySource()),
                            0x1abea1 ^ keyOf(ValueLookup.extraKeySource()), 0x1ac015 ^ key)),
                            StringTable.detailsOf(this)[slot])), centerX,
                            (topYOf(this) + (cardHeightOf(this) / 2)) + 22, 2);
                    // The notes line, 34 pixels below the card's middle, is drawn only on screens
                    // wider than 200 pixels.
                    if (StringPool.screenWidth() > 200) {
                        ValueLookup.drawString(StringTable.textFont(), s, FieldReader.notesOf(this)[slot], centerX, (topYOf(this) + (cardHeightOf(this) / 2)) + 34, 2);
                    }
                }
            }
        }
        // The base screen paints last, so what it draws lands over the cards.
        super.paint(s);
    }

    @Override
    public final void resetPendingFlags() {
        int lowest = 0;
        int column = 2;
        super.resetPendingFlags();
        // Key 6 moves right and key 4 moves left, each wrapping: 2 goes to 0 and 0 goes to 2, and
        // from -1 key 6 gives 0 while key 4 gives -2 and then wraps to 2.
        if (Defaults.keysPressed()[6]) {
            selected = Defaults.selectedOf(this) + 1;
            if (Defaults.selectedOf(this) >= 3) {
                selected = 0;
            }
        }
        if (Defaults.keysPressed()[4]) {
            selected = Defaults.selectedOf(this) - 1;
            if (Defaults.selectedOf(this) < 0) {
                selected = 2;
            }
        }
        // A press inside the three-card strip selects the column under the pointer; with 55-pixel
        // steps from leftX 11, x = 70 gives (70 - 11) / 55 = 1, and a press in a gap selects the
        // card to its left.
        if (Defaults.pointerPressed() && StringPool.pointerIn(leftXOf(this), topYOf(this), (cardWidthOf(this) + marginOf(this)) * 3, cardHeightOf(this))) {
            int hit = (StringTable.pointerX() - leftXOf(this)) / (cardWidthOf(this) + marginOf(this));
            // A hit above 2 keeps column at its start value of 2, and a negative hit becomes
            // lowest, 0.
            if (hit <= 2) {
                column = hit;
            }
            if (column < 0) {
                column = lowest;
            }
            selected = column;
        }
        // Releasing over the cards starts the five-tick commit; releasing elsewhere sets selected
        // to -1, so neither onTick nor message 1000 commits anything.
        if (ValueLookup.pointerReleased()) {
            if (StringPool.pointerIn(leftXOf(this), topYOf(this), (cardWidthOf(this) + marginOf(this)) * 3, cardHeightOf(this))) {
                countdown = 5;
            } else {
                selected = -1;
            }
        }
        // Keys and pointer state are cleared at the end of every call, after all the checks above
        // have read them.
        ArrayUtil.clearKeys();
        ValueLookup.clearPointer();
    }

    @Override
    public final void enter() {
        // Input is reset before the base screen's enter runs.
        ValueLookup.resetTouch();
        Accessors.resetInput();
        super.enter();
        // One named slot is enough to clear playing; with no names at all, the check below opens
        // the creation screen at once.
        for (int i = 0; i < Accessors.namesOf(this).length; i++) {
            if (Accessors.namesOf(this)[i] != null) {
                playing = false;
                break;
            }
        }
        if (ValueLookup.playingOf(this)) {
            Accessors.openScreen(Defaults.createScreen());
        }
    }

    /**
     * Drops the shared table and the static data; getOrCreate then builds a new table, and
     * cinitclone restores shortData and title.
     */
    public static void clears() {
        title = null;
        instance = null;
        shortData = null;
    }
}
