/*
 * Shows a horizontal row of items near the bottom of the screen, driven each frame by update (keys
 * and pointer), tick (fling, easing, slide-in, close countdown) and paint. setItems must run
 * first: it installs the model and sets item size, margins, hit area and scroll limit. handleEvent
 * with code 1000 refills the model from a table entry. The scroll state is static and so shared by
 * all instances: scrollOffset is the target, displayOffset eases towards it in tick, and
 * scrollLimit bounds the target. Closing happens either at once (animating cleared) or after
 * closeDelay frames, when tick also releases the selected widget.
 */
package game3;

import game3.main.ArrayUtil;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.StringTable;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * Horizontal scrollable item list with flick/drag, item selection, auto-scrolling
 * to the selection, a select action for marked entries, and per-item text highlighting.
 * Manages its own scroll physics, keyboard input, and pointer gesture handling.
 */
public final class ScrollList implements EventHandler
{
    /** Target scroll offset in pixels */
    private static int scrollOffset;
    /** Scroll offset that is drawn; eases towards scrollOffset */
    private static int displayOffset;
    /** Largest allowed scroll offset */
    private static int scrollLimit;
    /**
     * Set to 50 by setItems and halved by tick each frame until it reaches zero: 50, 25, 12, 6, 3,
     * 1, 0.
     */
    private static int settleStep;
    /**
     * Background drawn behind every item except the selected one; loaded once in cinitclone.
     */
    private static Image itemImage;
    /**
     * Background drawn behind the item at selectedIndex instead of itemImage.
     */
    private static Image selectedItemImage;
    /**
     * Encoded source of the two image paths, decoded in cinitclone; set to null by clears.
     */
    private static short[] encodedTable;

    /**
     * Distance from displayOffset to scrollOffset times four, recomputed by tick on each easing
     * step.
     */
    private int scrollStep;
    /**
     * Carries the fractional part of the easing movement between frames, in sixteenths of a pixel;
     * only its low four bits are kept.
     */
    private int scrollFraction;
    /** True while the list is shown */
    public boolean animating;
    /** Index of the currently selected item */
    public int selectedIndex;
    /**
     * Cleared by setItems; while true, update ignores the back key, the back button and taps
     * outside the list.
     */
    boolean changed;
    /**
     * Widgets shown as items, in display order; replaced by setItems and refilled by handleEvent.
     */
    private SyncVector model;
    /**
     * X of the first item before scrolling: centres the row, or is 1 when the row is wider than
     * the screen.
     */
    private int leftMargin;
    /**
     * Resting y of the row, and the top of the pointer hit area.
     */
    private int topY;
    /**
     * Set to 60 by setItems; it is the divisor when a pointer x is turned into an item index, so
     * it is zero before setItems runs.
     */
    private int itemWidth;
    private int itemHeight;
    /** Current y of the items; slides towards topY */
    private int rowY;
    /**
     * Fired by key 12 when it has items; with no items, key 12 just closes the list.
     */
    private Widget menuAction = new Widget(Accessors.labelTitle(), 0);
    /**
     * Null in compact layout; otherwise placed 71 px from the right edge, just above the bottom
     * margin.
     */
    private Widget backButton;
    /**
     * Rebuilt on every update; non-null only when the selected item's text matches a table entry
     * whose state is 2.
     */
    private Widget selectAction;
    /**
     * Width of the pointer hit area: items * itemWidth - 1, capped at screen width - 2.
     */
    private int listWidth;
    /**
     * Frames the pointer has been held during the current drag; above 5 with no movement, the item
     * under it is selected.
     */
    private int holdFrames;
    /**
     * X where the current press began; set to -1000 after a hold or tap selection, so neither the
     * hold test nor the tap test can match it again.
     */
    private int pressX;
    /** Most recent pointer x positions, newest first */
    private int[] recentX;
    /**
     * True from a press inside the list until its release; while set, tick does not fling or ease.
     */
    private boolean dragging;
    /**
     * Set when a press lands while a fling is still running; such a press only stops the fling and
     * cannot select or start a new fling.
     */
    private boolean pressedWhileMoving;
    /** Frames left until the list closes */
    private int closeDelay;
    /**
     * Fling speed in hundredths of a pixel per frame; tick moves scrollOffset by velocity / 100
     * and decays it by a tenth each frame.
     */
    private int velocity;

