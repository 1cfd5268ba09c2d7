/*
 * Runs a horizontal strip of 60x60 menu items along the bottom of the screen, driven by keys and
 * touch. setItems installs a list and works out its layout. update reads key and pointer state to
 * move the selection, start actions, or drag and fling the strip. update2 animates each frame:
 * fling decay, easing the drawn offset toward the target, sliding items into place and a countdown
 * that ends the menu. paint draws the strip shifted left by scrollY. Scroll state and the two
 * button images are static, so every instance shares them, and fields are read through static
 * accessors that return a value only when some outside number has the right sign.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;
import game4.main.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * Implements Handler so it can receive the code 1000 message carried by the popup Sprite2 that
 * update builds.
 */
public final class ScrollMenu implements Handler
{
    /**
     * The Sprite2 entries on show; setItems keeps the old list when it is given an empty one.
     */
    private SyncVector items;
    /**
     * Index of the highlighted item, -1 for none; touch mode starts at -1.
     */
    public int selected;
    /**
     * Cleared on cancel, when a touch lands outside the strip, and when timer reaches 0 in
     * update2.
     */
    public boolean active;
    /**
     * setItems clears it; while it is set, cancel input and dismissal by an outside touch are
     * ignored.
     */
    boolean locked;
    /**
     * Target scroll offset in pixels, kept within 0..maxScroll by update and handleMessage.
     */
    private static int scrollX;
    /**
     * Offset paint actually uses; update2 eases it toward scrollX, and a drag may push it past
     * either end.
     */
    private static int scrollY;
    /**
     * Strip width minus screen width, never below 0, so a strip that fits cannot scroll.
     */
    private static int maxScroll;
    /**
     * setItems sets it to 50 and update2 halves it each frame down to 0.
     */
    private static int scrollLimit;
    /**
     * Drawn for each unselected item; loaded once by cinitclone.
     */
    private static Image imageUp;
    /**
     * Drawn under the selected item instead of imageUp.
     */
    private static Image imageDown;
    /**
     * Built in the constructor; key 12 uses its getMenuItemD value to choose between setItemState
     * and the close timer.
     */
    private Sprite2 rootItem;
    /**
     * Stays null in touch mode; otherwise a hit on it cancels the menu.
     */
    private Sprite2 selectedItem;
    /**
     * Rebuilt on every update, so it is only valid until the next one.
     */
    private Sprite2 popupItem;
    private int itemX;
    private int itemY;
    private int itemWidth;
    private int itemHeight;
    /**
     * Current top y of the drawn items; update2 steps it toward itemY whenever it is larger.
     */
    private int itemBase;
    /**
     * Width of the touch rectangle, from itemX over all items, capped at screen width minus 2.
     */
    private int hitWidth;
    /**
     * Counts update calls while a touch is held; more than 5 marks a long press.
     */
    private int dragDelta;
    /**
     * Frame counter value at touch-down, or -1000 once that touch has made its selection.
     */
    private int pulse;
    /**
     * The last three frame counter samples, newest first; the fling speed needs all three.
     */
    private int[] history;
    /**
     * True from a touch-down inside the strip until release.
     */
    private boolean animating;
    /**
     * True when the touch began while a fling was still running, so that touch only stops the
     * fling.
     */
    private boolean inverted;
    /**
     * Counted down by update2; reaching 0 ends the menu and releases the selected item.
     */
    private int timer;
    /**
     * Four times the gap between scrollX and scrollY, worked out in update2.
     */
    private int shift;
    /**
     * Fling velocity in hundredths of a pixel per frame; update2 applies and decays it.
     */
    private int speed;
    /**
     * Leftover fraction of the easing, with 4 fractional bits, kept between frames.
     */
    private int frame;
    private static short[] textData;
        
    /**
     * Returns hitWidth when ValueAccessors.getSignA() is not negative, otherwise 0.
     */
    public static int getHitWidth(Object o)
    {
		int value;
		if(ValueAccessors.getSignA() >= 0)
		{
        	value = ((ScrollMenu)o).hitWidth;
        }else{
        	value = 0;
        }
        return value;
    }
        
