/*
 * Shows three cards side by side, lets the player move a selection across them with keys or touch,
 * and confirms a choice. The constructor sizes and places the cards from the screen width and
 * tablet state. paint draws a frame for each card, then four tiles and text for each card whose
 * hint is not null. processKeyEvents writes selectedIndex5 and can arm the delay countdown, which
 * onEnter lowers on each call until it reaches zero and then applies the choice. One shared
 * instance lives in a static field; getInstance creates it lazily and clears drops it.
 */
package game6;

import game.main6.StringTable;
import game6.StorageUtil;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.MainGameCanvas;
import game.main6.StringTable2;
import game.main6.Strings;

public final class CardTable extends GameCanvas implements Listener
{
    public String[] labels;
    public String[] hints;
    public byte[] flags;
    public boolean empty = true;
    /**
     * Defaults suit small screens. The constructor narrows the width to 32 below 160 pixels wide,
     * and tablets wider than 200 pixels switch to 74 by 110.
     */
    private int cardWidth = 48;
    private int cardHeight = 85;
    private int gap;
    private int originX;
    private int originY;
    private Button labelView;
    /**
     * Countdown that a tap on the cards sets to 5; onEnter lowers it and applies the choice when
     * it reaches zero.
     */
    private int delay;
    public static String message;
    /**
     * Written by processKeyEvents: 0 to 2 for a card, or -1 when a tap lands outside the cards.
     */
    public int selectedIndex5;
    public int[] columnStarts;
    public int[] columnEnds;
    public int[] rowStarts;
    public int[] rowEnds;
    public int[] columnOffsets;
    /**
     * Shared instance, read through currentInstance and reset to null by clears.
     */
    private static CardTable instance;
    /**
     * Filled by cinitclone and handed, with computed indices, to the name readers used in paint.
     */
    private static short[] shortData;

    public CardTable()
    {
        // Only the width shrinks on narrow screens; the height stays 85.
        if(MainAccess.getScreenWidth() < 160)
        {
            cardWidth = 32;
        }
        gap = 7;
        // Centres the three cards horizontally, ignoring gaps, then shifts left by 5. For example,
        // width 176 and card width 48 give ((176 - 144) >> 1) - 5 = 11.
        originX = ((MainAccess.getScreenWidth() - cardWidthOf(this) * 3) >> 1) - 5;
        // Places the cards half a card height up from the bottom plus 10. For example, height 208
        // and card height 85 give 208 - 42 + 10 = 176.
        originY = (MainAccess.getScreenHeight() - (cardHeightOf(this) >> 1)) + 10;
        // The tablet branch recomputes every size and the origin with the tablet values, so the
        // earlier results are replaced.
        if(StringTable.isTablet() && MainAccess.getScreenWidth() > 200)
        {
            cardWidth = 74;
            gap = 25;
            cardHeight = 110;
            originX = ((MainAccess.getScreenWidth() - cardWidthOf(this) * 3) >> 1) - 20;
            originY = MainAccess.getScreenHeight() - (cardHeightOf(this) >> 1);
            // Tablets from 201 to 319 pixels wide use a small gap. For example, width 240 gives
            // ((240 - 222) >> 1) - 6 = 3.
            if(MainAccess.getScreenWidth() < 320)
            {
                gap = 6;
                originX = ((MainAccess.getScreenWidth() - cardWidthOf(this) * 3) >> 1) - 6;
            }
        }
        softKeyLeft = null;
        // The label button and the right soft key both send event 1000 to handleEvent, which
        // confirms the selection; the middle key sends 1001.
        labelView = new Button(ValueLookup.defaultLabel(), this, 1000, null);
        softKeyRight = new Button(MainAccess.loadMessage(), this, 1000, null);
        softKeyMiddle = new Button(Controls.createSlotTable(), this, 1001, null);
        // labelViewOf may return null, which leaves the left soft key empty.
        softKeyLeft = labelViewOf(this);
        // Tablets drop the left and right soft keys and keep only the middle one.
        if(StringTable.isTablet())
        {
            softKeyRight = null;
            softKeyLeft = null;
        }
        if(StringTable.isTablet() && MainAccess.getScreenWidth() >= 320)
        {
            // On tablets at least 320 pixels wide, the layout offsets move right of centre and
            // near the bottom. For example, width 480 puts x at 328.
            StringTable2.getLayout(this).xOffsets = (MainAccess.getScreenWidth() / 2) + 88;
            StringTable2.getLayout(this).yOffsets = MainAccess.getDisplayHeight() - 26;
        }
    }