    /**
     * Registers the class under id 34, then builds the static images through cinitclone.
     */
    static
    {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Each of the two decodes below reads this same table, with three keys that combine a
        // constant with hashes of other classes' decode keys.
        encodedTable = new short[]
                {
                        2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893,
                        2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886,
                        2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287,
                        2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276
                };

        // The result of decodeString is handed straight to loadImage as a resource path.
        short[] data = encodedTable();
        int key = hashOf(Accessors.decodeKey());
        itemImage = loadImage(decodeString(data, 0x6e2 ^ hashOf(Defaults.decodeKey()),
                                           0xdcb3 ^ hashOf(ValueLookup.decodeKey()), 0x1ace26 ^ key));

        short[] data1 = encodedTable();
        int key1 = hashOf(StringPool.decodeKey());
        selectedItemImage = loadImage(decodeString(data1, 0x1ab9d8 ^ hashOf(ArrayUtil.decodeKey()),
                                                   0x1aab71 ^ hashOf(Accessors.secondDecodeKey()), 0x1ab243 ^ key1));
    }

    public ScrollList()
    {
        Widget button;
        // Compact layout has no back button, so StringTable.isPressed later receives null for it.
        if (StringTable.isCompact())
        {
            button = null;
        }
        else
        {
            button = new Widget(ValueLookup.backLabel(), StringPool.screenWidth() - 71,
                                StringPool.screenHeight() - StringTable.marginValue() + 1);
        }
        backButton = button;
        selectAction = null;
        // Holds the last three pointer x samples used for drag deltas and fling speed.
        recentX = new int[3];
    }

    // --- Accessors ---

    public static int listWidthOf(Object o)
    {
        // Like the other static accessors below, returns the field of the ScrollList passed as
        // Object when the probe check holds, and a zero, false or null default otherwise.
        return (ArrayUtil.probeA() >= 0) ? ((ScrollList) o).listWidth : 0;
    }

    public static int scrollLimit()
    {
        return (Defaults.probeF() > 0) ? scrollLimit : 0;
    }

    public static String decodeString(Object o, int i, int i1, int i2)
    {
        // Delegates to ValueLookup.decodeString with the table and three keys; when the check
        // fails it returns null, which cinitclone then passes to loadImage.
        return (ArrayUtil.probeA() > 0) ? ValueLookup.decodeString((short[]) o, i, i1, i2) : null;
    }

    public static int itemWidthOf(Object o)
    {
        return (Defaults.probeF() >= 0) ? ((ScrollList) o).itemWidth : 0;
    }

    public static boolean isDraggingOf(Object o)
    {
        return (FieldReader.probeC() < 0) ? ((ScrollList) o).dragging : false;
    }

    public static boolean pressedWhileMovingOf(Object o)
    {
        return (Defaults.probeF() >= 0) ? ((ScrollList) o).pressedWhileMoving : false;
    }

    public static SyncVector modelOf(Object o)
    {
        return (StringDecoder.probeD() < 0) ? ((ScrollList) o).model : null;
    }

    public static int topYOf(Object o)
    {
        return (StringDecoder.probeD() < 0) ? ((ScrollList) o).topY : 0;
    }

    public static int scrollStepOf(Object o)
    {
        return (StringDecoder.probeD() < 0) ? ((ScrollList) o).scrollStep : 0;
    }

    public static Image itemImage()
    {
        return (ValueLookup.probeE() >= 0) ? itemImage : null;
    }

    public static int displayOffset()
    {
        return (StringPool.probeB() >= 0) ? displayOffset : 0;
    }

    public static int scrollOffset()
    {
        return (Defaults.probeF() > 0) ? scrollOffset : 0;
    }

    public static Widget menuActionOf(Object o)
    {
        return (StringPool.probeB() >= 0) ? ((ScrollList) o).menuAction : null;
    }

    public static Widget selectActionOf(Object o)
    {
        return (ValueLookup.probeE() > 0) ? ((ScrollList) o).selectAction : null;
    }

    public static int itemHeightOf(Object o)
    {
        return (ValueLookup.probeE() > 0) ? ((ScrollList) o).itemHeight : 0;
    }

    public static short[] encodedTable()
    {
        return (FieldReader.probeC() < 0) ? encodedTable : null;
    }

    public static int closeDelayOf(Object o)
    {
        return (StringPool.probeB() >= 0) ? ((ScrollList) o).closeDelay : 0;
    }

    public static int[] recentXOf(Object o)
    {
        return (ArrayUtil.probeA() > 0) ? ((ScrollList) o).recentX : null;
    }

    public static void drawImage(Object o, Object img, int x, int y, int anchor)
    {
        // Draws only when the probe check holds; otherwise nothing is drawn and no error is
        // raised.
        if (FieldReader.probeC() < 0)
        {
            ((Painter) o).drawImage((Image) img, x, y, anchor);
        }
    }

    public static int leftMarginOf(Object o)
    {
        return (FieldReader.probeC() < 0) ? ((ScrollList) o).leftMargin : 0;
    }

