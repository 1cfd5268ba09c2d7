/*
 * Runs a horizontally scrolling row of button items. setItems lays the items out in fixed 60-pixel
 * slots, update turns key presses and pointer drags into cursor moves, scroll targets and a
 * countdown state, tick eases the drawn position toward the target and plays out flick momentum,
 * and paint draws each slot's icon and wrapped text shifted by the eased position. scrollPos is
 * the target offset, anchorPos the displayed one and maxScroll the upper bound; all three are
 * static, so every instance shares them. onMessage rebuilds the list when it receives id 1000, the
 * id the popup button is created with. Most reads go through static accessors that return a field
 * only when another class's guard value passes a sign test, and a default otherwise.
 */
package game6;

import game.main6.Controls;
import game6.main.DisplayInfo;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Image;

public final class ListScreen implements Listener
{
    /**
     * Target horizontal scroll offset in pixels; drags, key moves and momentum write it, and tick
     * eases anchorPos toward it.
     */
    private static int scrollPos;
    /**
     * Displayed offset that paint translates by; during a drag it moves at half rate past either
     * end, so it can sit outside 0..maxScroll until tick pulls it back.
     */
    private static int anchorPos;
    /**
     * Total slot width minus the viewport width from DisplayInfo.rowsHeight(), floored at 0; for
     * example 6 items of 60 in a 240 viewport give 120.
     */
    private static int maxScroll;
    /**
     * Set to 50 by setItems and halved on each tick: 50, 25, 12, 6, 3, 1, 0.
     */
    private static int decayTimer;
    private static Image selectedIcon;
    private static Image cursorIcon;
    /**
     * Packed name table that decode turns into the two icon resource names, using keys derived
     * from hashOf values.
     */
    private static short[] encodedNames;
    /**
     * Four times the gap between target and displayed offset, recomputed on each easing tick.
     */
    private int velocity;
    /**
     * Easing accumulator; after each step it keeps only the 0..15 remainder, so fractional
     * movement carries into the next tick.
     */
    private int frame;
    public boolean selectedIndex;
    /**
     * Highlighted item index, or -1 when no item is highlighted, as after the pointer moves during
     * a drag or when the footer is hidden.
     */
    public int cursorIndex;
    boolean paused;
    private ItemList list;
    private int originX;
    private int originY;
    /**
     * Width of one item slot, since items are laid out along x; setItems fixes it at 60.
     */
    private int rowHeight;
    private int boxHeight;
    private int listY;
    private Button header = new Button(ValueLookup.headerLabel(), 0);
    private Button footer;
    private Button popup;
    private int boxWidth;
    private int holdTicks;
    private int pressPos;
    /**
     * Three most recent pointer samples, newest first, used for drag deltas and flick speed.
     */
    private int[] touchHistory;
    private boolean dragging;
    private boolean inertia;
    /**
     * Countdown that tick decrements; when it reaches zero the screen deselects and releases the
     * item under the cursor. update sets it to 10 after a tap, 2 from the select or header key,
     * and 1 after a long hold.
     */
    private int state;
    /**
     * Flick speed in hundredths of a pixel per tick; zero means no coasting.
     */
    private int momentum;

    /**
     * Registers the class under id 34, then builds the static table and icons through cinitclone.
     */
    static
    {
        Static.regClass(34);
        cinitclone();
    }

    /**
     * Loads the two shared icons by decoding their names from encodedNames, with three keys per
     * name formed by XOR-ing a constant with hashOf of a size or count from another class. clears
     * drops these statics, and calling this again reloads them.
     */
    public static void cinitclone()
    {
        encodedNames = new short[]
        {
            2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886,
            2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276
        };
        short[] names = encodedNames();
        int i = hashOf(ValueLookup.count());
        selectedIcon = loadImage(decode(names, 0x6e2 ^ hashOf(ConnectionFactory.size()), 0xdcb3 ^ hashOf(Strings.size()), 0x1ace26 ^ i));
        short[] names2 = encodedNames();
        int i1 = hashOf(DisplayInfo.size());
        cursorIcon = loadImage(decode(names2, 0x1ab9d8 ^ hashOf(StringTable2.height()), 0x1aab71 ^ hashOf(ValueLookup.length()), 0x1ab243 ^ i1));
    }

