/*
 * Shows a strip of three pile slots near the bottom of the screen, lets the player pick a slot by
 * keys or pointer, and opens the chosen pile's label in a dialog. The constructor sets the slot
 * geometry from the screen width and touch support. resetInputState updates the selection and, on
 * a pointer press inside the strip, arms a five-tick countdown; tick runs it down and then calls
 * selectPile through tickCountdown. paint draws the slots first, then each pile that has a
 * non-null label, then caption text for the selected pile, or for every labelled pile on touch
 * screens. Most field reads go through static accessors that return the field, or 0 or null,
 * depending on a global status check.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;
import app.main.MainCanvas;

/**
 * Singleton screen: the one instance lives in the static instance field, and clears drops it
 * again.
 */
public final class Board extends BaseScreen implements Updatable
{
    // Static state
    public static String lastMessage;
    /**
     * Filled lazily by getInstance and set back to null by clears.
     */
    private static Board instance;

    // Glyph tables
    private static short[] glyphTable;

    // Runtime fields
    private int cardWidth;
    /**
     * Used as the slot height in paint and in the pointer hit tests.
     */
    private int cardGap;
    /**
     * Gap added to cardWidth to get the stride from one slot to the next.
     */
    private int rowOffset;
    /**
     * Left edge of the first slot.
     */
    private int marginX;
    /**
     * Top edge of the strip; the text rows are placed relative to it.
     */
    private int marginY;
    /**
     * Selected pile, 0 to 2, or -1 when a press lands outside the strip.
     */
    public int selectedIndex;
    private Command timer;
    /**
     * Ticks left before the selected pile opens; a pointer press sets it to 5.
     */
    private int countdown;

    // Per-pile data
    public int[] pileX;
    public int[] pileY;
    public int[] pileCount;
    public int[] pileStates;
    public int[] pileWidths;
    public String[] pileTitles;
    public String[] pileTexts;
    public byte[] pileFlags;
    /**
     * Set to false by show when any pile has a label.
     */
    public boolean running = true;