    public static int settleStep()
    {
        return (StringPool.probeB() > 0) ? settleStep : 0;
    }

    public static int hashOf(Object o)
    {
        // Used by cinitclone to turn other classes' decode keys into integers; yields 0 when the
        // check fails.
        return (StringDecoder.probeD() < 0) ? FieldReader.hashOf(o) : 0;
    }

    public static Widget backButtonOf(Object o)
    {
        return (Defaults.probeF() > 0) ? ((ScrollList) o).backButton : null;
    }

    public static int rowYOf(Object o)
    {
        return (FieldReader.probeC() <= 0) ? ((ScrollList) o).rowY : 0;
    }

    public static Image selectedItemImage()
    {
        return (Defaults.probeF() >= 0) ? selectedItemImage : null;
    }

    public static Image loadImage(Object o)
    {
        // Casts the argument to a String path for GameCanvas.loadImage.
        return (StringDecoder.probeD() < 0) ? GameCanvas.loadImage((String) o) : null;
    }

    public static int pressXOf(Object o)
    {
        return (Accessors.probeS() < 0) ? ((ScrollList) o).pressX : 0;
    }

    public static int velocityOf(Object o)
    {
        return (FieldReader.probeC() <= 0) ? ((ScrollList) o).velocity : 0;
    }

    public static int holdFramesOf(Object o)
    {
        return (ValueLookup.probeE() > 0) ? ((ScrollList) o).holdFrames : 0;
    }

    public static int scrollFractionOf(Object o)
    {
        return (FieldReader.probeC() < 0) ? ((ScrollList) o).scrollFraction : 0;
    }

    public static boolean changedOf(Object o)
    {
        return (FieldReader.probeC() < 0) ? ((ScrollList) o).changed : false;
    }