    /**
     * Creates the footer only when StringTable.isHidden() is false, placing it 71 pixels in from
     * the right end of rowsHeight() and one pixel below screenHeight() minus the margin.
     * touchHistory needs exactly three slots for the flick speed sum.
     */
    public ListScreen()
    {
        if (StringTable.isHidden())
            footer = null;
        else
            footer = new Button(Strings.label(), DisplayInfo.rowsHeight() - 71, DisplayInfo.screenHeight() - StringTable.margin() + 1);
        popup = null;
        touchHistory = new int[3];
    }

    /**
     * Static accessor: returns the instance's boxWidth when StringTable2.guardValue() is
     * non-negative, otherwise 0. The accessors below follow the same pattern with their own guard
     * and sign test.
     */
    public static int boxWidthOf(Object o)
    {
        int value;
        if (StringTable2.guardValue() >= 0)
            value = ((ListScreen) o).boxWidth;
        else
            value = 0;
        return value;
    }

    public static int maxScroll()
    {
        int value;
        if (ConnectionFactory.guardValue() > 0)
            value = ListScreen.maxScroll;
        else
            value = 0;
        return value;
    }

    /**
     * Decodes a packed short table into a string via Strings.decode, or returns null when the
     * guard fails, in which case loadImage receives null.
     */
    public static String decode(Object o, int i, int i1, int i2)
    {
        String text;
        if (StringTable2.guardValue() > 0)
            text = Strings.decode((short[]) o, i, i1, i2);
        else
            text = null;
        return text;
    }

    public static int rowHeightOf(Object o)
    {
        int value;
        if (ConnectionFactory.guardValue() >= 0)
            value = ((ListScreen) o).rowHeight;
        else
            value = 0;
        return value;
    }

    public static boolean isDragging(Object o)
    {
        boolean value;
        if (Controls.guardValue() < 0)
            value = ((ListScreen) o).dragging;
        else
            value = false;
        return value;
    }

    public static boolean hasInertia(Object o)
    {
        boolean value;
        if (ConnectionFactory.guardValue() >= 0)
            value = ((ListScreen) o).inertia;
        else
            value = false;
        return value;
    }

    public static ItemList listOf(Object o)
    {
        ItemList value;
        if (StringDecoder.guardValue() < 0)
            value = ((ListScreen) o).list;
        else
            value = null;
        return value;
    }

    public static int originYOf(Object o)
    {
        int value;
        if (StringDecoder.guardValue() < 0)
            value = ((ListScreen) o).originY;
        else
            value = 0;
        return value;
    }

    public static int velocityOf(Object o)
    {
        int value;
        if (StringDecoder.guardValue() < 0)
            value = ((ListScreen) o).velocity;
        else
            value = 0;
        return value;
    }

    public static Image selectedImage()
    {
        Image value;
        if (Strings.guardValue() >= 0)
            value = ListScreen.selectedIcon;
        else
            value = null;
        return value;
    }

    public static int anchorPosition()
    {
        int value;
        if (DisplayInfo.guardValue() >= 0)
            value = ListScreen.anchorPos;
        else
            value = 0;
        return value;
    }

    public static int scrollPosition()
    {
        int value;
        if (ConnectionFactory.guardValue() > 0)
            value = ListScreen.scrollPos;
        else
            value = 0;
        return value;
    }

    public static Button headerOf(Object o)
    {
        Button value;
        if (DisplayInfo.guardValue() >= 0)
            value = ((ListScreen) o).header;
        else
            value = null;
        return value;
    }

    public static Button popupOf(Object o)
    {
        Button value;
        if (Strings.guardValue() > 0)
            value = ((ListScreen) o).popup;
        else
            value = null;
        return value;
    }

    public static int boxHeightOf(Object o)
    {
        int value;
        if (Strings.guardValue() > 0)
            value = ((ListScreen) o).boxHeight;
        else
            value = 0;
        return value;
    }

    public static short[] encodedNames()
    {
        short[] value;
        if (Controls.guardValue() < 0)
            value = ListScreen.encodedNames;
        else
            value = null;
        return value;
    }

    public static int stateOf(Object o)
    {
        int value;
        if (DisplayInfo.guardValue() >= 0)
            value = ((ListScreen) o).state;
        else
            value = 0;
        return value;
    }

