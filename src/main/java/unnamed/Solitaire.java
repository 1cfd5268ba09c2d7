/*
 * Shows a row of three card piles, draws each named pile from four slot tables with its labels,
 * and lets the user pick one pile by key states or touch. The constructor sizes the cards and the
 * row origin from the screen width and wide mode, and creates widgets built with the ids 1000 and
 * 1001 that onEvent switches on. processPending moves selectedPile and, on a press inside the row,
 * sets delay to 5. update counts delay down and at zero calls loadGameIfReady, which loads the
 * selected pile's game only when ConnectionFactory.hasPending() is positive. Most fields are read
 * through static getters that return the field or a fallback of 0 or null, chosen by a global
 * flag.
 */
package unnamed;

import main.ArrayUtil;
import main.DisplayInfo;
import main.GameCanvas;
import main.GameUtil;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;
import main.StringUtil;

/**
 * Piles
 */
public final class Solitaire extends GameInput implements Clickable {
    static {
        // Registration runs before cinitclone, so the statics it fills are set only after the
        // class is registered.
        Static.regClass(45);
        cinitclone();
    }

    /**
     * Pile under the cursor: 0 to 2 after key or touch input, and -1 after a press outside the
     * row, which keeps update and onEvent from loading anything.
     */
    public int selectedPile;
    public int[] pileCards;
    public int[] pileSizes;
    public int[] pileOffsets;
    public int[] pileCounts;
    public int[] pileWidths;
    public String[] pileLabels;
    public String[] pileNames;
    public byte[] pileFlags;
    /**
     * Starts true and is set to false by start once any pile name is non-null; nothing shown sets
     * it back to true.
     */
    public boolean isEmpty = true;
    private int cardWidth = 48;
    private int cardHeight = 85;
    private int gap;
    private int originX;
    private int originY;
    private Widget timer;
    /**
     * Number of update calls left before a loadGameIfReady attempt; set to 5 by a press inside the
     * row, 0 when idle.
     */
    private int delay;