    /**
     * Builds the instance when currentInstance reports none. currentInstance yields the field only
     * when Controls.getMode() is negative, otherwise null.
     */
    public static CardTable getInstance()
    {
        if(currentInstance() == null)
        {
            instance = new CardTable();
        }
        return currentInstance();
    }

    /**
     * Needs a selected index within the hints array; its callers check for a non-negative index
     * first. A non-null hint is stored in message and set as the title text, the current screen is
     * set again, and the canvas waits for input. Without a hint, the choice code is shown instead.
     */
    private void applyChoice()
    {
        if(ValueLookup.getHints(this)[ConstantsHolder.getSelectedIndex(this)] != null)
        {
            message = ValueLookup.getHints(this)[ConstantsHolder.getSelectedIndex(this)];
            Strings.setText(StringTable.getTitleSource(), ValueLookup.getHints(this)[ConstantsHolder.getSelectedIndex(this)]);
            StringTable.setScreen(Controls.currentScreenId());
            MainGameCanvas.waitingInput = true;
            return;
        }
        ValueLookup.showChoice(ConstantsHolder.getChoiceCode());
    }

    @Override
    public final void onEnter()
    {
        // The scroll offset follows the frame counter plus one. Once it passes three screen widths
        // plus 100 (628 at width 176), it falls back to 100.
        int next = StringTable2.nextFrame() + 1;
        ScrollState.offset = next;
        if(next > (MainAccess.getScreenWidth() * 3) + 100)
        {
            ScrollState.offset = 100;
        }
        // delayOf yields the countdown only when StorageUtil.getCount() is not positive, otherwise
        // 0, so the countdown is skipped then.
        if(delayOf(this) > 0)
        {
            delay = delayOf(this) - 1;
            // The choice applies on the call that takes the delay to zero, and only while a card
            // is selected.
            if(delayOf(this) == 0 && ConstantsHolder.getSelectedIndex(this) >= 0)
            {
                applyChoiceOf(this);
            }
        }
    }