    public static int[] touchHistoryOf(Object o)
    {
        int[] value;
        if (StringTable2.guardValue() > 0)
            value = ((ListScreen) o).touchHistory;
        else
            value = null;
        return value;
    }

    public static void drawImage(Object o, Object o1, int i, int i1, int i2)
    {
        if (Controls.guardValue() < 0)
            ((ScaledGraphics) o).drawImage((Image) o1, i, i1, i2);
    }

    public static int originXOf(Object o)
    {
        int value;
        if (Controls.guardValue() < 0)
            value = ((ListScreen) o).originX;
        else
            value = 0;
        return value;
    }

    public static int decayTimerValue()
    {
        int value;
        if (DisplayInfo.guardValue() > 0)
            value = ListScreen.decayTimer;
        else
            value = 0;
        return value;
    }

    /**
     * Delegates to Controls.hashOf when the guard passes; otherwise yields 0, which changes the
     * decode keys built from it.
     */
    public static int hashOf(Object o)
    {
        int value;
        if (StringDecoder.guardValue() < 0)
            value = Controls.hashOf(o);
        else
            value = 0;
        return value;
    }

    public static Button footerOf(Object o)
    {
        Button value;
        if (ConnectionFactory.guardValue() > 0)
            value = ((ListScreen) o).footer;
        else
            value = null;
        return value;
    }

    public static int listYOf(Object o)
    {
        int value;
        if (Controls.guardValue() <= 0)
            value = ((ListScreen) o).listY;
        else
            value = 0;
        return value;
    }

    public static Image cursorImage()
    {
        Image value;
        if (ConnectionFactory.guardValue() >= 0)
            value = ListScreen.cursorIcon;
        else
            value = null;
        return value;
    }

    /**
     * Loads an image by resource name through MainGameCanvas.createImage; callers store the result
     * in the shared static icons.
     */
    public static Image loadImage(Object o)
    {
        Image image;
        if (StringDecoder.guardValue() < 0)
            image = MainGameCanvas.createImage((String) o);
        else
            image = null;
        return image;
    }

    public static int pressPosOf(Object o)
    {
        int value;
        if (ValueLookup.guardValue() < 0)
            value = ((ListScreen) o).pressPos;
        else
            value = 0;
        return value;
    }

    public static int momentumOf(Object o)
    {
        int value;
        if (Controls.guardValue() <= 0)
            value = ((ListScreen) o).momentum;
        else
            value = 0;
        return value;
    }

    public static int holdTicksOf(Object o)
    {
        int value;
        if (Strings.guardValue() > 0)
            value = ((ListScreen) o).holdTicks;
        else
            value = 0;
        return value;
    }

    public static int frameOf(Object o)
    {
        int value;
        if (Controls.guardValue() < 0)
            value = ((ListScreen) o).frame;
        else
            value = 0;
        return value;
    }

    public static boolean isPaused(Object o)
    {
        boolean value;
        if (Controls.guardValue() < 0)
            value = ((ListScreen) o).paused;
        else
            value = false;
        return value;
    }