    /**
     * Update the model
     */
    public final void update()
    {
        // When the list is not shown, update does nothing: no keys are cleared and no pointer
        // event is consumed.
        if (ArrayUtil.isShown(this))
        {
            boolean moved;

            // Key priority within one frame: previous (2 or 4) wins over next (8 or 6), which wins
            // over select (5), menu (12) and back (13). Only navigation sets moved.
            if (!Defaults.keyStates()[2] && !Defaults.keyStates()[4])
            {
                if (!Defaults.keyStates()[8] && !Defaults.keyStates()[6])
                {
                    if (Defaults.keyStates()[5])
                    {
                        if (selectActionOf(this) == null)
                        {
                            // With no select action, key 5 asks tick to close in two frames, and
                            // tick then releases the selected widget.
                            closeDelay = 2;
                        }
                        else if (StringTable.itemCount(selectActionOf(this)) > 0)
                        {
                            // An action of the matching type code opens its items as a menu; any
                            // other type runs them as commands owned by this list.
                            if (FieldReader.typeOf(selectActionOf(this)) == ValueLookup.typeCode())
                            {
                                ArrayUtil.showMenu(ValueLookup.typeCode(),
                                                   StringTable.itemCount(selectActionOf(this)),
                                                   ValueLookup.list(selectActionOf(this)));
                            }
                            else
                            {
                                Accessors.runCommand(this, StringTable.itemCount(selectActionOf(this)),
                                                     ValueLookup.list(selectActionOf(this)));
                            }
                        }
                    }
                    else if (Defaults.keyStates()[12])
                    {
                        if (StringTable.itemCount(menuActionOf(this)) > 0)
                        {
                            Accessors.runCommand(this, StringTable.itemCount(menuActionOf(this)),
                                                 ValueLookup.list(menuActionOf(this)));
                        }
                        else
                        {
                            closeDelay = 2;
                        }
                    }
                    else if (!changedOf(this)
                            && (Defaults.keyStates()[13] || StringTable.isPressed(backButtonOf(this))))
                    {
                        // Closes at once without releasing any widget, unlike the closeDelay path.
                        animating = false;
                        StringPool.clearPending();
                    }

                    moved = false;
                }
                else
                {
                    // Move selection down (next item)
                    selectedIndex = StringPool.selectedIndexOf(this) + 1;

                    if (StringPool.selectedIndexOf(this) > FieldReader.sizeOf(modelOf(this)) - 1)
                    {
                        selectedIndex = 0;
                    }

                    moved = true;
                }
            }
            else
            {
                // Move selection up (previous item)
                selectedIndex = StringPool.selectedIndexOf(this) - 1;

                if (StringPool.selectedIndexOf(this) < 0)
                {
                    selectedIndex = FieldReader.sizeOf(modelOf(this)) - 1;
                }

                moved = true;
            }

            // Offer a select action for marked entries
            selectAction = null;

            // Requires highlighting, a non-compact layout and an existing selection; otherwise
            // selectAction stays null for this frame.
            if (ValueLookup.highlightEnabled()
                    && !StringTable.isCompact()
                    && StringPool.selectedIndexOf(this) != -1)
            {
                Widget selItem = (Widget) StringPool.elementAt(modelOf(this), StringPool.selectedIndexOf(this));

                LineBuffer entry = ArrayUtil.findEntry(ArrayUtil.table(), Accessors.textOf(selItem));

                if (entry != null && FieldReader.stateOf(entry) == 2)
                {
                    // Code 1000 routes the choice back to handleEvent, with the matched entry as
                    // its saved value.
                    selectAction = new Widget(Accessors.popupLabel(), this, 1000, entry);
                }
            }

            // Things that happen if a new item is selected
            if (moved)
            {
                // Puts the selected item's right edge at the screen centre, e.g. index 3, width
                // 60, screen 240: 180 + 60 - 120 = 120, then clamps to 0..scrollLimit.
                int target = StringPool.selectedIndexOf(this) * itemWidthOf(this)
                             + itemWidthOf(this)
                             - StringPool.screenWidth() / 2;
                scrollOffset = target;

                // Enforce scroll constraints
                if (target > scrollLimit())
                {
                    scrollOffset = scrollLimit();
                }

                if (scrollOffset() < 0)
                {
                    scrollOffset = 0;
                }

                // At the first or last item the view snaps to the target; for other items tick
                // eases displayOffset towards it.
                if (StringPool.selectedIndexOf(this) == FieldReader.sizeOf(modelOf(this)) - 1
                        || StringPool.selectedIndexOf(this) == 0)
                {
                    // At the ends -- jump there directly
                    displayOffset = scrollOffset();
                }
            }

            // The hit rectangle uses topY and listWidth in screen coordinates, so it does not move
            // with scrolling or while the row slides in.
            if (!changedOf(this)
                    && ValueLookup.pointerReleased()
                    && !FieldReader.isPointInside(leftMarginOf(this), topYOf(this),
                                                  listWidthOf(this), itemHeightOf(this))
                    && !isDraggingOf(this))
            {
                // Tap outside the list closes it
                pressX = 0;
                holdFrames = 0;
                dragging = false;
                animating = false;
                // Consumes the release so nothing else handles it this frame; keys are not cleared
                // on this path.
                GameCanvas.pointerReleased = false;
            }
            else
            {
                if (Defaults.pointerPressed())
                {
                    if (!isDraggingOf(this)
                            && FieldReader.isPointInside(leftMarginOf(this), topYOf(this),
                                                         listWidthOf(this), itemHeightOf(this)))
                    {
                        // First press on the list
                        for (int i = 0; i < recentXOf(this).length; i++)
                        {
                            recentXOf(this)[i] = StringTable.currentValue();
                        }

                        pressX = StringTable.currentValue();
                        dragging = true;
                        // Any press during a fling stops it and remembers that it did.
                        pressedWhileMoving = velocityOf(this) != 0;
                        velocity = 0;
                    }
                    else if (isDraggingOf(this))
                    {
                        holdFrames = holdFramesOf(this) + 1;

                        // Held in place long enough: select the item under the pointer
                        if (holdFramesOf(this) > 5
                                && pressXOf(this) == StringTable.currentValue()
                                && !pressedWhileMovingOf(this))
                        {
                            pressX = -1000;
                            selectedIndex = (scrollOffset() + StringTable.currentValue() - leftMarginOf(this))
                                            / itemWidthOf(this);
                        }

                        // Delta from the previous frame's sample; any movement clears the
                        // selection, so dragging deselects.
                        int delta = StringTable.currentValue() - recentXOf(this)[0];

                        if (delta != 0 && StringPool.selectedIndexOf(this) != -1)
                        {
                            selectedIndex = -1;
                        }

                        // Shift the history and store the current position
                        for (int i = recentXOf(this).length - 1; i > 0; i--)
                        {
                            recentXOf(this)[i] = recentXOf(this)[i - 1];
                        }

                        recentXOf(this)[0] = StringTable.currentValue();

                        // The target moves against the finger and is clamped, while displayOffset
                        // below moves unclamped, so the view can overshoot and tick eases it back
                        // after release.
                        int target = scrollOffset() - delta;
                        scrollOffset = target;

                        if (target < 0)
                        {
                            scrollOffset = 0;
                        }

                        if (scrollOffset() > scrollLimit())
                        {
                            scrollOffset = scrollLimit();
                        }

                        // Move at half speed past the ends
                        int step;

                        // Beyond either end the view follows at half the finger speed, e.g. a
                        // delta of 10 past scrollLimit moves it by 5.
                        if (displayOffset() >= 0)
                        {
                            step = delta;

                            if (displayOffset() > scrollLimit())
                            {
                                step = delta / 2;
                            }
                        }
                        else
                        {
                            step = delta / 2;
                        }

                        displayOffset = displayOffset() - step;
                    }
                }

                if (ValueLookup.pointerReleased() && isDraggingOf(this))
                {
                    // Both values read the current pointer x, so the first test below checks the
                    // movement since the last stored sample.
                    int lastTouch = StringTable.currentValue();
                    int lastTouch0 = recentXOf(this)[0];

                    GameCanvas.pointerReleased = false;

                    // A tap moved less than 20 px since the last sample and since the press, and
                    // did not interrupt a fling. scrollOffset is set to displayOffset so the view
                    // stays where it is, and tick closes the list after 10 frames.
                    if (StringPool.absValue(lastTouch - lastTouch0) < 20
                            && StringPool.absValue(StringTable.currentValue() - pressXOf(this)) < 20
                            && !pressedWhileMovingOf(this))
                    {
                        // A tap: select the tapped item and close shortly
                        velocity = 0;
                        scrollOffset = displayOffset();
                        pressX = -1000;
                        selectedIndex = (scrollOffset() + StringTable.currentValue() - leftMarginOf(this))
                                        / itemWidthOf(this);
                        holdFrames = 0;
                        closeDelay = 10;
                    }
                    else if (StringPool.selectedIndexOf(this) != -1 && holdFramesOf(this) > 5)
                    {
                        // A release after a hold selection closes on the next tick.
                        holdFrames = 0;
                        closeDelay = 1;
                    }
                    else if (StringPool.selectedIndexOf(this) == -1 && !pressedWhileMovingOf(this))
                    {
                        // A release after an overshoot retargets the nearest bound; tick then
                        // eases back.
                        if (displayOffset() < 0)
                        {
                            scrollOffset = 0;
                        }
                        else if (displayOffset() > scrollLimit())
                        {
                            scrollOffset = scrollLimit();
                        }
                        else
                        {
                            // Fling speed from the last pointer movements
                            int average = StringTable.currentValue() - recentXOf(this)[0]
                                          + (recentXOf(this)[0] - recentXOf(this)[1])
                                          + (recentXOf(this)[1] - recentXOf(this)[2]);

                            int clamped;

                            // Only movement beyond ±10 px starts a fling, at the fixed speed of 10
                            // px per frame; slower releases just stop, e.g. +15 gives velocity
                            // -1000 and the view scrolls left.
                            if (average > 10)
                            {
                                clamped = 10;
                            }
                            else if (average < -10)
                            {
                                clamped = -10;
                            }
                            else
                            {
                                clamped = 0;
                            }

                            velocity = -clamped * 100;
                        }
                    }

                    // Ends the drag on every release, whichever case matched above.
                    dragging = false;
                    holdFrames = 0;
                    GameCanvas.pointerReleased = false;
                }

                // In this branch, keys are cleared every frame after being handled.
                ValueLookup.clearKeys();
                ArrayUtil.flush();
            }
        }
    }