    @Override
    public final void handleEvent(int eventCode, Object source)
    {
        switch(eventCode) {
            case 1000:
                if(ConstantsHolder.getSelectedIndex(this) >= 0)
                {
                    applyChoiceOf(this);
                }
                break;
            // Clears the selection and gives audible feedback.
            case 1001:
                StringTable2.clearSelection(ConstantsHolder.getCount());
                Strings.playTone(Controls.getVolume());
                break;
            default:
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics g)
    {
        StringTable.beginFrame(g);
        // The selected card uses the highlighted cell drawing. Card i starts at originX +
        // (cardWidth + gap) * i; with 11, 48 and 7, card 2 starts at 121.
        for(int i = 0; i < 3; i++)
        {
            if(ConstantsHolder.getSelectedIndex(this) == i)
            {
                StringTable2.drawCell(originXOf(this) + (cardWidthOf(this) + gapOf(this)) * i, originYOf(this), cardWidthOf(this), cardHeightOf(this), g);
            } else
            {
                MainAccess.drawCellFrame(originXOf(this) + (cardWidthOf(this) + gapOf(this)) * i, originYOf(this), cardWidthOf(this), cardHeightOf(this), g);
            }
            ValueLookup.drawSlotBox(originXOf(this) + (cardWidthOf(this) + gapOf(this)) * i, originYOf(this), cardWidthOf(this), cardHeightOf(this), g);
        }

        // Works as a loop over the three cards; the break at 3 is its only exit.
        int i = 0;
        do
        {
            if(i >= 3)
            {
                break;
            }
            // Cards without a hint get no tiles and no text.
            if(ValueLookup.getHints(this)[i] != null)
            {
                // Each card takes four slot tables through its own index arrays for columns and
                // rows.
                SlotTable fromBox = Controls.slotTables()[StringTable2.getColumnStarts(this)[i]];
                SlotTable endBox = Controls.slotTables()[Strings.getColumnEnds(this)[i]];
                SlotTable deckBox = Controls.slotTables()[StringTable.getRowStarts(this)[i]];
                SlotTable labelBox = Controls.slotTables()[ConstantsHolder.getRowEnds(this)[i]];
                // The first box is replaced with a card fetched by this card's offset when it has
                // under 8 slots, or when any slot is null or not ready.
                if(ValueLookup.getSlots(fromBox) == null || ValueLookup.getSlots(fromBox).length < 8)
                {
                    StringTable.resetCursor();
                    fromBox = StringTable.getCard(Strings.getOffsets(this)[i]);
                } else
                {
label0:
                    for(int s = 0; s < ValueLookup.getSlots(fromBox).length; s++)
                    {
                        if(ValueLookup.getSlots(fromBox)[s] == null || !StringTable.isReady(Controls.getShort(ValueLookup.getSlots(fromBox)[s])))
                        {
                            StringTable.resetCursor();
                            fromBox = StringTable.getCard(Strings.getOffsets(this)[i]);
                            break label0;
                        }
                    }

                }
                // Horizontal centre of card i, the anchor for tiles and text.
                int dxOff = originXOf(this) + (cardWidthOf(this) + gapOf(this)) * i + (cardWidthOf(this) / 2);
                if(!StringTable.isTablet())
                {
                    int dyOff = originYOf(this) + (cardHeightOf(this) / 2) + 16;
                    // Tiles are drawn in the order label, first, end and deck, so later ones
                    // overlap earlier ones. Row k of the offset table gives the slot index and the
                    // x and y offsets, adjusted by each item's own byte and y values.
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(labelBox)[Strings.getOffsetTable()[0][3][0]]), dxOff + Strings.getOffsetTable()[0][3][1] + MainAccess.getByteAt(ValueLookup.getSlots(labelBox)[Strings.getOffsetTable()[0][3][0]]), (dyOff - Strings.getOffsetTable()[0][3][2]) + Strings.getItemY(ValueLookup.getSlots(labelBox)[Strings.getOffsetTable()[0][3][0]]), 0, 0);
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(fromBox)[Strings.getOffsetTable()[0][0][0]]), dxOff + Strings.getOffsetTable()[0][0][1] + MainAccess.getByteAt(ValueLookup.getSlots(fromBox)[Strings.getOffsetTable()[0][0][0]]), (dyOff - Strings.getOffsetTable()[0][0][2]) + Strings.getItemY(ValueLookup.getSlots(fromBox)[Strings.getOffsetTable()[0][0][0]]), 0, 0);
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(endBox)[Strings.getOffsetTable()[0][1][0]]), dxOff + Strings.getOffsetTable()[0][1][1] + MainAccess.getByteAt(ValueLookup.getSlots(endBox)[Strings.getOffsetTable()[0][1][0]]), (dyOff - Strings.getOffsetTable()[0][1][2]) + Strings.getItemY(ValueLookup.getSlots(endBox)[Strings.getOffsetTable()[0][1][0]]), 0, 0);
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(deckBox)[Strings.getOffsetTable()[0][2][0]]), dxOff + Strings.getOffsetTable()[0][2][1] + MainAccess.getByteAt(ValueLookup.getSlots(deckBox)[Strings.getOffsetTable()[0][2][0]]), (dyOff - Strings.getOffsetTable()[0][2][2]) + Strings.getItemY(ValueLookup.getSlots(deckBox)[Strings.getOffsetTable()[0][2][0]]), 0, 0);
                    // Off tablets, only the selected card shows text, in three lines above the
                    // cards at originY minus 45, 28 and 16.
                    if(ConstantsHolder.getSelectedIndex(this) == i)
                    {
                        Strings.drawString(ValueLookup.getFontInstance(), g, ValueLookup.concat(ValueLookup.appendSegment(ValueLookup.appendSegment(new StringBuffer(ConstantsHolder.getName(MainAccess.getLabelNames()[0])), readNameAlt(shortData(), 0x1ac5e4 ^ flagsOf(Strings.getFlagSource()), 0x1aba85 ^ flagsOf(Controls.getSlotSource()), 0x1ab16a ^ flagsOf(ValueLookup.getTitleSource()))), ValueLookup.getHints(this)[i])), Controls.getColor(), originYOf(this) - 45, 2);
                        ConstantsHolder.drawAligned(StringTable.getFontSmall(), g, ValueLookup.concat(Strings.appendLabel(ValueLookup.appendSegment(new StringBuffer(ConstantsHolder.getName(MainAccess.getLabelNames()[1])), readNameAt(shortData(), 0x1aaf04 ^ flagsOf(Controls.getTextSource()), 0x1aba87 ^ flagsOf(ValueLookup.getSourceB()), 0x1aa454 ^ flagsOf(MainAccess.getLabelSource()))), StringTable.getLabels(this)[i])), Controls.getColor(), originYOf(this) - 28, 2, StringTable2.getAlignment());
                        ConstantsHolder.drawAligned(StringTable.getFontSmall(), g, Controls.getHintsAt(this)[i], Controls.getColor(), originYOf(this) - 16, 2, StringTable2.getAlignment());
                    }
                } else
                {
                    // On tablets the tiles sit 5 pixels above the card centre, and every hinted
                    // card shows its text below the centre.
                    int dyOff = originYOf(this) + (cardHeightOf(this) / 2) - 5;
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(labelBox)[Strings.getOffsetTable()[0][3][0]]), dxOff + Strings.getOffsetTable()[0][3][1] + MainAccess.getByteAt(ValueLookup.getSlots(labelBox)[Strings.getOffsetTable()[0][3][0]]), (dyOff - Strings.getOffsetTable()[0][3][2]) + Strings.getItemY(ValueLookup.getSlots(labelBox)[Strings.getOffsetTable()[0][3][0]]), 0, 0);
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(fromBox)[Strings.getOffsetTable()[0][0][0]]), dxOff + Strings.getOffsetTable()[0][0][1] + MainAccess.getByteAt(ValueLookup.getSlots(fromBox)[Strings.getOffsetTable()[0][0][0]]), (dyOff - Strings.getOffsetTable()[0][0][2]) + Strings.getItemY(ValueLookup.getSlots(fromBox)[Strings.getOffsetTable()[0][0][0]]), 0, 0);
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(endBox)[Strings.getOffsetTable()[0][1][0]]), dxOff + Strings.getOffsetTable()[0][1][1] + MainAccess.getByteAt(ValueLookup.getSlots(endBox)[Strings.getOffsetTable()[0][1][0]]), (dyOff - Strings.getOffsetTable()[0][1][2]) + Strings.getItemY(ValueLookup.getSlots(endBox)[Strings.getOffsetTable()[0][1][0]]), 0, 0);
                    Strings.drawTile(g, Controls.getShort(ValueLookup.getSlots(deckBox)[Strings.getOffsetTable()[0][2][0]]), dxOff + Strings.getOffsetTable()[0][2][1] + MainAccess.getByteAt(ValueLookup.getSlots(deckBox)[Strings.getOffsetTable()[0][2][0]]), (dyOff - Strings.getOffsetTable()[0][2][2]) + Strings.getItemY(ValueLookup.getSlots(deckBox)[Strings.getOffsetTable()[0][2][0]]), 0, 0);
                    Strings.drawString(ValueLookup.getFontInstance(), g, ValueLookup.getHints(this)[i], dxOff, originYOf(this) + (cardHeightOf(this) / 2) + 5, 2);
                    Strings.drawString(StringTable.getFontSmall(), g, ValueLookup.concat(Strings.appendLabel(ValueLookup.appendSegment(new StringBuffer(ConstantsHolder.getName(MainAccess.getLabelNames()[1])), readNameAlt2(shortData(), 0x1aab01 ^ flagsOf(StringTable2.getSourceC()), 0x1abea1 ^ flagsOf(Strings.getSourceD()), 0x1ac015 ^ flagsOf(ConstantsHolder.getLabelSource()))), StringTable.getLabels(this)[i])), dxOff, originYOf(this) + (cardHeightOf(this) / 2) + 22, 2);
                    // The third text line is drawn only on screens wider than 200.
                    if(MainAccess.getScreenWidth() > 200)
                    {
                        Strings.drawString(StringTable.getFontSmall(), g, Controls.getHintsAt(this)[i], dxOff, originYOf(this) + (cardHeightOf(this) / 2) + 34, 2);
                    }
                }
            }
            i++;
        } while(true);

        // Drawn after the cards, so the base canvas content overlays them.
        super.paint(g);
    }

    @Override
    public final void processKeyEvents()
    {
        // Base key handling runs first, then this screen's own key handling.
        super.processKeyEvents();
        if(ConstantsHolder.getKeys()[6])
        {
            // Moves right and wraps to 0 when the index read back reaches 3.
            selectedIndex5 = ConstantsHolder.getSelectedIndex(this) + 1;
            if(ConstantsHolder.getSelectedIndex(this) >= 3)
            {
                selectedIndex5 = 0;
            }
        }
        if(ConstantsHolder.getKeys()[4])
        {
            // Moves left and wraps to 2 when the index read back goes below 0.
            selectedIndex5 = ConstantsHolder.getSelectedIndex(this) - 1;
            if(ConstantsHolder.getSelectedIndex(this) < 0)
            {
                selectedIndex5 = 2;
            }
        }
        if(ConstantsHolder.isPointerActive())
        {
            if(MainAccess.isPointerInRect(originXOf(this), originYOf(this), (cardWidthOf(this) + gapOf(this)) * 3, cardHeightOf(this)))
            {
                // Picks the column under the touch and clamps it to 0 to 2. For example, touchX
                // 70, originX 11 and stride 55 give 59 / 55 = 1.
                int selected = (StringTable.getTouchX() - originXOf(this)) / (cardWidthOf(this) + gapOf(this));
                selectedIndex5 = selected > 2 ? 2 : selected;
                selectedIndex5 = selectedIndex5 >= 0 ? selectedIndex5 : 0;
            }
        }
        if(Strings.isTouched())
        {
            if(MainAccess.isPointerInRect(originXOf(this), originYOf(this), (cardWidthOf(this) + gapOf(this)) * 3, cardHeightOf(this)))
            {
                // a tap on the cards confirms the choice after a short delay
                delay = 5;
            } else
            {
                // A tap outside the cards deselects them.
                selectedIndex5 = -1;
            }
        }
        // Selection and touch state are cleared after being read in this pass.
        StringTable2.resetSelection();
        Strings.clearTouch();
    }

    @Override
    public final void onShow()
    {
        Strings.endFrame();
        ValueLookup.clearFrame();
        super.onShow();
        // Marks the table as not empty once any hint is present. Nothing in this class sets it
        // back to true.
        for(int i = 0; i < ValueLookup.getHints(this).length; i++)
        {
            if(ValueLookup.getHints(this)[i] != null)
            {
                empty = false;
                break;
            }
        }

        // A press already registered on showing applies the choice code at once.
        if(Strings.isPressed(this))
        {
            ValueLookup.showChoice(ConstantsHolder.getChoiceCode());
        }
    }

    /**
     * Each static accessor below returns its field or result only when a global check passes, and
     * otherwise returns 0 or null.
     */
    public static int originYOf(Object x0)
    {
        return Strings.isReady() < 0 ? 0 : ((CardTable)x0).originY;
    }

    /**
     * Applies the choice only when the selected count is positive.
     */
    public static void applyChoiceOf(Object x0)
    {
        if(ConstantsHolder.getSelectedCount() > 0)
        {
            ((CardTable)x0).applyChoice();
        }
    }

    public static int flagsOf(Object x0)
    {
        return Strings.isReady() <= 0 ? 0 : Controls.readFlags(x0);
    }

    public static int gapOf(Object x0)
    {
        return StringTable2.getLayoutState() < 0 ? 0 : ((CardTable)x0).gap;
    }

    public static int cardHeightOf(Object x0)
    {
        return ConstantsHolder.getSelectedCount() < 0 ? 0 : ((CardTable)x0).cardHeight;
    }

    public static int delayOf(Object x0)
    {
        // Unlike the others, this one returns the field when the count is not positive.
        return StorageUtil.getCount() <= 0 ? ((CardTable)x0).delay : 0;
    }

    public static String readNameAt(Object x0, int x1, int x2, int x3)
    {
        return ConstantsHolder.getSelectedCount() <= 0 ? null : ConstantsHolder.readRange((short[])x0, x1, x2, x3);
    }

    public static int originXOf(Object x0)
    {
        return Controls.getMode() < 0 ? ((CardTable)x0).originX : 0;
    }

    /**
     * After this, getInstance builds a fresh table. shortData stays null until cinitclone runs
     * again.
     */
    public static void clears()
    {
        message = null;
        instance = null;
        shortData = null;
    }

    public static short[] shortData()
    {
        return ConstantsHolder.getSelectedCount() < 0 ? null : shortData;
    }

    public static CardTable currentInstance()
    {
        return Controls.getMode() < 0 ? instance : null;
    }

    public static int cardWidthOf(Object x0)
    {
        return Strings.isReady() <= 0 ? 0 : ((CardTable)x0).cardWidth;
    }

    public static Button labelViewOf(Object x0)
    {
        return ValueLookup.guardFlag() < 0 ? ((CardTable)x0).labelView : null;
    }

    public static String readNameAlt(Object x0, int x1, int x2, int x3)
    {
        return ValueLookup.guardFlag() < 0 ? MainAccess.readNameRange((short[])x0, x1, x2, x3) : null;
    }

    public static String readNameAlt2(Object x0, int x1, int x2, int x3)
    {
        return ConstantsHolder.getSelectedCount() >= 0 ? StringTable.readNameRange((short[])x0, x1, x2, x3) : null;
    }

    static 
    {
        // Registers the class under 45, then fills the static fields.
        Static.regClass(45);
        cinitclone();
    }

        /**
         * Fills shortData for the name readers and loads the initial message; clears undoes both.
         */
        public static void cinitclone()
    {
        shortData = (new short[] {
            (short)2840, (short)2818, (short)813, (short)823, (short)1314, (short)1336
        });
        message = MainAccess.loadMessage();
    }
}