    /**
     * Resets lock, popup and selection, then, unless the list is empty, takes it and sets layout
     * and scroll state from scratch.
     */
    public final void setItems(SyncVector newItems)
    {
        locked = false;
        PopupMenu.current = null;
        GameMain.clearSelection();
        // An empty list returns here, leaving the previous items, layout and active flag as they
        // were.
        if(GameStringsKt.sizeOf(newItems) == 0)
        {
            return;
        }
        items = newItems;
        // Every item is 60x60. Labels wider than 52 px (width minus 8) get their clipped label
        // lines stored in lines.
        itemHeight = itemWidth = 60;
        for(int i = 0; i < GameStringsKt.sizeOf(newItems); i++)
        {
            Sprite2 item = (Sprite2) GameMain.getItem(newItems, i);
            if(ConfigAccessor.getWidth(StringTable.getFont(), GameState.getLabel(item)) > getItemWidth(this) - 8)
            {
                item.lines = ValueAccessors.clipText(StringTable.getFont(), GameState.getLabel(item), getItemWidth(this) - 8);
            }
        }

        // Centres the strip. Example: screen 240 with 3 items gives (240-180)/2 = 30; 5 items give
        // -30, which the next check turns into 1.
        itemX = (GameMain.getWidth() - GameStringsKt.sizeOf(newItems) * getItemWidth(this)) / 2;
        if(getItemX(this) <= 0)
        {
            itemX = 1;
        }
        // Puts the strip bottom just above the padding band, one extra pixel up.
        itemY = GameMain.getHeight() - getItemHeight(this) - (StringTable.getPadding() + 1);
        if(StringTable.isTouchMode())
        {
            itemY = getItemY(this) - 3;
        }
        itemBase = getItemY(this);
        active = true;
        selected = 0;
        // Example: 6 items on a 240 px screen give 360-240 = 120 px of scroll; 3 items give -60,
        // clamped to 0.
        maxScroll = GameStringsKt.sizeOf(getItems(this)) * getItemWidth(this) - GameMain.getWidth();
        if(maxScroll < 0)
        {
            maxScroll = 0;
        }
        scrollX = 0;
        scrollY = 0;
        scrollLimit = 50;
        // Example: 3 items give 179; 6 items give 359, capped to 238 on a 240 px screen.
        hitWidth = GameStringsKt.sizeOf(newItems) * getItemWidth(this) - 1;
        if(getHitWidth(this) > GameMain.getWidth() - 2)
        {
            hitWidth = GameMain.getWidth() - 2;
        }
        if(StringTable.isTouchMode())
        {
            // Touch mode starts with nothing highlighted, so the first tap makes the choice.
            selected = -1;
        }
    }