    /**
     * Handle the choice
     */
    @Override
    public final void handleEvent(int i, Object savedValue)
    {
        // Only code 1000 is handled; savedValue is the LineBuffer given to the select action in
        // update.
        if (i == 1000)
        {
            LineBuffer entry = (LineBuffer) savedValue;

            // Rebuild the list from the table's entries
            StringPool.clear(modelOf(this));
            // Records the entry's type id and adds the entry to the table's entries, then lists
            // them with codes 12001 (index as an Integer), 12006 and 12008.
            Accessors.putEntry(ArrayUtil.table(), FieldReader.typeIdOf(entry));
            StringPool.addEntry(ValueLookup.entriesOf(ArrayUtil.table()), entry);

            for (int i1 = 0; i1 < FieldReader.sizeOf(ValueLookup.entriesOf(ArrayUtil.table())); i1++)
            {
                LineBuffer item = (LineBuffer) StringPool.elementAt(ValueLookup.entriesOf(ArrayUtil.table()), i1);

                Accessors.appendWidget(modelOf(this),
                                       new Widget(FieldReader.typeIdOf(item), null, 12001, new Integer(i1)));
            }

            Accessors.appendWidget(modelOf(this),
                                   new Widget(Defaults.firstActionLabel(), null, 12006, null));

            Accessors.appendWidget(modelOf(this),
                                   new Widget(StringTable.secondActionLabel(), null, 12008, null));

            // Shortens labels wider than itemWidth - 8, which is 52 px at the width of 60.
            for (int i2 = 0; i2 < FieldReader.sizeOf(modelOf(this)); i2++)
            {
                Widget currentWidget = (Widget) StringPool.elementAt(modelOf(this), i2);

                if (Defaults.textWidth(StringTable.fontNormal(), Accessors.textOf(currentWidget))
                        > itemWidthOf(this) - 8)
                {
                    currentWidget.options = ArrayUtil.ellipsize(StringTable.fontNormal(),
                                                                Accessors.textOf(currentWidget),
                                                                itemWidthOf(this) - 8);
                }
            }

            // A shorter rebuilt list moves the selection to its last item.
            if (StringPool.selectedIndexOf(this) > FieldReader.sizeOf(modelOf(this)) - 1)
            {
                selectedIndex = FieldReader.sizeOf(modelOf(this)) - 1;
            }

            // leftMargin and listWidth keep their setItems values; only the limit is recomputed,
            // e.g. 6 items * 60 - 240 = 120.
            scrollLimit = FieldReader.sizeOf(modelOf(this)) * itemWidthOf(this) - StringPool.screenWidth();

            if (scrollLimit < 0)
            {
                scrollLimit = 0;
            }

            // Same centring and clamping as in update, e.g. index 2, width 60, screen 240 gives
            // 60.
            int target = StringPool.selectedIndexOf(this) * itemWidthOf(this)
                         + itemWidthOf(this)
                         - StringPool.screenWidth() / 2;
            scrollOffset = target;

            // Enforce scroll constraints
            if (target > scrollLimit())
            {
                scrollOffset = scrollLimit();
            }

            if (scrollOffset() < 0)
            {
                scrollOffset = 0;
            }

            if (StringPool.selectedIndexOf(this) != FieldReader.sizeOf(modelOf(this)) - 1
                    && StringPool.selectedIndexOf(this) != 0)
            {
                // For items other than the first or last, tick eases towards the new target.
                return;
            }

            // At the ends -- jump there directly
            displayOffset = scrollOffset();
        }
    }