    /**
     * Handles one input pass. It first applies key presses, then rebuilds the popup for the
     * highlighted item, recenters on a key move, and finally runs the pointer state machine of
     * press, drag, hold, tap and flick. It does nothing while StringTable2.isActive(this) is
     * false.
     */
    public final void update()
    {
        if (!StringTable2.isActive(this))
            return;
        boolean flag = false;
        if (ConnectionFactory.keyStates()[2] || ConnectionFactory.keyStates()[4])
        {
            // Left or up moves back one item; if DisplayInfo.cursor then reads below zero, the
            // cursor wraps to the last item.
            cursorIndex = DisplayInfo.cursor(this) - 1;
            if (DisplayInfo.cursor(this) < 0)
                cursorIndex = Controls.size(listOf(this)) - 1;
            flag = true;
        }
        else if (ConnectionFactory.keyStates()[8] || ConnectionFactory.keyStates()[6])
        {
            // Right or down moves forward one item, wrapping to 0 past the last item.
            cursorIndex = DisplayInfo.cursor(this) + 1;
            if (DisplayInfo.cursor(this) > Controls.size(listOf(this)) - 1)
                cursorIndex = 0;
            flag = true;
        }
        else if (ConnectionFactory.keyStates()[5])
        {
            // With no popup, select only starts a two-tick countdown to release the item; with a
            // popup whose count is positive, it either sets a value or moves the selection,
            // depending on the popup's kind.
            if (popupOf(this) == null)
            {
                state = 2;
            }
            else if (StringTable.count(popupOf(this)) > 0)
            {
                if (Controls.kindOf(popupOf(this)) == Strings.kind())
                {
                    StringTable2.setValue(Strings.kind(), StringTable.count(popupOf(this)), Strings.indexOf(popupOf(this)));
                }
                else
                {
                    ValueLookup.moveSelection(this, StringTable.count(popupOf(this)), Strings.indexOf(popupOf(this)));
                }
            }
        }
        else if (ConnectionFactory.keyStates()[12])
        {
            if (StringTable.count(headerOf(this)) > 0)
            {
                ValueLookup.moveSelection(this, StringTable.count(headerOf(this)), Strings.indexOf(headerOf(this)));
            }
            else
            {
                state = 2;
            }
        }
        else if (!isPaused(this) && (ConnectionFactory.keyStates()[13] || StringTable.isActive(footerOf(this))))
        {
            selectedIndex = false;
            DisplayInfo.clearSelection();
        }
        // The popup is cleared on every pass and exists only while the conditions below hold for
        // the current cursor item.
        popup = null;
        if (Strings.hasSound() && !StringTable.isHidden() && DisplayInfo.cursor(this) != -1)
        {
            Button button = (Button) DisplayInfo.get(listOf(this), DisplayInfo.cursor(this));
            MessageLog message = StringTable2.find(StringTable2.table(), ValueLookup.text(button));
            // Only a message of priority 2 gets a popup; its id 1000 routes its activation to
            // onMessage.
            if (message != null && Controls.priority(message) == 2)
                popup = new Button(ValueLookup.popupLabel(), this, 1000, message);
        }
        if (flag)
        {
            // Centers the cursor slot: for cursor 3, slot 60 and viewport 240 this gives 180 + 60
            // - 120 = 120, then clamps to 0..maxScroll.
            scrollPos = DisplayInfo.cursor(this) * rowHeightOf(this) + rowHeightOf(this) - DisplayInfo.rowsHeight() / 2;
            if (scrollPos > maxScroll())
                scrollPos = maxScroll();
            if (scrollPosition() < 0)
                scrollPos = 0;
            // At the first or last item the displayed offset jumps straight to the target instead
            // of easing.
            if (DisplayInfo.cursor(this) == Controls.size(listOf(this)) - 1 || DisplayInfo.cursor(this) == 0)
                anchorPos = scrollPosition();
        }
        // Input that arrives outside the list box while no drag is running cancels any press state
        // and consumes the release flag.
        if (!isPaused(this) && Strings.hasInput() && !Controls.inside(originXOf(this), originYOf(this), boxWidthOf(this), boxHeightOf(this)) && !isDragging(this))
        {
            pressPos = 0;
            holdTicks = 0;
            dragging = false;
            selectedIndex = false;
            MainGameCanvas.pointerReleased = false;
        }
        else
        {
            if (ConnectionFactory.isPressed())
            {
                // A new press inside the box fills all three history slots with the press point,
                // so the first drag delta is measured from it.
                if (!isDragging(this) && Controls.inside(originXOf(this), originYOf(this), boxWidthOf(this), boxHeightOf(this)))
                {
                    for (int i = 0; i < touchHistoryOf(this).length; i++)
                    {
                        touchHistoryOf(this)[i] = StringTable.currentPointer();
                    }
                    pressPos = StringTable.currentPointer();
                    dragging = true;
                    // Touching while a flick is coasting only stops the flick; inertia then blocks
                    // the tap and hold selection for this press.
                    inertia = ((momentumOf(this) != 0) ? true : false);
                    momentum = 0;
                }
                else if (isDragging(this))
                {
                    holdTicks = holdTicksOf(this) + 1;
                    // A hold longer than 5 ticks with the pointer still on the press point selects
                    // the item under it.
                    if (holdTicksOf(this) > 5 && pressPosOf(this) == StringTable.currentPointer() && !hasInertia(this))
                    {
                        // Sentinel that makes the later within-20-pixels-of-press test fail, so a
                        // hold is not also treated as a tap.
                        pressPos = -1000;
                        // Maps the pointer to a slot: scroll 120, pointer 100 and originX 1 give
                        // (120 + 100 - 1) / 60 = 3.
                        cursorIndex = (scrollPosition() + StringTable.currentPointer() - originXOf(this)) / rowHeightOf(this);
                    }
                    int delta = StringTable.currentPointer() - touchHistoryOf(this)[0];
                    // Any pointer movement during a drag drops the highlight.
                    if (delta != 0 && DisplayInfo.cursor(this) != -1)
                        cursorIndex = -1;
                    for (int k = touchHistoryOf(this).length - 1; k > 0; k--)
                    {
                        touchHistoryOf(this)[k] = touchHistoryOf(this)[k - 1];
                    }
                    touchHistoryOf(this)[0] = StringTable.currentPointer();
                    // The content follows the finger, so a positive delta lowers the offset; the
                    // target is clamped but the displayed offset is not.
                    scrollPos = scrollPosition() - delta;
                    if (scrollPos < 0)
                        scrollPos = 0;
                    if (scrollPosition() > maxScroll())
                        scrollPos = maxScroll();
                    // Past either end the displayed list follows the finger at half speed
                    int step;
                    if (anchorPosition() >= 0)
                    {
                        step = delta;
                        if (anchorPosition() > maxScroll())
                            step = delta / 2;
                    }
                    else
                    {
                        step = delta / 2;
                    }
                    anchorPos = anchorPosition() - step;
                }
            }
            if (Strings.hasInput() && isDragging(this))
            {
                int pointer = StringTable.currentPointer();
                int last = touchHistoryOf(this)[0];
                MainGameCanvas.pointerReleased = false;
                // A release within 20 pixels of both the last sample and the press point counts as
                // a tap: the scroll freezes where it is displayed, the tapped slot is selected and
                // release follows after 10 ticks.
                if (DisplayInfo.abs(pointer - last) < 20 && DisplayInfo.abs(StringTable.currentPointer() - pressPosOf(this)) < 20 && !hasInertia(this))
                {
                    momentum = 0;
                    scrollPos = anchorPosition();
                    pressPos = -1000;
                    cursorIndex = (scrollPosition() + StringTable.currentPointer() - originXOf(this)) / rowHeightOf(this);
                    holdTicks = 0;
                    state = 10;
                }
                else if (DisplayInfo.cursor(this) != -1 && holdTicksOf(this) > 5)
                {
                    holdTicks = 0;
                    state = 1;
                }
                else if (DisplayInfo.cursor(this) == -1 && !hasInertia(this))
                {
                    // A release past either end sets the target back to the boundary, and tick's
                    // easing springs the view back.
                    if (anchorPosition() < 0)
                    {
                        scrollPos = 0;
                    }
                    else if (anchorPosition() > maxScroll())
                    {
                        scrollPos = maxScroll();
                    }
                    else
                    {
                        // Flick speed from the last three touch samples
                        int speed = StringTable.currentPointer() - touchHistoryOf(this)[0] + (touchHistoryOf(this)[0] - touchHistoryOf(this)[1]) + (touchHistoryOf(this)[1] - touchHistoryOf(this)[2]);
                        // The speed sum telescopes to the pointer minus the oldest sample; a
                        // 15-pixel move over the last three samples gives 15, clamped to 10, while
                        // anything from -10 to 10 gives no flick.
                        int clamped;
                        if (speed > 10)
                            clamped = 10;
                        else if (speed < -10)
                            clamped = -10;
                        else
                            clamped = 0;
                        // A flick starts at ±1000, that is 10 pixels per tick, opposite to the
                        // finger's direction.
                        momentum = -clamped * 100;
                    }
                }
                // Ends the drag on every release, whichever branch ran.
                dragging = false;
                holdTicks = 0;
                MainGameCanvas.pointerReleased = false;
            }
            // Both flushes run on every pass that reaches pointer handling.
            Strings.flush();
            StringTable2.flushPending();
        }
    }