    public Solitaire() {
        // Narrow screens get 32-pixel cards; the height stays at 85 unless wide mode below
        // replaces it.
        if (DisplayInfo.getScreenWidth() < 160) {
            cardWidth = 32;
        }

        gap = 7;
        // Shift binds looser than minus, so this is (width - 3 * cardWidth) / 2 - 5. For a
        // 176-pixel screen with getCardWidth returning 48: (176 - 144) >> 1 = 16, minus 5 gives
        // 11. The gaps are not counted in the centering.
        originX = (DisplayInfo.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 5;
        // With cardHeight 85, 85 >> 1 = 42, so originY is screen height minus 32.
        originY = DisplayInfo.getScreenHeight() - (getCardHeight(this) >> 1) + 10;

        // Wide mode on screens over 200 pixels replaces every size and recomputes both origins
        // from the new card sizes.
        if (StringDecoder.isWideMode() && DisplayInfo.getScreenWidth() > 200) {
            cardWidth = 74;
            gap = 25;
            cardHeight = 110;
            originX = (DisplayInfo.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 20;
            originY = DisplayInfo.getScreenHeight() - (getCardHeight(this) >> 1);

            if (DisplayInfo.getScreenWidth() < 320) {
                gap = 6;
                // Between 201 and 319 pixels the gap shrinks to 6. At 240: (240 - 222) >> 1 = 9,
                // minus 6 gives originX 3. At 320 the branch is skipped: (320 - 222) >> 1 = 49,
                // minus 20 gives 29.
                originX = (DisplayInfo.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 6;
            }
        }

        // targetA is cleared first, so it stays null if getTimer returns null at the end of this
        // block.
        this.targetA = null;
        timer = new Widget(StringUtil.getTimerLabel(), this, 1000, null);
        this.targetB = new Widget(DisplayInfo.defaultStatus(), this, 1000, null);
        this.targetC = new Widget(ObfuscatedHelpers.getMenuLabel(), this, 1001, null);
        // getTimer returns the timer only while StringUtil.isFlagSet() is negative, otherwise
        // null.
        this.targetA = getTimer(this);

        if (StringDecoder.isWideMode()) {
            // In wide mode the timer and status widgets are not attached at all; only targetC
            // remains.
            this.targetB = null;
            this.targetA = null;
        }

        if (StringDecoder.isWideMode() && DisplayInfo.getScreenWidth() >= 320) {
            // For a 320-pixel screen this places the layout's x offset at 160 + 88 = 248.
            MathUtil.getLayout(this).xOffsets = ((DisplayInfo.getScreenWidth() / 2) + 88);
            MathUtil.getLayout(this).yOffsets = DisplayInfo.getAreaHeight() - 26;
        }
    }

    public static String statusText;
    private static Solitaire instance;
    /**
     * Six values read only through getShortData and passed whole to the decode helpers, together
     * with a computed start, count and key.
     */
    private static short[] shortData;

    public static void cinitclone() {
        shortData = new short[]{2840, 2818, 813, 823, 1314, 1336};
        statusText = DisplayInfo.defaultStatus();
    }

    /**
     * Builds a new screen when currentInstance reports none. The result comes from
     * currentInstance, so it is null whenever getLoadState() is not negative, even right after
     * construction.
     */
    public static Solitaire getInstance() {
        if (currentInstance() == null) {
            instance = new Solitaire();
        }

        return currentInstance();
    }

    /**
     * Requires selectedPile to be a valid index; both callers first check that it is not negative.
     * A named pile becomes statusText and the game status, then switches the mode and sets
     * GameCanvas.waiting. An unnamed pile only shows the empty-status message.
     */
    private void loadGame() {
        if (StringUtil.getPileNames(this)[ConnectionFactory.getSelectedPile(this)] != null) {
            statusText = StringUtil.getPileNames(this)[ConnectionFactory.getSelectedPile(this)];
            GameUtil.setStatus(StringDecoder.getStatusId(), StringUtil.getPileNames(this)[ConnectionFactory.getSelectedPile(this)]);
            StringDecoder.setMode(ObfuscatedHelpers.getModeId());
            GameCanvas.waiting = true;
        } else {
            StringUtil.showStatusId(ConnectionFactory.getEmptyStatusId());
        }
    }

    public static int getOriginY(Object screen) {
        return GameUtil.getActiveFlag() >= 0 ? ((Solitaire) screen).originY : 0;
    }

    /**
     * Loads only when hasPending() is above zero; otherwise the selection stays and nothing
     * happens.
     */
    public static void loadGameIfReady(Object screen) {
        if (ConnectionFactory.hasPending() > 0) {
            ((Solitaire) screen).loadGame();
        }
    }

    /**
     * Gives 0 while the active flag is zero or below, so every key and offset built from it then
     * reduces to its bare constant.
     */
    public static int hashOf(Object value) {
        return GameUtil.getActiveFlag() <= 0 ? 0 : ObfuscatedHelpers.computeHash(value);
    }

    public static int getGap(Object screen) {
        return MathUtil.getFlagValue() >= 0 ? ((Solitaire) screen).gap : 0;
    }

    public static int getCardHeight(Object screen) {
        return ConnectionFactory.hasPending() >= 0 ? ((Solitaire) screen).cardHeight : 0;
    }

    public static int getDelay(Object screen) {
        return ArrayUtil.getDelayFlag() <= 0 ? ((Solitaire) screen).delay : 0;
    }

    public static String decodeText(Object data, int start, int count, int key) {
        return ConnectionFactory.hasPending() <= 0 ? null : ConnectionFactory.decodeSequence((short[]) data, start, count, key);
    }

    public static int getOriginX(Object screen) {
        return ObfuscatedHelpers.getLoadState() < 0 ? ((Solitaire) screen).originX : 0;
    }

    public static short[] getShortData() {
        return ConnectionFactory.hasPending() >= 0 ? shortData : null;
    }

    public static Solitaire currentInstance() {
        return ObfuscatedHelpers.getLoadState() < 0 ? instance : null;
    }

    public static int getCardWidth(Object screen) {
        // The guard runs the other way from getOriginY: this returns the width only when the
        // active flag is above zero.
        return GameUtil.getActiveFlag() <= 0 ? 0 : ((Solitaire) screen).cardWidth;
    }

    public static Widget getTimer(Object screen) {
        return StringUtil.isFlagSet() < 0 ? ((Solitaire) screen).timer : null;
    }

    public static String decodeShortA(Object data, int start, int count, int key) {
        return StringUtil.isFlagSet() < 0 ? DisplayInfo.decodeChars((short[]) data, start, count, key) : null;
    }

    public static String decodeShortB(Object data, int start, int count, int key) {
        return ConnectionFactory.hasPending() >= 0 ? StringDecoder.decodeText((short[]) data, start, count, key) : null;
    }

    @Override
    public final void update() {
        // The wrap to 100 keeps progress within three screen widths plus 100. On a 176-pixel
        // screen any value above 628 is reset.
        Board2.progress = MathUtil.getElapsed() + 1;

        if (Board2.progress > DisplayInfo.getScreenWidth() * 3 + 100) {
            Board2.progress = 100;
        }

        // The delay is read again after the decrement, so the load fires only on the call where it
        // reaches exactly 0, five calls after the press.
        if (getDelay(this) > 0) {
            delay = getDelay(this) - 1;

            if (getDelay(this) == 0 && ConnectionFactory.getSelectedPile(this) >= 0) {
                loadGameIfReady(this);
            }
        }
    }

    @Override
    public final void onEvent(int eventId, Object source) {
        switch (eventId) {
            case 1000:
                // The widgets built with id 1000 try a load, but only when a pile is selected.
                if (ConnectionFactory.getSelectedPile(this) >= 0) {
                    loadGameIfReady(this);
                }
                break;
            case 1001:
                // Id 1001 leaves this screen: it opens the menu for the next screen id and changes
                // the mode.
                MathUtil.openMenu(ConnectionFactory.getNextScreenId());
                GameUtil.setMode(ObfuscatedHelpers.getNewMode());
        }

    }

    @Override
    public final void render(ScaledGraphics graphics) {
        StringDecoder.prepareRender(graphics);

        // The first pass draws all three frames whether or not a pile has a name, so empty piles
        // still show as slots. The selected slot is drawn through claimDragSlot, and the others as
        // card backs.
        for (int pile = 0; pile < 3; ++pile) {
            if (ConnectionFactory.getSelectedPile(this) == pile) {
                MathUtil.claimDragSlot(getOriginX(this) + (getCardWidth(this) + getGap(this)) * pile, getOriginY(this), getCardWidth(this), getCardHeight(this), graphics);
            } else {
                DisplayInfo.drawCardBack(getOriginX(this) + (getCardWidth(this) + getGap(this)) * pile, getOriginY(this), getCardWidth(this), getCardHeight(this), graphics);
            }

            StringUtil.drawFrame(getOriginX(this) + (getCardWidth(this) + getGap(this)) * pile, getOriginY(this), getCardWidth(this), getCardHeight(this), graphics);
        }

        for (int pile = 0; pile < 3; ++pile) {
            if (StringUtil.getPileNames(this)[pile] != null) {
                // Each pile picks four tables from one shared array, using per-pile indices from
                // four index arrays.
                SlotTable slotA = ObfuscatedHelpers.getSlotTables()[MathUtil.getSlotIndexA(this)[pile]];
                SlotTable slotB = ObfuscatedHelpers.getSlotTables()[GameUtil.getSlotIndexB(this)[pile]];
                SlotTable slotC = ObfuscatedHelpers.getSlotTables()[StringDecoder.getSlotIndexC(this)[pile]];
                SlotTable slotD = ObfuscatedHelpers.getSlotTables()[ConnectionFactory.getSlotIndexD(this)[pile]];

                // Rebuild the slot when its cards are missing, too few or invalid
                if (StringUtil.getSlotCards(slotA) != null && StringUtil.getSlotCards(slotA).length >= 8) {
                    for (int card = 0; card < StringUtil.getSlotCards(slotA).length; ++card) {
                        // A single null or invalid card is enough to rebuild the whole slot, and
                        // the loop stops at the first one.
                        if (StringUtil.getSlotCards(slotA)[card] == null || !StringDecoder.isValidCard(ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotA)[card]))) {
                            StringDecoder.resetSlot();
                            slotA = StringDecoder.createSlot(GameUtil.getSlotOrder(this)[pile]);
                            break;
                        }
                    }
                } else {
                    StringDecoder.resetSlot();
                    slotA = StringDecoder.createSlot(GameUtil.getSlotOrder(this)[pile]);
                }

                // Horizontal centre of the pile. With originX 11, width 48 and gap 7, pile 1 has
                // centre 11 + 55 + 24 = 90.
                int centerX = getOriginX(this) + (getCardWidth(this) + getGap(this)) * pile + getCardWidth(this) / 2;
                int cardsY;

                // Wide mode draws the sprites above the centre line and the labels under every
                // named pile. The other layout draws the sprites lower and labels only the
                // selected pile, above the row.
                if (StringDecoder.isWideMode()) {
                    cardsY = getOriginY(this) + getCardHeight(this) / 2 - 5;
                    // Each entry of layout row 0 holds a card index, an x offset added to the
                    // centre and a y offset subtracted from cardsY. Slot D is drawn first so the
                    // other three are drawn over it.
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotD)[GameUtil.getLayoutTable()[0][3][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotD)[GameUtil.getLayoutTable()[0][3][0]]) + (GameUtil.getLayoutTable()[0][3][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotD)[GameUtil.getLayoutTable()[0][3][0]]) + (cardsY - GameUtil.getLayoutTable()[0][3][2]), 0, 0);
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotA)[GameUtil.getLayoutTable()[0][0][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotA)[GameUtil.getLayoutTable()[0][0][0]]) + (GameUtil.getLayoutTable()[0][0][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotA)[GameUtil.getLayoutTable()[0][0][0]]) + (cardsY - GameUtil.getLayoutTable()[0][0][2]), 0, 0);
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotB)[GameUtil.getLayoutTable()[0][1][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotB)[GameUtil.getLayoutTable()[0][1][0]]) + (GameUtil.getLayoutTable()[0][1][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotB)[GameUtil.getLayoutTable()[0][1][0]]) + (cardsY - GameUtil.getLayoutTable()[0][1][2]), 0, 0);
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotC)[GameUtil.getLayoutTable()[0][2][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotC)[GameUtil.getLayoutTable()[0][2][0]]) + (GameUtil.getLayoutTable()[0][2][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotC)[GameUtil.getLayoutTable()[0][2][0]]) + (cardsY - GameUtil.getLayoutTable()[0][2][2]), 0, 0);
                    GameUtil.drawLabel(StringUtil.getMainFont(), graphics, StringUtil.getPileNames(this)[pile], centerX, getOriginY(this) + getCardHeight(this) / 2 + 5, 2);
                    // The start, count and key given to decodeShortB are each a constant XORed
                    // with hashOf of a seed. The decoded text is joined to the title and the
                    // pile's label before drawing.
                    GameUtil.drawLabel(StringDecoder.getSmallFont(), graphics, StringUtil.toText(GameUtil.packText(StringUtil.appendValue(new StringBuffer(ConnectionFactory.decodeLabel(DisplayInfo.getTitles()[1])), decodeShortB(getShortData(), 0x1aab01 ^ hashOf(MathUtil.getHashSeedF()), 0x1abea1 ^ hashOf(GameUtil.getHashSeedG()), 0x1ac015 ^ hashOf(ConnectionFactory.getStatusKey()))), StringDecoder.getPileLabels(this)[pile])), centerX, getOriginY(this) + getCardHeight(this) / 2 + 22, 2);

                    // The third hint line is drawn only on screens wider than 200 pixels.
                    if (DisplayInfo.getScreenWidth() > 200) {
                        GameUtil.drawLabel(StringDecoder.getSmallFont(), graphics, ObfuscatedHelpers.getPileHints(this)[pile], centerX, getOriginY(this) + getCardHeight(this) / 2 + 34, 2);
                    }
                } else {
                    cardsY = getOriginY(this) + getCardHeight(this) / 2 + 16;
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotD)[GameUtil.getLayoutTable()[0][3][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotD)[GameUtil.getLayoutTable()[0][3][0]]) + (GameUtil.getLayoutTable()[0][3][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotD)[GameUtil.getLayoutTable()[0][3][0]]) + (cardsY - GameUtil.getLayoutTable()[0][3][2]), 0, 0);
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotA)[GameUtil.getLayoutTable()[0][0][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotA)[GameUtil.getLayoutTable()[0][0][0]]) + (GameUtil.getLayoutTable()[0][0][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotA)[GameUtil.getLayoutTable()[0][0][0]]) + (cardsY - GameUtil.getLayoutTable()[0][0][2]), 0, 0);
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotB)[GameUtil.getLayoutTable()[0][1][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotB)[GameUtil.getLayoutTable()[0][1][0]]) + (GameUtil.getLayoutTable()[0][1][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotB)[GameUtil.getLayoutTable()[0][1][0]]) + (cardsY - GameUtil.getLayoutTable()[0][1][2]), 0, 0);
                    GameUtil.drawSprite(graphics, ObfuscatedHelpers.toCardId(StringUtil.getSlotCards(slotC)[GameUtil.getLayoutTable()[0][2][0]]), DisplayInfo.getCardByte(StringUtil.getSlotCards(slotC)[GameUtil.getLayoutTable()[0][2][0]]) + (GameUtil.getLayoutTable()[0][2][1] + centerX), GameUtil.getSpriteX(StringUtil.getSlotCards(slotC)[GameUtil.getLayoutTable()[0][2][0]]) + (cardsY - GameUtil.getLayoutTable()[0][2][2]), 0, 0);

                    if (ConnectionFactory.getSelectedPile(this) == pile) {
                        // In the non-wide layout the three lines sit at fixed distances above the
                        // row (45, 28 and 16 pixels) at one shared x position, not over the pile.
                        GameUtil.drawLabel(StringUtil.getMainFont(), graphics, StringUtil.toText(StringUtil.appendValue(StringUtil.appendValue(new StringBuffer(ConnectionFactory.decodeLabel(DisplayInfo.getTitles()[0])), decodeShortA(getShortData(), 0x1ac5e4 ^ hashOf(GameUtil.getHashSeedE()), 0x1aba85 ^ hashOf(ObfuscatedHelpers.getHashSeedB()), 0x1ab16a ^ hashOf(StringUtil.getHashTarget()))), StringUtil.getPileNames(this)[pile])), ObfuscatedHelpers.getAlignFlag(), getOriginY(this) - 45, 2);
                        ConnectionFactory.drawFontText(StringDecoder.getSmallFont(), graphics, StringUtil.toText(GameUtil.packText(StringUtil.appendValue(new StringBuffer(ConnectionFactory.decodeLabel(DisplayInfo.getTitles()[1])), decodeText(getShortData(), 0x1aaf04 ^ hashOf(ObfuscatedHelpers.getHashSeedC()), 0x1aba87 ^ hashOf(StringUtil.getHashSeedD()), 0x1aa454 ^ hashOf(DisplayInfo.getHashSeed()))), StringDecoder.getPileLabels(this)[pile])), ObfuscatedHelpers.getAlignFlag(), getOriginY(this) - 28, 2, MathUtil.getTextAnchor());
                        ConnectionFactory.drawFontText(StringDecoder.getSmallFont(), graphics, ObfuscatedHelpers.getPileHints(this)[pile], ObfuscatedHelpers.getAlignFlag(), getOriginY(this) - 16, 2, MathUtil.getTextAnchor());
                    }
                }
            }
        }

        // The base class draws after the piles, so its widgets appear on top of them.
        super.render(graphics);
    }

    @Override
    public final void processPending() {
        super.processPending();;

        // Key state 6 moves right and wraps from 2 to 0. Key state 4 moves left and wraps from 0
        // to 2. From -1, key 6 gives 0 and key 4 gives 2.
        if (ConnectionFactory.getKeyStates()[6]) {
            this.selectedPile = ConnectionFactory.getSelectedPile(this) + 1;

            if (ConnectionFactory.getSelectedPile(this) >= 3) {
                this.selectedPile = 0;
            }
        }

        if (ConnectionFactory.getKeyStates()[4]) {
            this.selectedPile = ConnectionFactory.getSelectedPile(this) - 1;

            if (ConnectionFactory.getSelectedPile(this) < 0) {
                this.selectedPile = 2;
            }
        }

        if (ConnectionFactory.isPointerDown() && DisplayInfo.isInside(getOriginX(this), getOriginY(this), (getCardWidth(this) + getGap(this)) * 3, getCardHeight(this))) {
            // Dividing the offset by the pile pitch gives the pile. With originX 11, width 48 and
            // gap 7, pointer x 70 gives 59 / 55 = 1. The clamps cover the row edge and the last
            // gap.
            int touchedPile = (StringDecoder.getPointerX() - getOriginX(this)) / (getCardWidth(this) + getGap(this));

            if (touchedPile > 2) {
                touchedPile = 2;
            }

            if (touchedPile < 0) {
                touchedPile = 0;
            }

            this.selectedPile = touchedPile;
        }

        if (GameUtil.isPressed()) {
            // The hit box is the same row as the touch test, so a press inside only starts the
            // delay and leaves the selection as touched.
            if (DisplayInfo.isInside(getOriginX(this), getOriginY(this), (getCardWidth(this) + getGap(this)) * 3, getCardHeight(this))) {
                this.delay = 5;
            } else {
                this.selectedPile = -1;
            }
        }

        // The layout is updated and input is flushed after all checks, so every test above sees
        // the same input state.
        MathUtil.updateLayout();
        GameUtil.flushInput();
    }

    @Override
    public final void start() {
        GameUtil.resetFrame();
        StringUtil.resetLayout();
        super.start();

        // Stops at the first named pile. If none has a name, isEmpty keeps its earlier value.
        for (int pile = 0; pile < StringUtil.getPileNames(this).length; ++pile) {
            if (StringUtil.getPileNames(this)[pile] != null) {
                isEmpty = false;
                break;
            }
        }

        // When GameUtil.isComplete reports this screen done, the same empty-status message as
        // loadGame is shown.
        if (GameUtil.isComplete(this)) {
            StringUtil.showStatusId(ConnectionFactory.getEmptyStatusId());
        }
    }

    /**
     * Drops all three statics. getShortData then returns null until cinitclone runs again, and
     * getInstance builds a new screen.
     */
    public static void clears() {
        statusText = null;
        instance = null;
        shortData = null;
    }
}