    /**
     * Populate the model
     */
    public final void setItems(SyncVector newValue)
    {
        // The flag, the popup and the pending state are reset even when the new list is empty and
        // rejected below.
        changed = false;

        // Reset the active menu
        PopupMenu.current = null;

        StringPool.clearPending();

        // Don't allow empty menus
        if (FieldReader.sizeOf(newValue) == 0)
        {
            // An empty list keeps the previous model and layout.
            return;
        }

        model = newValue;
        // Items are a fixed 60 x 60 px whatever their text.
        itemWidth = 60;
        itemHeight = 60;

        for (int i = 0; i < FieldReader.sizeOf(newValue); i++)
        {
            Widget widget = (Widget) StringPool.elementAt(newValue, i);

            if (Defaults.textWidth(StringTable.fontNormal(), Accessors.textOf(widget)) > itemWidthOf(this) - 8)
            {
                widget.options = ArrayUtil.ellipsize(StringTable.fontNormal(), Accessors.textOf(widget),
                                                     itemWidthOf(this) - 8);
            }
        }

        // Center the items horizontally
        leftMargin = (StringPool.screenWidth() - FieldReader.sizeOf(newValue) * itemWidthOf(this)) / 2;

        if (leftMarginOf(this) <= 0)
        {
            leftMargin = 1;
        }

        // Position the items at the bottom of the screen
        topY = StringPool.screenHeight() - itemHeightOf(this) - (StringTable.margin() + 1);

        if (StringTable.isCompact())
        {
            topY = topYOf(this) - 3;
        }

        // rowY starts at rest, so tick's slide-in only moves it when rowY is lower than topY.
        this.rowY = topYOf(this);
        // Marks the list as shown, which the field comment ties to animating.
        animating = true;
        selectedIndex = 0;

        // Calculate the maximum scrollable amount
        int limit = FieldReader.sizeOf(modelOf(this)) * itemWidthOf(this) - StringPool.screenWidth();
        // Example: 6 items on a 240 px screen gives 360 - 240 = 120; a row narrower than the
        // screen gives 0, so it cannot scroll.
        scrollLimit = limit;

        if (limit < 0)
        {
            scrollLimit = 0;
        }

        // Initialize scroll positions
        scrollOffset = 0;
        displayOffset = 0;
        settleStep = 50;

        listWidth = FieldReader.sizeOf(newValue) * itemWidthOf(this) - 1;

        // Example: 3 items gives 179; 5 items on a 240 px screen gives 299, capped to 238.
        if (listWidthOf(this) > StringPool.screenWidth() - 2)
        {
            // Screen too small
            listWidth = StringPool.screenWidth() - 2;
        }

        // If this is compact, no initial selection is made
        if (StringTable.isCompact())
        {
            selectedIndex = -1;
        }
    }