    /**
     * On id 1000 the list is rebuilt from the message table: the message's type and the message
     * itself are added, each stored entry becomes a button with id 12001 carrying its index, and
     * two fixed buttons with ids 12006 and 12008 end the list. Scroll bounds and position are then
     * recomputed, but originX and boxWidth keep the values from setItems.
     */
    @Override
    public final void onMessage(int id, Object msg)
    {
        if (id == 1000)
        {
            MessageLog message = (MessageLog) msg;
            DisplayInfo.resetPopup(listOf(this));
            ValueLookup.addMessage(StringTable2.table(), Controls.typeOf(message));
            DisplayInfo.addEntry(Strings.items(StringTable2.table()), message);
            for (int j = 0; j < Controls.size(Strings.items(StringTable2.table())); j++)
            {
                MessageLog entry = (MessageLog) DisplayInfo.get(Strings.items(StringTable2.table()), j);
                ValueLookup.append(listOf(this), new Button(Controls.typeOf(entry), null, 12001, new Integer(j)));
            }
            ValueLookup.append(listOf(this), new Button(ConnectionFactory.title(), null, 12006, null));
            ValueLookup.append(listOf(this), new Button(StringTable.closeLabel(), null, 12008, null));
            for (int k = 0; k < Controls.size(listOf(this)); k++)
            {
                Button button = (Button) DisplayInfo.get(listOf(this), k);
                // Texts wider than the slot minus 8 pixels, 52 at the default width, are wrapped
                // into lines stored in the button's data.
                if (ConnectionFactory.measure(StringTable.font(), ValueLookup.text(button)) > rowHeightOf(this) - 8)
                    button.data = StringTable2.wrap(StringTable.font(), ValueLookup.text(button), rowHeightOf(this) - 8);
            }
            // A shorter rebuilt list moves the cursor to its last item.
            if (DisplayInfo.cursor(this) > Controls.size(listOf(this)) - 1)
                cursorIndex = Controls.size(listOf(this)) - 1;
            // The list length changed, so the bound is recomputed the same way as in setItems.
            maxScroll = Controls.size(listOf(this)) * rowHeightOf(this) - DisplayInfo.rowsHeight();
            if (maxScroll < 0)
                maxScroll = 0;
            // Same centering and clamping as a key move in update.
            scrollPos = DisplayInfo.cursor(this) * rowHeightOf(this) + rowHeightOf(this) - DisplayInfo.rowsHeight() / 2;
            if (scrollPos > maxScroll())
                scrollPos = maxScroll();
            if (scrollPosition() < 0)
                scrollPos = 0;
            if (DisplayInfo.cursor(this) == Controls.size(listOf(this)) - 1 || DisplayInfo.cursor(this) == 0)
                anchorPos = scrollPosition();
        }
    }