    /**
     * The default layout is 48-wide slots, 85 tall, with 7 pixels between them. Screens under 160
     * pixels wide narrow the slots to 32. Touch screens over 200 wide switch to 74-wide, 110-tall
     * slots.
     */
    public Board()
    {
        cardWidth = 48;
        cardGap = 85;
        if (GameResources.getScreenWidth() < 160)
        {
            cardWidth     = 32;
        }
        rowOffset = 7;
        // Centres three slot widths: (width - 3*cardWidth) >> 1, minus 5. Subtraction binds
        // tighter than the shift. On a 176-wide screen with 48-wide slots, (176-144)>>1 = 16, so
        // marginX is 11.
        marginX   = (GameResources.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 5;
        // Places the strip top half a slot height above the screen height, plus 10. A height of
        // 208 with cardGap 85 gives 208-42+10 = 176.
        marginY   = GameResources.getScreenHeight() - (getCardGap(this) >> 1) + 10;
        if (StringConstants.isTouchDevice() && GameResources.getScreenWidth() > 200)
        {
            cardWidth     = 74;
            rowOffset = 25;
            cardGap     = 110;
            // The touch layout recomputes with the larger slots and a 20-pixel pull to the left.
            // At width 360, (360-222)>>1 = 69, giving marginX 49.
            marginX   = (GameResources.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 20;
            marginY   = GameResources.getScreenHeight() - (getCardGap(this) >> 1);
            if (GameResources.getScreenWidth() < 320)
            {
                // Screens 201 to 319 wide shrink the gap to 6. At width 240, marginX becomes
                // ((240-222)>>1)-6 = 3.
                rowOffset = 6;
                marginX   = (GameResources.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 6;
            }
        }
        primaryItem = null;
        // The timer and secondary commands both raise event 1000, which opens the selected pile in
        // onEvent. The tertiary command raises 1001.
        timer = new Command(StaticAccessors.getFontTitle(), this, 1000, null);
        secondaryItem = new Command(GameResources.getDefaultMessage(), this, 1000, null);
        tertiaryItem = new Command(GameResources2.getCommandLabel(), this, 1001, null);
        // primaryItem is the timer command only when getTimerItem's label-count guard passes;
        // otherwise it is null.
        primaryItem = getTimerItem(this);
        if (StringConstants.isTouchDevice())
        {
            // Touch devices drop both soft commands and rely on pointer input alone.
            primaryItem = (secondaryItem = null);
        }
        if (StringConstants.isTouchDevice() && GameResources.getScreenWidth() >= 320)
        {
            // On touch screens at least 320 wide, a board-state object from StringTable is placed
            // 88 pixels right of centre and 26 pixels above the screen bottom.
            StringTable.getBoardState(this).pileX = GameResources.getScreenWidth() / 2 + 88;
            StringTable.getBoardState(this).pileY = GameResources.getScreenBottom() - 26;
        }
    }

    /**
     * Builds the instance when getInstanceField yields null, then returns whatever
     * getInstanceField yields, so the player-state guard in that accessor decides the result.
     */
    public static Board getInstance()
    {
        if (getInstanceField() == null)
        {
            instance = new Board();
        }
        return getInstanceField();
    }

    /**
     * Reads the label at the selected index. A non-null label is kept in lastMessage, shown in a
     * dialog, starts a transition and locks MainCanvas. A null label shows the empty-slot message
     * instead. Both callers check that the selection is 0 or more before calling, which keeps the
     * array index in range.
     */
    private void selectPile()
    {
        if (StaticAccessors.getLabels(this)[(AccessorHub.getSelectedIndex(this))] != null)
        {
            lastMessage = StaticAccessors.getLabels(this)[(AccessorHub.getSelectedIndex(this))];
            ConstantAccessors.showDialog(StringConstants.getMessageTitle(), StaticAccessors.getLabels(this)[(AccessorHub.getSelectedIndex(this))]);
            StringConstants.startTransition(GameResources2.getTrackId());
            MainCanvas.isLocked = true;
        }
        else
        {
            StaticAccessors.showMessageById(AccessorHub.getEmptyMessageId());
        }
    }

    @Override
    public final void tick()
    {
        // Advances a shared counter from StringTable's tick count. It wraps back to 100 once it
        // passes three screen widths plus 100: at width 240 the limit is 820, so 821 becomes 100.
        Settings3.rawData = StringTable.getTickCount() + 1;
        if (Settings3.rawData > GameResources.getScreenWidth() * 3 + 100)
        {
            Settings3.rawData = 100;
        }
        // A countdown armed to 5 by a pointer press drops by one each tick. The pile opens on the
        // tick it reaches zero, and only if a pile is still selected then.
        if (getCountdown(this) > 0)
        {
            countdown = getCountdown(this) - 1;
            if (getCountdown(this) == 0 && AccessorHub.getSelectedIndex(this) >= 0)
            {
                tickCountdown(this);
            }
        }
    }

    @Override
    public final void onEvent(int eventId, Object source)
    {
        switch (eventId)
        {
        case 1000:
            // A press outside the strip leaves no pile selected (-1), and then nothing opens.
            if (AccessorHub.getSelectedIndex(this) >= 0)
            {
                tickCountdown(this);
            }
            break;
        // Passes the next-screen id to StringTable.setVolume, then starts the play track through
        // ConstantAccessors.playMusic.
        case 1001:
            StringTable.setVolume(AccessorHub.getNextScreenId());
            ConstantAccessors.playMusic(GameResources2.getPlayTrack());
            break;
        default:
            break;
        }
    }

    @Override
    public final void paint(Graphics3 g3)
    {
        // Slots are drawn first so the pile images and text land on top of them.
        StringConstants.clipBegin(g3);
        // Pile slots with the selection highlight
        int i = 0;
        while (i < 3)
        {
            if (AccessorHub.getSelectedIndex(this) == i)
            {
                // Slot i starts at marginX + i*(cardWidth + rowOffset). With 48 and 7, the three
                // slots start at marginX, marginX+55 and marginX+110.
                int hx = getMarginX(this) + (getCardWidth(this) + getRowOffset(this)) * i;
                StringTable.highlight(hx, getMarginY(this), getCardWidth(this), getCardGap(this), g3);
            }
            else
            {
                int hx = getMarginX(this) + (getCardWidth(this) + getRowOffset(this)) * i;
                GameResources.drawRect(hx, getMarginY(this), getCardWidth(this), getCardGap(this), g3);
            }
            int sx = getMarginX(this) + (getCardWidth(this) + getRowOffset(this)) * i;
            // drawCell runs for every slot, after either the highlight or the plain outline.
            StaticAccessors.drawCell(sx, getMarginY(this), getCardWidth(this), getCardGap(this), g3);
            i++;
        }
        // Pile contents drawn over the slots
        int pile = 0;
        while (pile < 3)
        {
            Frame2 lockFrames;
            Frame2 pileNameFrames;
            Frame2 pileCountFrames;
            Frame2 flagFrames;
            // Piles whose label is null stay as empty slots.
            if (StaticAccessors.getLabels(this)[pile] != null)
            {
                // Each pile takes four frame sets from the shared frame array, each picked by its
                // own per-pile index table.
                lockFrames = GameResources2.getFrameArray()[StringTable.getPileFlags(this)[pile]];
                pileNameFrames = GameResources2.getFrameArray()[ConstantAccessors.getPileIds(this)[pile]];
                pileCountFrames = GameResources2.getFrameArray()[StringConstants.getPileColors(this)[pile]];
                flagFrames = GameResources2.getFrameArray()[AccessorHub.getPileColors(this)[pile]];
                // The lock frames need at least 8 entries, each non-null and ready. Otherwise the
                // frame cache is reset and the set is reloaded from the pile's width entry before
                // drawing.
                if (StaticAccessors.getFrames(lockFrames) == null || StaticAccessors.getFrames(lockFrames).length < 8)
                {
                    StringConstants.resetFrames();
                    lockFrames = StringConstants.loadFrame(ConstantAccessors.getPileWidths(this)[pile]);
                }
                else
                {
                    int j = 0;
                    while (j < StaticAccessors.getFrames(lockFrames).length)
                    {
                        if (StaticAccessors.getFrames(lockFrames)[j] == null || !StringConstants.isFrameReady(GameResources2.getFrameId(StaticAccessors.getFrames(lockFrames)[j])))
                        {
                            StringConstants.resetFrames();
                            lockFrames = StringConstants.loadFrame(ConstantAccessors.getPileWidths(this)[pile]);
                            // One bad frame is enough to trigger the reload, and the scan stops
                            // after it.
                            break;
                        }
                        j++;
                    }
                }
                int cardX = getMarginX(this) + (getCardWidth(this) + getRowOffset(this)) * pile;
                // cardX is the horizontal centre of the slot and anchors the images and text.
                cardX += getCardWidth(this) >> 1;
                if (!StringConstants.isTouchDevice())
                {
                    // baseX holds the vertical anchor, slot mid-height plus 16, and is passed in
                    // the second coordinate of each drawImage.
                    int baseX       = getMarginY(this) + (getCardGap(this) >> 1) + 16;
                    // Each image uses the frame at getFrameIndex()[0][k][0]. It is shifted right
                    // by [k][1] and up by [k][2] from the anchor, plus the frame's own offsets. k
                    // runs 3, 0, 1, 2, so the flag frames are painted first and the count frames
                    // last.
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(flagFrames)[ConstantAccessors.getFrameIndex()[0][3][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(flagFrames)[ConstantAccessors.getFrameIndex()[0][3][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][3][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(flagFrames)[ConstantAccessors.getFrameIndex()[0][3][0]]) + (baseX - ConstantAccessors.getFrameIndex()[0][3][2]), 0, 0);
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(lockFrames)[ConstantAccessors.getFrameIndex()[0][0][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(lockFrames)[ConstantAccessors.getFrameIndex()[0][0][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][0][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(lockFrames)[ConstantAccessors.getFrameIndex()[0][0][0]]) + (baseX - ConstantAccessors.getFrameIndex()[0][0][2]), 0, 0);
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(pileNameFrames)[ConstantAccessors.getFrameIndex()[0][1][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(pileNameFrames)[ConstantAccessors.getFrameIndex()[0][1][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][1][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(pileNameFrames)[ConstantAccessors.getFrameIndex()[0][1][0]]) + (baseX - ConstantAccessors.getFrameIndex()[0][1][2]), 0, 0);
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(pileCountFrames)[ConstantAccessors.getFrameIndex()[0][2][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(pileCountFrames)[ConstantAccessors.getFrameIndex()[0][2][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][2][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(pileCountFrames)[ConstantAccessors.getFrameIndex()[0][2][0]]) + (baseX - ConstantAccessors.getFrameIndex()[0][2][2]), 0, 0);
                    // Without touch, text appears only for the selected pile, in rows above the
                    // strip at marginY-45, -28 and -16.
                    if (AccessorHub.getSelectedIndex(this) == pile)
                    {
                        Font font = StaticAccessors.getFontHud();
                        // The heading is a raw label name, then a string decoded from the glyph
                        // table, then the pile's label. The three decode keys are constants XORed
                        // with card counts read through getPileCount.
                        StringBuffer buf = new StringBuffer(AccessorHub.getStringFromRaw(GameResources.getLabelNames()[0]));
                        short[] dec = getGlyphTable();
                        int h2 = getPileCount(StaticAccessors.getCursorObject());
                        ConstantAccessors.drawText(font, g3, StaticAccessors.decodeFromBuffer(StaticAccessors.toStringBuffer(StaticAccessors.toStringBuffer(buf, decodeName(dec, 0x1ac5e4 ^ getPileCount(ConstantAccessors.getBoardKey()), 0x1aba85 ^ getPileCount(GameResources2.getResourceKey()), 0x1ab16a ^ h2)), StaticAccessors.getLabels(this)[pile])), GameResources2.getDefaultColor(), getMarginY(this) - 45, 2);
                        Font font2 = StringConstants.getFontCaption();
                        StringBuffer buf2 = new StringBuffer(AccessorHub.getStringFromRaw(GameResources.getLabelNames()[1]));
                        short[] dec2 = getGlyphTable();
                        int h3 = getPileCount(GameResources.getLabel());
                        int h4 = getPileCount(GameResources2.getBitmapKey());
                        int h5 = getPileCount(StaticAccessors.getStatusKey());
                        // The second row combines a decoded caption with this pile's flag-index
                        // entry through getPileNames. The third row prints the pile state text.
                        // Both rows are centred.
                        AccessorHub.drawText(font2, g3, StaticAccessors.decodeFromBuffer(ConstantAccessors.getPileNames(StaticAccessors.toStringBuffer(buf2, decodeString(dec2, 0x1aaf04 ^ h4, 0x1aba87 ^ h5, 0x1aa454 ^ h3)), StringConstants.getFlagIndex(this)[pile])), GameResources2.getDefaultColor(), getMarginY(this) - 28, 2, StringTable.getAlignCenter());
                        AccessorHub.drawText(StringConstants.getFontCaption(), g3, GameResources2.getPileStates(this)[pile], GameResources2.getDefaultColor(), getMarginY(this) - 16, 2, StringTable.getAlignCenter());
                    }
                }
                else
                {
                    // Touch mode draws every labelled pile, anchored 5 pixels above the slot's
                    // mid-height, with its text below the images.
                    int sh = getMarginY(this) + (getCardGap(this) >> 1) - 5;
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(flagFrames)[ConstantAccessors.getFrameIndex()[0][3][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(flagFrames)[ConstantAccessors.getFrameIndex()[0][3][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][3][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(flagFrames)[ConstantAccessors.getFrameIndex()[0][3][0]]) + (sh - ConstantAccessors.getFrameIndex()[0][3][2]), 0, 0);
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(lockFrames)[ConstantAccessors.getFrameIndex()[0][0][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(lockFrames)[ConstantAccessors.getFrameIndex()[0][0][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][0][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(lockFrames)[ConstantAccessors.getFrameIndex()[0][0][0]]) + (sh - ConstantAccessors.getFrameIndex()[0][0][2]), 0, 0);
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(pileNameFrames)[ConstantAccessors.getFrameIndex()[0][1][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(pileNameFrames)[ConstantAccessors.getFrameIndex()[0][1][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][1][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(pileNameFrames)[ConstantAccessors.getFrameIndex()[0][1][0]]) + (sh - ConstantAccessors.getFrameIndex()[0][1][2]), 0, 0);
                    ConstantAccessors.drawImage(g3, GameResources2.getFrameId(StaticAccessors.getFrames(pileCountFrames)[ConstantAccessors.getFrameIndex()[0][2][0]]), GameResources.getFrameOffsetY(StaticAccessors.getFrames(pileCountFrames)[ConstantAccessors.getFrameIndex()[0][2][0]]) + (cardX + ConstantAccessors.getFrameIndex()[0][2][1]), ConstantAccessors.getFrameX(StaticAccessors.getFrames(pileCountFrames)[ConstantAccessors.getFrameIndex()[0][2][0]]) + (sh - ConstantAccessors.getFrameIndex()[0][2][2]), 0, 0);
                    // Label, caption and state rows sit at mid-height plus 5, 22 and 34. The state
                    // row is skipped on screens 200 wide or less.
                    ConstantAccessors.drawText(StaticAccessors.getFontHud(), g3, StaticAccessors.getLabels(this)[pile], cardX, getMarginY(this) + getCardGap(this) / 2 + 5, 2);
                    Font font3 = StringConstants.getFontCaption();
                    StringBuffer buf3 = new StringBuffer(AccessorHub.getStringFromRaw(GameResources.getLabelNames()[1]));
                    short[] dec3 = getGlyphTable();
                    int h8 = getPileCount(AccessorHub.getTimerObject());
                    int h6 = getPileCount(StringTable.getCounterKey());
                    int h7 = getPileCount(ConstantAccessors.getAnimKey());
                    ConstantAccessors.drawText(font3, g3, StaticAccessors.decodeFromBuffer(ConstantAccessors.getPileNames(StaticAccessors.toStringBuffer(buf3, decodeText(dec3, 0x1aab01 ^ h6, 0x1abea1 ^ h7, 0x1ac015 ^ h8)), StringConstants.getFlagIndex(this)[pile])), cardX, getMarginY(this) + getCardGap(this) / 2 + 22, 2);
                    if (GameResources.getScreenWidth() > 200)
                    {
                        ConstantAccessors.drawText(StringConstants.getFontCaption(), g3, GameResources2.getPileStates(this)[pile], cardX, getMarginY(this) + getCardGap(this) / 2 + 34, 2);
                    }
                }
            }
            pile++;
        }
        // The base screen paints last, so its drawing lands over the piles.
        super.paint(g3);
    }

    @Override
    public final void resetInputState()
    {
        // The base class handles input first; the key and pointer checks below then adjust the
        // selection.
        super.resetInputState();
        // Key slot 6 moves right and slot 4 moves left, each wrapping around the three piles. From
        // -1, moving right gives 0 and moving left gives 2.
        if (AccessorHub.getKeyStates()[6])
        {
            selectedIndex = AccessorHub.getSelectedIndex(this) + 1;
            if (AccessorHub.getSelectedIndex(this) >= 3)
            {
                selectedIndex = 0;
            }
        }
        if (AccessorHub.getKeyStates()[4])
        {
            selectedIndex = AccessorHub.getSelectedIndex(this) - 1;
            if (AccessorHub.getSelectedIndex(this) < 0)
            {
                selectedIndex = 2;
            }
        }
        // While the pointer is down inside the strip, the slot under it is selected. With a
        // 55-pixel stride, a pointer 120 pixels right of marginX gives 120/55 = 2. The result is
        // clamped to 0..2.
        if (AccessorHub.isPointerDown() && GameResources.isInside(getMarginX(this), getMarginY(this), (getCardWidth(this) + getRowOffset(this)) * 3, getCardGap(this)))
        {
            int hitX = StringConstants.getPointerX() - getMarginX(this);
            int pileIdx = hitX / (getCardWidth(this) + getRowOffset(this));
            if (pileIdx > 2)
            {
                pileIdx = 2;
            }
            if (pileIdx < 0)
            {
                pileIdx = 0;
            }
            selectedIndex = pileIdx;
        }
        // A press inside the strip starts the five-tick countdown that tick turns into an open. A
        // press elsewhere sets the selection to -1.
        if (ConstantAccessors.isPointerPressed())
        {
            if (GameResources.isInside(getMarginX(this), getMarginY(this), (getCardWidth(this) + getRowOffset(this)) * 3, getCardGap(this)))
            {
                countdown = 5;
            }
            else
            {
                selectedIndex = -1;
            }
        }
        // Pile states and the pointer are cleared at the end of every call.
        StringTable.clearPileStates();
        ConstantAccessors.clearPointer();
    }

    /**
     * Prepares the screen and clears the labels before the base show. It then sets running to
     * false if any pile has a non-null label, and shows the empty message when isReady reports
     * true.
     */
    @Override
    public final void show()
    {
        ConstantAccessors.prepareScreen();
        StaticAccessors.clearLabels();
        super.show();
        int i = 0;
        while (i < StaticAccessors.getLabels(this).length)
        {
            if (StaticAccessors.getLabels(this)[i] != null)
            {
                running = false;
                break;
            }
            i++;
        }
        if (ConstantAccessors.isReady(this))
        {
            StaticAccessors.showMessageById(AccessorHub.getEmptyMessageId());
        }
    }

    /**
     * Resets the static message, instance and glyph table; cinitclone restores the table and the
     * default message.
     */
    public static void clears()
    {
        lastMessage = null;
        instance = null;
        Board.glyphTable = null;
    }

    public static void cinitclone()
    {
        // These values are the first argument to the decode helpers called from paint.
        Board.glyphTable = new short[] { 2840, 2818, 813, 823, 1314, 1336 };
        Board.lastMessage = GameResources.getDefaultMessage();
    }

    static
    {
        // Registers the class with Static using 45, then fills the static fields when the class
        // loads.
        Static.regClass(45);
        cinitclone();
    }

    /**
     * Each accessor below returns its value only when its global guard holds, and 0 or null
     * otherwise. Layout sums therefore see zero whenever a guard fails.
     */
    public static int getMarginY(Object self) {
        int r = 0;
        if (ConstantAccessors.getStatus() >= 0) r = ((Board) self).marginY;
        return r;
    }

    /**
     * Opens the selected pile only while the play count is positive.
     */
    public static void tickCountdown(Object self) {
        if (AccessorHub.getPlayCount() > 0) ((Board) self).selectPile();
    }

    /**
     * Returns GameResources2's card count for the object passed in, not a Board field, when status
     * is positive. paint uses it to build decode keys.
     */
    public static int getPileCount(Object self) {
        int r = 0;
        if (ConstantAccessors.getStatus() > 0) r = GameResources2.getCardCount(self);
        return r;
    }

    public static int getRowOffset(Object self) {
        int r = 0;
        if (StringTable.getRowState() >= 0) r = ((Board) self).rowOffset;
        return r;
    }

    public static int getCardGap(Object self) {
        int r = 0;
        if (AccessorHub.getPlayCount() >= 0) r = ((Board) self).cardGap;
        return r;
    }

    public static int getCountdown(Object self) {
        int r = 0;
        // countdown is readable only while isUnloaded returns 0 or less; tick reads it back this
        // way right after decrementing it.
        if (StringDecoder.isUnloaded() <= 0) r = ((Board) self).countdown;
        return r;
    }

    /**
     * The three decode helpers cast the first argument to a short array and pass the three keys to
     * different decoders, each behind its own guard.
     */
    public static String decodeString(Object self, int keyA, int keyB, int keyC) {
        String r = null;
        if (AccessorHub.getPlayCount() > 0) r = AccessorHub.decodeBytes((short[]) self, keyA, keyB, keyC);
        return r;
    }

    public static int getMarginX(Object self) {
        int r = 0;
        if (GameResources2.getPlayerState() < 0) r = ((Board) self).marginX;
        return r;
    }

    public static short[] getGlyphTable() {
        short[] r = null;
        if (AccessorHub.getPlayCount() >= 0) r = Board.glyphTable;
        return r;
    }

    /**
     * The stored singleton is exposed only while the player state is negative.
     */
    public static Board getInstanceField() {
        Board r = null;
        if (GameResources2.getPlayerState() < 0) r = Board.instance;
        return r;
    }

    public static int getCardWidth(Object self) {
        int r = 0;
        if (ConstantAccessors.getStatus() > 0) r = ((Board) self).cardWidth;
        return r;
    }

    /**
     * Returns timer only for a negative label count, which decides primaryItem in the constructor.
     */
    public static Command getTimerItem(Object self) {
        Command r = null;
        if (StaticAccessors.getLabelCount() < 0) r = ((Board) self).timer;
        return r;
    }

    public static String decodeName(Object self, int keyP, int keyQ, int keyR) {
        String r = null;
        if (StaticAccessors.getLabelCount() < 0) r = GameResources.decodeBytes((short[]) self, keyP, keyQ, keyR);
        return r;
    }

    public static String decodeText(Object self, int keyD, int keyE, int keyF) {
        String r = null;
        if (AccessorHub.getPlayCount() >= 0) r = StringConstants.decodeSegment((short[]) self, keyD, keyE, keyF);
        return r;
    }
}