    public final void paint(Painter g)
    {
        try
        {
            // Removes any existing translation, then shifts by -displayOffset so items are drawn
            // at their unscrolled positions.
            FieldReader.translate(g, -Accessors.originX(g), -Accessors.originY(g));
            FieldReader.translate(g, -displayOffset(), 0);

            // Both layouts draw the same way; the non-compact one draws backgrounds and text 23 px
            // higher.
            if (StringTable.isCompact())
            {
                for (int i = 0; i < FieldReader.sizeOf(modelOf(this)); i++)
                {
                    if (i == StringPool.selectedIndexOf(this))
                    {
                        drawImage(g, selectedItemImage(), leftMarginOf(this) + itemWidthOf(this) * i + 1,
                                  rowYOf(this) + 1, 0);
                    }
                    else
                    {
                        drawImage(g, itemImage(), leftMarginOf(this) + itemWidthOf(this) * i + 1,
                                  rowYOf(this) + 1, 0);
                    }

                    // A non-null result holds the item's lines; null means one line taken from the
                    // widget text.
                    String[] text = Defaults.splitText((Widget) StringPool.elementAt(modelOf(this), i));

                    if (text == null)
                    {
                        // Single-line text
                        text = new String[]
                               {
                                       Accessors.textOf((Widget) StringPool.elementAt(modelOf(this), i))
                               };
                    }

                    // Center the lines vertically
                    int y = rowYOf(this) + (itemHeightOf(this) - text.length * 14) / 2 + 1;

                    for (int line = 0; line < text.length; line++)
                    {
                        // Text is drawn at the item's centre minus 2 px, passing anchor 2 to
                        // paintText.
                        if (ValueLookup.highlightEnabled())
                        {
                            if (Accessors.containsString(ArrayUtil.table(), text[line]))
                            {
                                // Marked text blinks between the two fonts
                                if (ArrayUtil.randomValue() % 10 > 5)
                                {
                                    ValueLookup.paintText(Defaults.highlightFont(), g, text[line],
                                                          leftMarginOf(this) + itemWidthOf(this) * i
                                                          + itemWidthOf(this) / 2 - 2,
                                                          y + line * 14, 2);
                                }
                                else
                                {
                                    ValueLookup.paintText(StringTable.fontNormal(), g, text[line],
                                                          leftMarginOf(this) + itemWidthOf(this) * i
                                                          + itemWidthOf(this) / 2 - 2,
                                                          y + line * 14, 2);
                                }
                            }
                            else
                            {
                                ValueLookup.paintText(StringTable.fontNormal(), g, text[line],
                                                      leftMarginOf(this) + itemWidthOf(this) * i
                                                      + itemWidthOf(this) / 2 - 2,
                                                      y + line * 14, 2);
                            }
                        }
                        else
                        {
                            ValueLookup.paintText(StringTable.fontNormal(), g, text[line],
                                                  leftMarginOf(this) + itemWidthOf(this) * i
                                                  + itemWidthOf(this) / 2 - 2,
                                                  y + line * 14, 2);
                        }
                    }
                }
            }
            else
            {
                // Same drawing as the compact branch above, with the 23 px lift applied to
                // backgrounds and text.
                for (int i = 0; i < FieldReader.sizeOf(modelOf(this)); i++)
                {
                    if (i == StringPool.selectedIndexOf(this))
                    {
                        drawImage(g, selectedItemImage(), leftMarginOf(this) + itemWidthOf(this) * i + 1,
                                  rowYOf(this) + 1 - 23, 0);
                    }
                    else
                    {
                        drawImage(g, itemImage(), leftMarginOf(this) + itemWidthOf(this) * i + 1,
                                  rowYOf(this) + 1 - 23, 0);
                    }

                    String[] text = Defaults.splitText((Widget) StringPool.elementAt(modelOf(this), i));

                    if (text == null)
                    {
                        // Single-line text
                        text = new String[]
                               {
                                       Accessors.textOf((Widget) StringPool.elementAt(modelOf(this), i))
                               };
                    }

                    // Center the lines vertically
                    int y = rowYOf(this) + (itemHeightOf(this) - text.length * 14) / 2 + 1 - 23;

                    for (int line = 0; line < text.length; line++)
                    {
                        if (ValueLookup.highlightEnabled())
                        {
                            if (Accessors.containsString(ArrayUtil.table(), text[line]))
                            {
                                // Marked text blinks between the two fonts
                                if (ArrayUtil.randomValue() % 10 > 5)
                                {
                                    ValueLookup.paintText(Defaults.highlightFont(), g, text[line],
                                                          leftMarginOf(this) + itemWidthOf(this) * i
                                                          + itemWidthOf(this) / 2 - 2,
                                                          y + line * 14, 2);
                                }
                                else
                                {
                                    ValueLookup.paintText(StringTable.fontNormal(), g, text[line],
                                                          leftMarginOf(this) + itemWidthOf(this) * i
                                                          + itemWidthOf(this) / 2 - 2,
                                                          y + line * 14, 2);
                                }
                            }
                            else
                            {
                                ValueLookup.paintText(StringTable.fontNormal(), g, text[line],
                                                      leftMarginOf(this) + itemWidthOf(this) * i
                                                      + itemWidthOf(this) / 2 - 2,
                                                      y + line * 14, 2);
                            }
                        }
                        else
                        {
                            ValueLookup.paintText(StringTable.fontNormal(), g, text[line],
                                                  leftMarginOf(this) + itemWidthOf(this) * i
                                                  + itemWidthOf(this) / 2 - 2,
                                                  y + line * 14, 2);
                        }
                    }
                }
            }

            // Undoes the scroll shift; if an exception is caught below, this reset is skipped.
            FieldReader.translate(g, -Accessors.originX(g), -Accessors.originY(g));
        }
        catch (Exception e)
        {
            // Paint errors are logged and not rethrown, so one bad item stops drawing for the
            // frame without ending the loop.
            Accessors.logError(e);
        }
    }