    /**
     * Installs a new item list and resets layout, cursor and scroll. An empty list returns early
     * after only clearing the pause flag, buffer ids and selection, so the previous list stays
     * shown.
     */
    public final void setItems(ItemList d)
    {
        paused = false;
        Config.bufferIds = null;
        DisplayInfo.clearSelection();
        if (Controls.size(d) == 0)
            return;
        list = d;
        // Both the slot width and the box height are fixed at 60 pixels.
        rowHeight = 60;
        boxHeight = 60;
        for (int i = 0; i < Controls.size(d); i++)
        {
            Button button = (Button) DisplayInfo.get(d, i);
            if (ConnectionFactory.measure(StringTable.font(), ValueLookup.text(button)) > rowHeightOf(this) - 8)
                button.data = StringTable2.wrap(StringTable.font(), ValueLookup.text(button), rowHeightOf(this) - 8);
        }
        // Centers the row when it is narrower than the viewport: 3 items in 240 give (240 - 180) /
        // 2 = 30; a row that fills or overflows the viewport starts at 1.
        originX = (DisplayInfo.rowsHeight() - Controls.size(d) * rowHeightOf(this)) / 2;
        if (originXOf(this) <= 0)
            originX = 1;
        // Bottom-aligns the box above the border; with the footer hidden it sits 3 pixels higher.
        originY = DisplayInfo.screenHeight() - boxHeightOf(this) - (StringTable.border() + 1);
        if (StringTable.isHidden())
            originY = originYOf(this) - 3;
        // listY starts at its resting place, so tick's slide-in only runs if listY is raised
        // elsewhere.
        listY = originYOf(this);
        selectedIndex = true;
        cursorIndex = 0;
        int max = Controls.size(listOf(this)) * rowHeightOf(this) - DisplayInfo.rowsHeight();
        maxScroll = max;
        if (max < 0)
            maxScroll = 0;
        scrollPos = 0;
        anchorPos = 0;
        decayTimer = 50;
        // Box width spans all slots but is capped two pixels inside the viewport: 6 items give
        // 359, capped to 238 in a 240 viewport.
        boxWidth = Controls.size(d) * rowHeightOf(this) - 1;
        if (boxWidthOf(this) > DisplayInfo.rowsHeight() - 2)
            boxWidth = DisplayInfo.rowsHeight() - 2;
        // With the footer hidden, no item starts highlighted.
        if (StringTable.isHidden())
            cursorIndex = -1;
    }