    /**
     * Reads key states first, then rebuilds the popup, then recentres the strip after a key move,
     * and finally processes pointer drag and release. Returns at once while not visible.
     */
    public final void update()
    {
        if(!ValueAccessors.isVisible(this))
        {
            return;
        }
        boolean flag = false;
        // Key slots 2 or 4 step left and wrap from the first item to the last; flag asks for
        // recentring below.
        if(ConfigAccessor.getKeyStates()[2] || ConfigAccessor.getKeyStates()[4])
        {
            flag = true;
            selected = GameMain.getIndex(this) - 1;
            if(GameMain.getIndex(this) < 0)
            {
                selected = GameStringsKt.sizeOf(getItems(this)) - 1;
            }
        } else
        if(ConfigAccessor.getKeyStates()[8] || ConfigAccessor.getKeyStates()[6])
        {
            flag = true;
            selected = GameMain.getIndex(this) + 1;
            if(GameMain.getIndex(this) > GameStringsKt.sizeOf(getItems(this)) - 1)
            {
                selected = 0;
            }
        } else
        if(ConfigAccessor.getKeyStates()[5])
        {
            if(getPopupItem(this) == null)
            {
                timer = 2;
            } else
            if(StringTable.getMenuItemD(getPopupItem(this)) > 0)
            {
                if(GameStringsKt.getKind(getPopupItem(this)) == StaticValues.getCodeA())
                {
                    ValueAccessors.play(StaticValues.getCodeA(), StringTable.getMenuItemD(getPopupItem(this)), StaticValues.getSprite2Kind(getPopupItem(this)));
                } else
                {
                    GameState.setItemState(this, StringTable.getMenuItemD(getPopupItem(this)), StaticValues.getSprite2Kind(getPopupItem(this)));
                }
            }
        } else
        if(ConfigAccessor.getKeyStates()[12])
        {
            if(StringTable.getMenuItemD(getRootItem(this)) > 0)
            {
                GameState.setItemState(this, StringTable.getMenuItemD(getRootItem(this)), StaticValues.getSprite2Kind(getRootItem(this)));
            } else
            {
                timer = 2;
            }
        } else
        if(!isLocked(this) && (ConfigAccessor.getKeyStates()[13] || StringTable.isHit(getSelectedItem(this))))
        {
            active = false;
            GameMain.clearSelection();
        }
        // The popup is rebuilt every update. It exists only for a keypad selection whose label
        // matches an event of type 2. Its code 1000 is the one handleMessage() accepts.
        popupItem = null;
        if(StaticValues.hasPopup() && !StringTable.isTouchMode() && GameMain.getIndex(this) != -1)
        {
            Sprite2 item = (Sprite2)GameMain.getItem(getItems(this), GameMain.getIndex(this));
            LabelBuilder event = ValueAccessors.findEvent(ValueAccessors.getRoot(), GameState.getLabel(item));
            if(event != null && GameStringsKt.getType(event) == 2)
            {
                popupItem = new Sprite2(GameState.getEventType(), this, 1000, event);
            }
        }
        if(flag)
        {
            // Centres the selected item's right edge. Example: index 3, width 60, screen 240 gives
            // 180+60-120 = 120, then clamped to maxScroll.
            scrollX = GameMain.getIndex(this) * getItemWidth(this) + getItemWidth(this) - GameMain.getWidth() / 2;
            if(scrollX > getMaxScroll())
            {
                scrollX = getMaxScroll();
            }
            if(getScrollX() < 0)
            {
                scrollX = 0;
            }
            // At either end the drawn offset jumps straight to the target instead of easing, so a
            // wrap from last to first does not sweep across the whole strip.
            if(GameMain.getIndex(this) == GameStringsKt.sizeOf(getItems(this)) - 1 || GameMain.getIndex(this) == 0)
            {
                scrollY = getScrollX();
            }
        }
        // A touch outside the strip, with no drag running and not locked, closes the menu and
        // drops all touch state.
        if(!isLocked(this) && StaticValues.isInRect2() && !GameStringsKt.isInRect(getItemX(this), getItemY(this), getHitWidth(this), getItemHeight(this)) && !isAnimating(this))
        {
            pulse = 0;
            dragDelta = 0;
            animating = false;
            active = false;
            GameCanvas.pointerReleased = false;
        } else
        {
            if(ConfigAccessor.isActiveFlag())
            {
                // Touch-down inside the strip: any running fling is stopped and remembered in
                // inverted, so this touch cannot select.
                if(!isAnimating(this) && GameStringsKt.isInRect(getItemX(this), getItemY(this), getHitWidth(this), getItemHeight(this)))
                {
                    // seed the whole history with the current frame counter
                    for(int i = 0; i < getHistory(this).length; i++)
                    {
                        getHistory(this)[i] = StringTable.getFrameCounter();
                    }

                    pulse = StringTable.getFrameCounter();
                    animating = true;
                    inverted = getSpeed(this) != 0;
                    speed = 0;
                } else
                if(isAnimating(this))
                {
                    // Counts frames of this touch toward the long-press test below.
                    dragDelta = getDragDelta(this) + 1;
                    // After more than 5 updates, while the frame counter still equals pulse (its
                    // value at touch-down), the item at scrollX plus the frame counter is selected.
                    // pulse is then set to -1000 so this fires only once per touch.
                    if(getDragDelta(this) > 5 && getPulse(this) == StringTable.getFrameCounter() && !isInverted(this))
                    {
                        pulse = -1000;
                        selected = (getScrollX() + StringTable.getFrameCounter() - getItemX(this)) / getItemWidth(this);
                    }
                    int moved = StringTable.getFrameCounter() - getHistory(this)[0];
                    // Any change of the frame counter since the last sample drops the selection.
                    if(moved != 0 && GameMain.getIndex(this) != -1)
                    {
                        selected = -1;
                    }
                    // Shift register: history[0] is the newest frame counter sample, and older
                    // samples move toward the end.
                    for(int i = getHistory(this).length - 1; i > 0; i--)
                    {
                        getHistory(this)[i] = getHistory(this)[i - 1];
                    }

                    getHistory(this)[0] = StringTable.getFrameCounter();
                    // The target follows the pointer movement and is clamped, while scrollY below
                    // is left unclamped.
                    scrollX = getScrollX() - moved;
                    if(getScrollX() < 0)
                    {
                        scrollX = 0;
                    }
                    if(getScrollX() > getMaxScroll())
                    {
                        scrollX = getMaxScroll();
                    }
                    // Past either end the drawn offset moves at half rate, giving a rubber-band
                    // pull that update2 later eases back.
                    if(getScrollY() < 0 || getScrollY() > getMaxScroll())
                    {
                        scrollY = getScrollY() - moved / 2;
                    } else
                    {
                        scrollY = getScrollY() - moved;
                    }
                }
            }
            // Release of a touch that began inside the strip: choose between a tap, a long-press
            // confirm and a fling.
            if(StaticValues.isInRect2() && isAnimating(this))
            {
                int currentFrame = StringTable.getFrameCounter();
                int lastSample = getHistory(this)[0];
                GameCanvas.pointerReleased = false;
                // Counts as a tap only when the frame counter differs by less than 20 from the
                // last sample and from pulse, its value at touch-down. A touch that stopped a
                // fling (inverted) never selects.
                if(GameMain.abs(currentFrame - lastSample) < 20 && GameMain.abs(StringTable.getFrameCounter() - getPulse(this)) < 20 && !isInverted(this))
                {
                    speed = 0;
                    // Snaps the target to the drawn offset so the index below matches what is on
                    // screen; timer 10 then closes the menu after 10 update2 calls.
                    scrollX = getScrollY();
                    pulse = -1000;
                    // Maps scrollX plus the frame counter to an item index. Example: scrollX 60,
                    // frame counter 100, itemX 1, width 60 gives (60+100-1)/60 = 2.
                    selected = (getScrollX() + StringTable.getFrameCounter() - getItemX(this)) / getItemWidth(this);
                    dragDelta = 0;
                    timer = 10;
                } else
                if(GameMain.getIndex(this) != -1 && getDragDelta(this) > 5)
                {
                    dragDelta = 0;
                    timer = 1;
                } else
                if(GameMain.getIndex(this) == -1 && !isInverted(this))
                {
                    if(getScrollY() < 0)
                    {
                        scrollX = 0;
                    } else
                    if(getScrollY() > getMaxScroll())
                    {
                        scrollX = getMaxScroll();
                    } else
                    {
                        // These three terms telescope to frameCounter minus history[2], the
                        // change over the last three samples. This needs history to hold at
                        // least 3 entries.
                        int i = StringTable.getFrameCounter() - getHistory(this)[0];
                        i += getHistory(this)[0] - getHistory(this)[1];
                        i += getHistory(this)[1] - getHistory(this)[2];
                        // Only a change of more than 10 starts a fling, and the speed is capped
                        // at 10. Anything smaller becomes 0, so a slow release does not coast.
                        if(i > 10)
                        {
                            i = 10;
                        } else
                        if(i < -10)
                        {
                            i = -10;
                        } else
                        {
                            i = 0;
                        }
                        // Speed is kept in hundredths of a pixel and has the opposite sign of that
                        // change. So it is only ever -1000, 0 or 1000, which update2 turns into 10
                        // px per frame.
                        speed = -i * 100;
                    }
                }
                // Ends the touch; update2 only flings or eases while animating is false.
                animating = false;
                dragDelta = 0;
                GameCanvas.pointerReleased = false;
            }
            // Input is consumed on every path that reaches here, so the next update sees no stale
            // keys or presses.
            StaticValues.resetKeys();
            ValueAccessors.clearPresses();
        }
    }