    /**
     * Advances scrolling, the slide-in of the items and the close countdown by one frame.
     */
    public final void tick()
    {
        // Momentum pauses while the pointer is down.
        if (velocityOf(this) != 0 && !isDraggingOf(this))
        {
            // Example: velocity -1000 moves the target 10 px left.
            int target = scrollOffset() + velocityOf(this) / 100;
            scrollOffset = target;

            // At a bound the view is not copied and eases there instead; velocity keeps decaying
            // either way.
            if (target < 0)
            {
                scrollOffset = 0;
            }
            else if (scrollOffset() > scrollLimit())
            {
                scrollOffset = scrollLimit();
            }
            else
            {
                displayOffset = scrollOffset();
            }

            // Friction
            velocity = velocityOf(this) * 9 / 10;

            if (velocityOf(this) < 100 && velocityOf(this) > -100)
            {
                velocity = 0;
            }
        }

        // Ease the drawn offset towards the target, keeping the rounding error
        if (displayOffset() != scrollOffset() && !isDraggingOf(this))
        {
            // Subtraction binds tighter than the shift. Adding four times the gap in sixteenths
            // moves a quarter of the gap per frame, e.g. gap 100 gives 400 -> 25 px; gap 3 gives
            // 12, so no move, then 24 -> 1 px with 8 left. The arithmetic shift rounds towards
            // negative values, so negative gaps also close.
            scrollStep = scrollOffset() - displayOffset() << 2;
            scrollFraction = scrollFractionOf(this) + scrollStepOf(this);
            displayOffset = displayOffset() + (scrollFractionOf(this) >> 4);
            scrollFraction = scrollFractionOf(this) & 0xf;
        }

        // Slide the items up to their place
        if (rowYOf(this) > topYOf(this))
        {
            // Halves the remaining gap each frame with a minimum of 1, e.g. 40 -> 20 -> 10 -> 5 ->
            // 3 -> 2 -> 1 -> 0.
            int half = rowYOf(this) - topYOf(this) >> 1;
            int delta = half;

            if (half <= 0)
            {
                delta = 1;
            }

            this.rowY = rowYOf(this) - delta;
        }

        if (settleStep() != 0)
        {
            int step = settleStep() >> 1;
            settleStep = step;

            if (step < 0)
            {
                settleStep = 0;
            }
        }

        // Count down to closing and activate the selected item
        if (closeDelayOf(this) > 0)
        {
            // Clears gamePaused on every countdown frame.
            closeDelay = closeDelayOf(this) - 1;
            NewGameCanvas.gamePaused = false;

            if (closeDelayOf(this) == 0)
            {
                // At zero the list hides; a selected item is released once, e.g. 10 frames after a
                // tap.
                animating = false;

                if (StringPool.selectedIndexOf(this) >= 0)
                {
                    Widget activeWidget = (Widget) StringPool.elementAt(modelOf(this),
                                                                        StringPool.selectedIndexOf(this));

                    if (activeWidget != null)
                    {
                        FieldReader.releaseWidget(activeWidget);
                    }
                }
            }
        }
    }

    public static void clears()
    {
        // Images and table stay null until cinitclone runs again, so drawing in the meantime gets
        // null images.
        scrollOffset = 0;
        displayOffset = 0;
        scrollLimit = 0;
        settleStep = 0;
        itemImage = null;
        selectedItemImage = null;
        encodedTable = null;
    }
}