    /**
     * Draws every slot at originX plus its index times the slot width, after shifting by the
     * displayed offset. Text lines are 14 pixels apart and centered in the box. The branch for a
     * shown footer draws everything 23 pixels higher. Any exception is printed rather than thrown
     * to the caller.
     */
    public final void paint(ScaledGraphics g)
    {
        try
        {
            // Undoes any existing translation so drawing starts from the graphics origin; the
            // final translate below restores that state.
            Controls.translate(g, -ValueLookup.getTranslateX(g), -ValueLookup.getTranslateY(g));
            Controls.translate(g, -anchorPosition(), 0);
            if (StringTable.isHidden())
            {
                // The highlighted slot gets the cursor icon and every other slot gets the selected
                // icon.
                for (int i = 0; i < Controls.size(listOf(this)); i++)
                {
                    if (i == DisplayInfo.cursor(this))
                        drawImage(g, cursorImage(), originXOf(this) + rowHeightOf(this) * i + 1, listYOf(this) + 1, 0);
                    else
                        drawImage(g, selectedImage(), originXOf(this) + rowHeightOf(this) * i + 1, listYOf(this) + 1, 0);
                    String[] array = ConnectionFactory.textsOf((Button) DisplayInfo.get(listOf(this), i));
                    if (array == null)
                        array = new String[] { ValueLookup.text((Button) DisplayInfo.get(listOf(this), i)) };
                    // Vertically centers the lines: two lines in a 60-pixel box give (60 - 28) / 2
                    // + 1 = 17 below listY.
                    int top = listYOf(this) + (boxHeightOf(this) - array.length * 14) / 2 + 1;
                    for (int j = 0; j < array.length; j++)
                    {
                        if (Strings.hasSound())
                        {
                            if (ValueLookup.matches(StringTable2.table(), array[j]))
                            {
                                // When sound is on and the line matches the table, font1 is used
                                // whenever random() % 10 exceeds 5, so such lines switch fonts
                                // from draw to draw.
                                if (StringTable2.random() % 10 > 5)
                                    Strings.drawString(ConnectionFactory.font1(), g, array[j], originXOf(this) + rowHeightOf(this) * i + rowHeightOf(this) / 2 - 2, top + j * 14, 2);
                                else
                                    Strings.drawString(StringTable.font(), g, array[j], originXOf(this) + rowHeightOf(this) * i + rowHeightOf(this) / 2 - 2, top + j * 14, 2);
                            }
                            else
                            {
                                Strings.drawString(StringTable.font(), g, array[j], originXOf(this) + rowHeightOf(this) * i + rowHeightOf(this) / 2 - 2, top + j * 14, 2);
                            }
                        }
                        else
                        {
                            Strings.drawString(StringTable.font(), g, array[j], originXOf(this) + rowHeightOf(this) * i + rowHeightOf(this) / 2 - 2, top + j * 14, 2);
                        }
                    }
                }
            }
            else
            {
                for (int k = 0; k < Controls.size(listOf(this)); k++)
                {
                    if (k == DisplayInfo.cursor(this))
                        drawImage(g, cursorImage(), originXOf(this) + rowHeightOf(this) * k + 1, listYOf(this) + 1 - 23, 0);
                    else
                        drawImage(g, selectedImage(), originXOf(this) + rowHeightOf(this) * k + 1, listYOf(this) + 1 - 23, 0);
                    String[] array2 = ConnectionFactory.textsOf((Button) DisplayInfo.get(listOf(this), k));
                    if (array2 == null)
                        array2 = new String[] { ValueLookup.text((Button) DisplayInfo.get(listOf(this), k)) };
                    // Same centering as the branch above, shifted up 23 pixels to match the raised
                    // icons.
                    int top2 = listYOf(this) + (boxHeightOf(this) - array2.length * 14) / 2 + 1 - 23;
                    for (int l = 0; l < array2.length; l++)
                    {
                        if (Strings.hasSound())
                        {
                            if (ValueLookup.matches(StringTable2.table(), array2[l]))
                            {
                                if (StringTable2.random() % 10 > 5)
                                    Strings.drawString(ConnectionFactory.font1(), g, array2[l], originXOf(this) + rowHeightOf(this) * k + rowHeightOf(this) / 2 - 2, top2 + l * 14, 2);
                                else
                                    Strings.drawString(StringTable.font(), g, array2[l], originXOf(this) + rowHeightOf(this) * k + rowHeightOf(this) / 2 - 2, top2 + l * 14, 2);
                            }
                            else
                            {
                                Strings.drawString(StringTable.font(), g, array2[l], originXOf(this) + rowHeightOf(this) * k + rowHeightOf(this) / 2 - 2, top2 + l * 14, 2);
                            }
                        }
                        else
                        {
                            Strings.drawString(StringTable.font(), g, array2[l], originXOf(this) + rowHeightOf(this) * k + rowHeightOf(this) / 2 - 2, top2 + l * 14, 2);
                        }
                    }
                }
            }
            Controls.translate(g, -ValueLookup.getTranslateX(g), -ValueLookup.getTranslateY(g));
        }
        catch (Exception ex)
        {
            ValueLookup.printError(ex);
        }
    }