    /**
     * Resets the translation to the origin, shifts by -scrollY, draws each item's image and label
     * lines, then resets the translation again. Any exception goes to GameState.handleError.
     */
    public final void paint(Graphics3 g)
    {
        try
        {
            GameStringsKt.translate(g, -GameState.getOriginX(g), -GameState.getOriginY(g));
            GameStringsKt.translate(g, -getScrollY(), 0);
            if(StringTable.isTouchMode())
            {
                for(int i = 0; i < GameStringsKt.sizeOf(getItems(this)); i++)
                {
                    if(i == GameMain.getIndex(this))
                    {
                        // Item i sits at itemX + i*60 + 1, and the selected index gets imageDown.
                        drawImageAt(g, getImageDown(), getItemX(this) + i * getItemWidth(this) + 1, getItemBase(this) + 1, 0);
                    } else
                    {
                        drawImageAt(g, getImageUp(), getItemX(this) + i * getItemWidth(this) + 1, getItemBase(this) + 1, 0);
                    }
                    // Items without clipped lines from setItems draw their full label as one line.
                    String lines[] = ConfigAccessor.getLines((Sprite2)GameMain.getItem(getItems(this), i));
                    if(lines == null)
                    {
                        lines = new String[] {
                            GameState.getLabel((Sprite2)GameMain.getItem(getItems(this), i))
                        };
                    }
                    // Centres the text block with 14 px per line. Example: 2 lines in a 60 px item
                    // give (60-28)/2 = 16 px below itemBase, plus 1.
                    int textY = getItemBase(this) + (getItemHeight(this) - lines.length * 14) / 2;
                    textY++;
                    for(int j = 0; j < lines.length; j++)
                    {
                        // When a popup applies and the root holds this line, the font is picked
                        // per frame: ConfigAccessor.getFont2() when getRandom() % 10 exceeds 5,
                        // the normal font otherwise.
                        if(StaticValues.hasPopup())
                        {
                            if(GameState.contains(ValueAccessors.getRoot(), lines[j]))
                            {
                                if(ValueAccessors.getRandom() % 10 > 5)
                                {
                                    // x is the item's centre less 2, and all lines of an item
                                    // share that x.
                                    StaticValues.drawString(ConfigAccessor.getFont2(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                                    continue;
                                }
                                StaticValues.drawString(StringTable.getFont(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                                continue;
                            }
                            StaticValues.drawString(StringTable.getFont(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                        } else
                        {
                            StaticValues.drawString(StringTable.getFont(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                        }
                    }

                }

            } else
            {
                // Keypad mode draws the same layout 23 px higher than touch mode.
                for(int i = 0; i < GameStringsKt.sizeOf(getItems(this)); i++)
                {
                    if(i == GameMain.getIndex(this))
                    {
                        drawImageAt(g, getImageDown(), getItemX(this) + i * getItemWidth(this) + 1, getItemBase(this) + 1 - 23, 0);
                    } else
                    {
                        drawImageAt(g, getImageUp(), getItemX(this) + i * getItemWidth(this) + 1, getItemBase(this) + 1 - 23, 0);
                    }
                    String lines[] = ConfigAccessor.getLines((Sprite2)GameMain.getItem(getItems(this), i));
                    if(lines == null)
                    {
                        lines = new String[] {
                            GameState.getLabel((Sprite2)GameMain.getItem(getItems(this), i))
                        };
                    }
                    int textY = getItemBase(this) + (getItemHeight(this) - lines.length * 14) / 2;
                    textY = (textY + 1) - 23;
                    for(int j = 0; j < lines.length; j++)
                    {
                        if(StaticValues.hasPopup())
                        {
                            if(GameState.contains(ValueAccessors.getRoot(), lines[j]))
                            {
                                if(ValueAccessors.getRandom() % 10 > 5)
                                {
                                    StaticValues.drawString(ConfigAccessor.getFont2(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                                    continue;
                                }
                                StaticValues.drawString(StringTable.getFont(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                                continue;
                            }
                            StaticValues.drawString(StringTable.getFont(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                        } else
                        {
                            StaticValues.drawString(StringTable.getFont(), g, lines[j], getItemX(this) + i * getItemWidth(this) + getItemWidth(this) / 2 - 2, textY + j * 14, 2);
                        }
                    }

                }

            }
            GameStringsKt.translate(g, -GameState.getOriginX(g), -GameState.getOriginY(g));
        }
        catch(Exception e)
        {
            GameState.handleError(e);
        }
    }

    @Override
    public final void handleMessage(int event, Object data)
    {
        if(event != 1000)
        {
            return;
        }
        LabelBuilder builder = (LabelBuilder)data;
        GameMain.resetItem(getItems(this));
        // The name is added only when absent, while the builder itself is always appended.
        GameState.addIfAbsent(ValueAccessors.getRoot(), GameStringsKt.getName(builder));
        GameMain.addBuilder(StaticValues.getText(ValueAccessors.getRoot()), builder);
        for(int index = 0; index < GameStringsKt.sizeOf(StaticValues.getText(ValueAccessors.getRoot())); index++)
        {
            LabelBuilder entry = (LabelBuilder)GameMain.getItem(StaticValues.getText(ValueAccessors.getRoot()), index);
            GameState.addChild(getItems(this), new Sprite2(GameStringsKt.getName(entry), null, 12001, new Integer(index)));
        }

        GameState.addChild(getItems(this), new Sprite2(ConfigAccessor.getLabel2(), null, 12006, null));
        GameState.addChild(getItems(this), new Sprite2(StringTable.getLabel3(), null, 12008, null));
        for(int j = 0; j < GameStringsKt.sizeOf(getItems(this)); j++)
        {
            Sprite2 item = (Sprite2)GameMain.getItem(getItems(this), j);
            if(ConfigAccessor.getWidth(StringTable.getFont(), GameState.getLabel(item)) > getItemWidth(this) - 8)
            {
                item.lines = ValueAccessors.clipText(StringTable.getFont(), GameState.getLabel(item), getItemWidth(this) - 8);
            }
        }

        // A shorter rebuilt list moves the cursor to its last item.
        if(GameMain.getIndex(this) > GameStringsKt.sizeOf(getItems(this)) - 1)
        {
            selected = GameStringsKt.sizeOf(getItems(this)) - 1;
        }

        // As in setItems, the strip's offset, hit width and overflow follow the new item count,
        // and the overflow is never negative.
        itemX = (GameMain.getWidth() - GameStringsKt.sizeOf(getItems(this)) * getItemWidth(this)) / 2;
        if(getItemX(this) <= 0)
        {
            itemX = 1;
        }
        hitWidth = GameStringsKt.sizeOf(getItems(this)) * getItemWidth(this) - 1;
        if(getHitWidth(this) > GameMain.getWidth() - 2)
        {
            hitWidth = GameMain.getWidth() - 2;
        }
        maxScroll = GameStringsKt.sizeOf(getItems(this)) * getItemWidth(this) - GameMain.getWidth();
        if(maxScroll < 0)
        {
            maxScroll = 0;
        }
        // Recentres on the selection as update does after a key move, jumping scrollY at either
        // end.
        scrollX = GameMain.getIndex(this) * getItemWidth(this) + getItemWidth(this) - GameMain.getWidth() / 2;
        if(scrollX > getMaxScroll())
        {
            scrollX = getMaxScroll();
        }
        if(getScrollX() < 0)
        {
            scrollX = 0;
        }
        if(GameMain.getIndex(this) == GameStringsKt.sizeOf(getItems(this)) - 1 || GameMain.getIndex(this) == 0)
        {
            scrollY = getScrollX();
        }
    }

    /**
     * Per-frame animation: fling movement and decay, easing of scrollY, sliding of itemBase,
     * halving of scrollLimit and the close countdown. Each step stands alone, so they may all run
     * in one call.
     */
    public final void update2()
    {
        if(getSpeed(this) != 0 && !isAnimating(this))
        {
            // Example: speed 1000 moves 10 px, then decays to 900, 810, 729 and so on; after 22
            // steps it falls to 94, below 100, and stops.
            scrollX = getScrollX() + getSpeed(this) / 100;
            if(getScrollX() < 0)
            {
                scrollX = 0;
            } else
            if(getScrollX() > getMaxScroll())
            {
                // At either end only the target is clamped, and the easing below carries scrollY
                // there.
                scrollX = getMaxScroll();
            } else
            {
                scrollY = getScrollX();
            }
            speed = getSpeed(this) * 9 / 10;
            if(getSpeed(this) < 100 && getSpeed(this) > -100)
            {
                speed = 0;
            }
        }
        // ease scrollY towards scrollX, keeping 4 fractional bits in frame
        if(getScrollY() != getScrollX() && !isAnimating(this))
        {
            // Adds a quarter of the gap per frame, with the remainder kept in frame. Example: gap
            // 40 gives 160>>4 = 10 px; gap 3 gives 12 and moves nothing, then 24 moves 1 px and
            // keeps 8. Arithmetic shift makes negative gaps close the same way.
            shift = getScrollX() - getScrollY() << 2;
            frame = getFrame(this) + getShift(this);
            scrollY = getScrollY() + (getFrame(this) >> 4);
            frame = getFrame(this) & 0xf;
        }
        if(getItemBase(this) > getItemY(this))
        {
            int gap = getItemBase(this) - getItemY(this);
            // Halves the gap each frame, at least 1 px. Example: gap 20 goes 10, 5, 3, 2, 1, 0.
            int step = gap >> 1;
            if(step <= 0)
            {
                step = 1;
            }
            itemBase = getItemBase(this) - step;
        }
        if(getScrollLimit() != 0)
        {
            // 50 goes 25, 12, 6, 3, 1, 0 and then this block stops running.
            scrollLimit = getScrollLimit() >> 1;
            if(scrollLimit < 0)
            {
                scrollLimit = 0;
            }
        }
        if(getTimer(this) > 0)
        {
            // Config.enabled is set false on every counting frame, including the last.
            timer = getTimer(this) - 1;
            Config.enabled = false;
            if(getTimer(this) == 0)
            {
                active = false;
                // With nothing selected (index -1) the menu closes without releasing an item.
                if(GameMain.getIndex(this) >= 0)
                {
                    Sprite2 item = (Sprite2)GameMain.getItem(getItems(this), GameMain.getIndex(this));
                    if(item != null)
                    {
                        GameStringsKt.release(item);
                    }
                }
            }
        }
    }

    /**
     * Draws the image with the given anchor only when GameStringsKt.getLayer() is negative.
     */
    public static void drawImageAt(Object g, Object image, int x, int y, int anchor)
    {
    	if(GameStringsKt.getLayer() < 0)
		{
        	((Graphics3)g).drawImage((Image)image, x, y, anchor);
        }
    }

    /**
     * history must hold at least 3 samples for the fling sum in update; in keypad mode
     * selectedItem is placed 71 px from the right edge, one pixel into the label band.
     */
    public ScrollMenu()
    {
        rootItem = new Sprite2(GameState.getRootLabel(), 0);
        selectedItem = StringTable.isTouchMode() ? null : new Sprite2(StaticValues.getImage(), GameMain.getWidth() - 71, GameMain.getHeight() - StringTable.getLabelHeight() + 1);
        popupItem = null;
        history = new int[3];
    }

	/**
	 * Returns animating when getLayer() is negative, otherwise false.
	 */
	public static boolean isAnimating(Object o)
    {
    	boolean value;
    	if(GameStringsKt.getLayer() < 0)
		{
			value = ((ScrollMenu)o).animating;
		}else{
			value = false;
		}
        return value;
    }

	public static boolean isInverted(Object o)
    {
    	boolean value;
    	if(ConfigAccessor.getCountA() >= 0)
		{
        	value = ((ScrollMenu)o).inverted;
        }else{
        	value = false;
        }
        return value;
    }

    /**
     * Returns items when StringDecoder.getMode() is negative, otherwise null.
     */
    public static SyncVector getItems(Object o)
    {
    	SyncVector value;
    	if(StringDecoder.getMode() < 0)
		{
        	value = ((ScrollMenu)o).items;
        }else{
        	value=null;
        }        
        return value;
    }
    
    public static int getItemY(Object o)
    {
    	int value;
    	if(StringDecoder.getMode() < 0)
		{
        	value = ((ScrollMenu)o).itemY;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getShift(Object o)
    {
    	int value;
    	if(StringDecoder.getMode() < 0)
		{
        	value = ((ScrollMenu)o).shift;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getPulse(Object o)
    {
    	int value;
    	if(GameState.getMode() < 0)
		{
        	value = ((ScrollMenu)o).pulse;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getTimer(Object o)
    {
    	int value;
    	if(GameMain.getFlag() >= 0)
		{
        	value = ((ScrollMenu)o).timer;
        }else{
        	value = 0;
        }        
        return value;
    }

    /**
     * Returns history only when getSignA() is positive, otherwise null.
     */
    public static int[] getHistory(Object o)
    {
    	int[] value;
    	if(ValueAccessors.getSignA() > 0)
		{
        	value = ((ScrollMenu)o).history;
        }else{
        	value = null;
        }        
        return value;
    }

    public static int getDragDelta(Object o)
    {
    	int value;
    	if(StaticValues.getModeB() > 0)
		{
        	value = ((ScrollMenu)o).dragDelta;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getSpeed(Object o)
    {
    	int value;
    	if(GameStringsKt.getLayer() <= 0)
		{
        	value = ((ScrollMenu)o).speed;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static boolean isLocked(Object o)
    {
    	boolean value;
    	if(GameStringsKt.getLayer() < 0)
		{
        	value = ((ScrollMenu)o).locked;
        }else{
        	value = false;
        }        
        return value;
    }

    /**
     * Static values such as this come from the shared fields, not from an instance.
     */
    public static int getScrollX()
    {
    	int value;
    	if(ConfigAccessor.getCountA() > 0)
		{
        	value = ScrollMenu.scrollX;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getMaxScroll()
    {
    	int value;
    	if(ConfigAccessor.getCountA() > 0)
		{
        	value = ScrollMenu.maxScroll;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getFrame(Object o)
    {
    	int value;
    	if(GameStringsKt.getLayer() < 0)
		{
        	value = ((ScrollMenu)o).frame;
        }else{
        	value = 0;
        }        
        return value;
    }

    public static int getItemX(Object o)
    {
    	int value;
    	if(GameStringsKt.getLayer() < 0)
		{
			value = ((ScrollMenu)o).itemX;
		}else{
			value = 0;
		}
        return value;
    }

    public static int getScrollLimit()
    {
    	int value;
    	if(GameMain.getFlag() > 0)
		{
			value = ScrollMenu.scrollLimit;
		}else{
			value = 0;
		}
        return value;
    }

    public static Image getImageDown()
    {
		Image value;
		if(ConfigAccessor.getCountA() >= 0)
		{        
        	value = ScrollMenu.imageDown;
        }else{
        	value = null;
        }
        return value;
    }

    /**
     * Resets the shared scroll state and drops both images and textData; every instance sees this,
     * and only cinitclone fills them again.
     */
    public static void clears()
    {
    	scrollX = 0;
		scrollY = 0;
		maxScroll = 0;
		scrollLimit = 0;
        imageUp = null;
        imageDown = null;
        textData = null;
    }

    public static Sprite2 getSelectedItem(Object o)
    {
    	Sprite2 value;
    	if(ConfigAccessor.getCountA() > 0)
		{
			value = ((ScrollMenu)o).selectedItem;
		}else{
			value = null;
		}
        return value;
    }

    public static Sprite2 getPopupItem(Object o)
    {
    	Sprite2 value;
    	if(StaticValues.getModeB() > 0)
		{
			value = ((ScrollMenu)o).popupItem;
		}else{
			value = null;
		}
        return value;
    }

    public static Image getImageUp()
    {
		Image value;
		if(StaticValues.getModeB() >= 0)
		{
        	value = ScrollMenu.imageUp;
        }else{
        	value = null;
        }
        return value;
    }

    /**
     * Loads through GameCanvas.loadImage when getMode() is negative; otherwise returns null
     * without a load.
     */
    public static Image loadImage(Object name)
    {
		Image image = null;
		if(StringDecoder.getMode() < 0)
		{
        	image = GameCanvas.loadImage(((String)name));
        }
        return image;
    }

    public static int getScrollY()
    {
		int value;
		if(GameMain.getFlag() >= 0)
		{
        	value = ScrollMenu.scrollY;
        }else{
        	value = 0;
        }
        return value;
    }

    public static short[] getTextData()
    {
    	short[] value;
    	if(GameStringsKt.getLayer() < 0)
		{
        	value = ScrollMenu.textData;
        }else{
        	value = null;
        }
        return value;
    }

    public static int getItemHeight(Object o)
    {
    	int value;
    	if(StaticValues.getModeB() > 0)
		{
	        value = ((ScrollMenu)o).itemHeight;
	    }else{
	    	value = 0;
	    }
        return value;
    }

    /**
     * Passes the short array and three ints to StaticValues.decodeTextData when getSignA() is
     * positive, otherwise returns null.
     */
    public static String decodeText(Object o, int i, int i1, int i2)
    {
		String s1 = null;
		if(ValueAccessors.getSignA() > 0)
		{
        	s1 = StaticValues.decodeTextData((short[])o, i, i1, i2);
        }
        return s1;
    }

    /**
     * Returns GameStringsKt.intOf(o) when getMode() is negative, otherwise 0.
     */
    public static int getTouchCount(Object o)
    {
		int i;
		if(StringDecoder.getMode() < 0)
		{
        	i = GameStringsKt.intOf(o);
        }
        else
        {
            i= 0;
        }
        return i;
    }

    /**
     * Every item is 60 px wide after setItems, so all index-to-x maths divides by this value.
     */
    public static int getItemWidth(Object o)
    {
		int value;
		if(ConfigAccessor.getCountA() >= 0)
		{        
	        value = ((ScrollMenu)o).itemWidth;
	    }else{
	    	value = 0;
	    }
        return value;
    }

    public static int getItemBase(Object o)
    {
		int value;
		if(GameStringsKt.getLayer() <= 0)
		{        
        	value = ((ScrollMenu)o).itemBase;
        }else{
        	value = 0;
        }
        return value;
    }

    public static Sprite2 getRootItem(Object o)
    {
        Sprite2 value;
        if(GameMain.getFlag() >= 0)
		{        
	        value = ((ScrollMenu)o).rootItem;
	    }else{
	    	value = null;
	    }
        return value;
    }
    
    /**
     * Registers the class with Static.regClass(34) before cinitclone sets up textData and the
     * images.
     */
    static 
    {
		Static.regClass(34);
        cinitclone();
    }

    /**
     * Fills textData, then loads imageUp and then imageDown; each name comes from decodeText over
     * textData with three ints, each the XOR of a constant and a getTouchCount result.
     */
    public static void cinitclone()
    {
        textData = (new short[] {
            2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886,
            2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276
        });
	{
		// textData must already be set, since both names are read from it through getTextData.
		short[] dataA = getTextData();
		int keyA = getTouchCount(GameState.getSeed());
		ScrollMenu.imageUp = loadImage(decodeText(dataA, 0x6e2 ^ getTouchCount(ConfigAccessor.getKeyStatesCount()), 0xdcb3 ^ getTouchCount(StaticValues.getLayerCount()), 0x1ace26 ^ keyA));
		short[] dataB = getTextData();
		int keyB = getTouchCount(GameMain.getCodeCount());
		ScrollMenu.imageDown = loadImage(decodeText(dataB, 0x1ab9d8 ^ getTouchCount(ValueAccessors.getMaxCount()), 0x1aab71 ^ getTouchCount(GameState.getLayerCount()), 0x1ab243 ^ keyB));
	}
    }
}