    /**
     * Advances one animation step: coasting momentum, easing of the displayed offset, the listY
     * slide, decayTimer halving and the state countdown, in that order.
     */
    public final void tick()
    {
        if (momentumOf(this) != 0 && !isDragging(this))
        {
            // Moves by momentum/100 pixels; while inside the bounds the display follows directly,
            // and at a clamped edge easing catches up instead.
            scrollPos = scrollPosition() + momentumOf(this) / 100;
            if (scrollPos < 0)
                scrollPos = 0;
            else if (scrollPosition() > maxScroll())
                scrollPos = maxScroll();
            else
                anchorPos = scrollPosition();
            // Decays by a tenth per tick, 1000, 900, 810, and so on, and stops once its magnitude
            // drops under 100.
            momentum = momentumOf(this) * 9 / 10;
            if (momentumOf(this) < 100 && momentumOf(this) > -100)
                momentum = 0;
        }
        // Ease the displayed position towards the scroll target in 1/16 steps
        if (anchorPosition() != scrollPosition() && !isDragging(this))
        {
            // Moves a quarter of the gap per tick: a gap of 40 gives velocity 160, an advance of
            // 10 and remainder 0. For a gap of -1, frame -4 gives a step of -1 and remainder 12,
            // since the shift floors and the mask keeps the low four bits.
            velocity = (scrollPosition() - anchorPosition()) << 2;
            frame = frameOf(this) + velocityOf(this);
            anchorPos = anchorPosition() + (frameOf(this) >> 4);
            frame = frameOf(this) & 0xf;
        }
        // Slides listY down to originY by half the gap per tick, at least 1 pixel: a gap of 20
        // closes as 10, 5, 3, 2, 1, 0.
        if (listYOf(this) > originYOf(this))
        {
            int step = (listYOf(this) - originYOf(this)) >> 1;
            if (step <= 0)
                step = 1;
            listY = listYOf(this) - step;
        }
        if (decayTimerValue() != 0)
        {
            decayTimer = decayTimerValue() >> 1;
            if (decayTimer < 0)
                decayTimer = 0;
        }
        if (stateOf(this) > 0)
        {
            state = stateOf(this) - 1;
            // The cancel flag is cleared on every tick of the countdown.
            GameScreen2.cancelFlag = false;
            if (stateOf(this) == 0)
            {
                selectedIndex = false;
                // At zero the item under a valid cursor is released, if the list returns one.
                if (DisplayInfo.cursor(this) >= 0)
                {
                    Button button = (Button) DisplayInfo.get(listOf(this), DisplayInfo.cursor(this));
                    if (button != null)
                        Controls.release(button);
                }
            }
        }
    }

    /**
     * Resets the shared scroll state and drops the icons and the name table; cinitclone must run
     * again before paint has icons to draw.
     */
    public static void clears()
    {
        scrollPos = 0;
        anchorPos = 0;
        maxScroll = 0;
        decayTimer = 0;
        selectedIcon = null;
        cursorIcon = null;
        encodedNames = null;
    }
}
