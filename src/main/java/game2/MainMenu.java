/*
 * Builds a settings screen with seven text entries, each titled from labelsA and pre-filled from
 * labelsB, both decoded from the shared encodedStrings array when the instance is constructed. Up
 * and down key states move selectedIndex over eight list rows, and a pointer press selects the
 * entry under the pointer. Key presses go to focused entries, and command 1 saves all seven entry
 * texts before returning to the previous screen. encodedStrings is filled by the static
 * initializer before any instance exists, and clears() empties it and the static instance. Most
 * reads go through static accessors that return the value only when a guardValue check passes,
 * otherwise 0 or null.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class MainMenu extends BaseScreen implements CommandListener2
{
    /**
     * Set by each constructor, so it refers to the most recently built menu until clears() sets it
     * back to null.
     */
    public static MainMenu instance;
    
    /**
     * Seven entries, indexed 0..6; the constructor, keyPressed, onMessage, handleKeys, paint and
     * hideNotify all loop over this array.
     */
    private TextEntry[] buttons = new TextEntry[7];
    
    public ListScroller board;
    
    /**
     * Eight decoded strings: the first seven become entry titles and all eight are drawn as row
     * labels, so this array has one more item than buttons.
     */
    private String[] labelsA;
    
    /**
     * Initial entry texts, also eight long; the constructor copies only indexes 0..6 into entries.
     */
    private String[] labelsB;

    /**
     * originX, spacing, selected and centerX are passed in that order to drawFrame and
     * isPointerInside, the same slots that receive an entry's x, y, width and height.
     */
    private int originX;

    private int left;

    private int spacing;

    private int selected;

    /**
     * Row selected by keys or pointer; the key handlers keep it in 0..labelsA.length - 1, and
     * hideNotify may also set it from the list result.
     */
    private int selectedIndex;

    private int centerX;

    private int centerY;

    /**
     * Each label is decoded with lookupValue results XORed into literal offset, length and key
     * values, so a lookup that returns 0 leaves the literal unchanged. encodedStrings must be
     * filled before this runs, because a null array is cast and passed to the decoder.
     */
    public MainMenu()
    {
        short[] data = getEncodedStrings();
        // The key for each string is computed before its decode call, so the call receives the XOR
        // of its literal with this looked-up value.
        int key = lookupValue(Platform.firstTitleKeySeed());
        String firstTitle = decodeByStringHelper(data, 0x1aaf3e ^ lookupValue(ConstantAccessor.firstTitleOffsetSeed()),
                0x1aabd0 ^ lookupValue(Levels.firstTitleLengthSeed()), 0x1ace9c ^ key);
        data = getEncodedStrings();
        key = lookupValue(StringHelper.secondTitleKeySeed());
        String secondTitle = decodeByStringDecoder(data, 0x1aaeea ^ lookupValue(Platform.secondTitleOffsetSeed()),
                0x1ac17e ^ lookupValue(ResourceStrings.secondTitleLengthSeed()), 0x1abb39 ^ key);
        data = getEncodedStrings();
        key = lookupValue(ResourceStrings.thirdTitleKeySeed());
        String thirdTitle = decodeByConstantAccessors(data, 0x1ab2df ^ lookupValue(ErrorHandler.thirdTitleOffsetSeed()),
                0xdc8f ^ lookupValue(ConstantAccessor.thirdTitleLengthSeed()), 0x1ab610 ^ key);
        data = getEncodedStrings();
        key = lookupValue(StringHelper.fourthTitleKeySeed());
        String fourthTitle = decodeByConstantAccessor(data, 0x1ac5b7 ^ lookupValue(Levels.fourthTitleOffsetSeed()),
                0xdc79 ^ lookupValue(Levels.fourthTitleLengthSeed()), 0x1aaa94 ^ key);
        data = getEncodedStrings();
        key = lookupValue(ConstantAccessor.fifthTitleKeySeed());
        String fifthTitle = decodeByStringHelper(data, 0x1abe16 ^ lookupValue(ErrorHandler.fifthTitleOffsetSeed()),
                0x1aba4a ^ lookupValue(ResourceStrings.fifthTitleLengthSeed()), 0x1abf7d ^ key);
        data = getEncodedStrings();
        key = lookupValue(ConstantAccessor.sixthTitleKeySeed());
        String sixthTitle = decodeByResourceStrings(data, 0xdbc3 ^ lookupValue(ConstantAccessor.sixthTitleOffsetSeed()),
                0x1ab646 ^ lookupValue(Levels.sixthTitleLengthSeed()), 0x1ab458 ^ key);
        data = getEncodedStrings();
        key = lookupValue(StringHelper.seventhTitleKeySeed());
        String seventhTitle = decodeByConstantAccessor(data, 0x1ac88e ^ lookupValue(ErrorHandler.seventhTitleOffsetSeed()),
                0x1ab36d ^ lookupValue(Levels.seventhTitleLengthSeed()), 0x1ab7e4 ^ key);
        data = getEncodedStrings();
        key = lookupValue(Levels.seventhTitleLengthSeed());
        this.labelsA = new String[]{firstTitle, secondTitle, thirdTitle, fourthTitle, fifthTitle, sixthTitle, seventhTitle,
                decodeByErrorHandler(data, 0xdcad ^ lookupValue(ResourceStrings.eighthTitleOffsetSeed()),
                0x1aaaed ^ lookupValue(ErrorHandler.eighthTitleLengthSeed()), 0x1aba15 ^ key)};
        data = getEncodedStrings();
        key = lookupValue(ConstantAccessors.firstValueKeySeed());
        String firstValue = decodeByLevels(data, 0x1aba3b ^ lookupValue(StringHelper.firstValueOffsetSeed()),
                0x1ac9ce ^ lookupValue(StringHelper.firstValueLengthSeed()), 0x1ab0c7 ^ key);
        data = getEncodedStrings();
        key = lookupValue(Platform.secondValueKeySeed());
        String secondValue = decodeByResourceStrings(data, 0x1ac5af ^ lookupValue(Platform.secondValueOffsetSeed()),
                0x1ac8e2 ^ lookupValue(ResourceStrings.secondValueLengthSeed()), 0x1ab4f2 ^ key);
        data = getEncodedStrings();
        key = lookupValue(Platform.thirdValueKeySeed());
        String thirdValue = decodeByStringHelper(data, 0x1aafaf ^ lookupValue(Platform.thirdValueOffsetSeed()),
                0x1aaf93 ^ lookupValue(Platform.thirdValueLengthSeed()), 0x1aa812 ^ key);
        data = getEncodedStrings();
        key = lookupValue(ConstantAccessors.fourthValueKeySeed());
        String fourthValue = decodeByResourceStrings(data, 0x1ab6c7 ^ lookupValue(Levels.fourthValueOffsetSeed()),
                0xdcb4 ^ lookupValue(Platform.fourthValueLengthSeed()), 0x1aa403 ^ key);
        data = getEncodedStrings();
        key = lookupValue(ConstantAccessor.thirdTitleLengthSeed());
        String fifthValue = decodeByResourceStrings(data, 0x1ac90d ^ lookupValue(Platform.fifthValueOffsetSeed()),
                0x1ab34a ^ lookupValue(Levels.fifthValueLengthSeed()), 0xdff2 ^ key);
        data = getEncodedStrings();
        key = lookupValue(ConstantAccessors.sixthValueKeySeed());
        String sixthValue = decodeByStringHelper(data, 0x1ac5ff ^ lookupValue(ResourceStrings.sixthValueOffsetSeed()),
                0x1abdec ^ lookupValue(ConstantAccessor.sixthValueLengthSeed()), 0x1aa258 ^ key);
        data = getEncodedStrings();
        key = lookupValue(Platform.seventhValueKeySeed());
        this.labelsB = new String[]{firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue,
                decodeByConstantAccessor(data, 0x1ab905 ^ lookupValue(ErrorHandler.seventhValueOffsetSeed()),
                0x1aab09 ^ lookupValue(ConstantAccessor.seventhValueLengthSeed()), 0x1ac4ad ^ key),
                ConstantAccessor.getDefaultValue()};
        // The board is created before the geometry and entries, and the later list layout, scroll
        // and release calls act on it.
        this.board = new ListScroller();
        MainMenu.instance = this;
        // Worked example: a half width of 120 gives originX 20, centerY 200 - 40 = 160 and left
        // 120 - 160 / 2 = 40, so every entry starts 40 pixels from the left edge.
        this.originX = StringHelper.getHalfWidth() - 100;
        this.spacing = 10;
        this.selected = 200;
        // Depends on the screen height, so the frame height passed to drawFrame shrinks with
        // shorter screens.
        this.centerX = ConstantAccessor.getScreenHeight() - 40;
        // Read back through getSelected, so it is 160 only when StringHelper.guardValue() is zero
        // or negative, otherwise -40.
        this.centerY = getSelected(this) - 40;
        this.left = StringHelper.getHalfWidth() - getCenterY(this) / 2;

        for (int i = 0; i < getButtons(this).length; ++i)
        {
            getButtons(this)[i] = new TextEntry();
            getButtons(this)[i].title = getLabelsA(this)[i];
            getButtons(this)[i].offsetX = getLeft(this);
            // Rows are 50 pixels apart: entry 0 at 50, entry 6 at 350, matching the 50-pixel item
            // height passed to layoutList in paint.
            getButtons(this)[i].offsetY = (i + 1) * 50;
            getButtons(this)[i].scrollY = getCenterY(this);
            // Entry height is the font height plus two pixels of padding.
            getButtons(this)[i].dirtyMark = ErrorHandler.getFontHeight() + 2;
            getButtons(this)[i].needsRepaint = false;
            ConstantAccessor.setEntryMode(getButtons(this)[i], 3);
            ConstantAccessor.setEntryText(getButtons(this)[i], getLabelsB(this)[i]);
            // Only entry 0 starts highlighted, matching the default selectedIndex of 0.
            if (i == 0)
            {
                getButtons(this)[i].needsRepaint = true;
            }
        }
        
        // The command id 1 given here is the message value onMessage handles, and passing this
        // makes the menu its listener.
        this.leftCommand = new Actor(ErrorHandler.getSettingsTitle(), this, 1, null);
    }

    @Override
    public final void keyPressed(int keyCode)
    {
        // The base class handles the key first; the code then forwards the same key code to every
        // focused entry, so more than one entry can receive it.
        super.keyPressed(keyCode);

        int j = 0;
        while (j < getButtons(this).length)
        {
            if (ConstantAccessor.isEntryFocused(getButtons(this)[j]))
            {
                Levels.forwardKey(getButtons(this)[j], keyCode);
            }
            ++j;
        }
    }

    @Override
    public final void onMessage(int message, Object extraInfo)
    {
        // Only message 1, the save command, has an effect; any other value falls through to break.
        switch (message)
        {
            case 1:
            {
            	// Arguments go in button order 0..6, so reordering the buttons array changes which
            	// stored setting each text fills.
            	ConstantAccessor.saveSettings(ResourceStrings.getSettingsStore(),
                        Platform.getEntryText(getButtons(this)[0]),
                        Platform.getEntryText(getButtons(this)[1]),
                        Platform.getEntryText(getButtons(this)[2]),
                        Platform.getEntryText(getButtons(this)[3]),
                        Platform.getEntryText(getButtons(this)[4]),
                        Platform.getEntryText(getButtons(this)[5]),
                        Platform.getEntryText(getButtons(this)[6]));
                // The dirty flag is cleared only after the save call returns, and then the
                // previous screen is shown.
                game2.main.GameCanvas.settingsDirty = false;
                
                ErrorHandler.showScreen(Levels.getPreviousScreen());
                
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void handleKeys()
    {
        // Starts the pointer scan at entry 0.
        int i = 0;
        if (ConstantAccessors.getKeyStates()[2])
        {
            // Moving up from 0 wraps to the last label, labelsA.length - 1 (7). The index therefore
            // ranges over 0..7, one per label.
            this.selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0)
            {
                this.selectedIndex = getLabelsA(this).length - 1;
            }
            // Scroll offset is index times item height; for example index 3 with 50-pixel items
            // scrolls to 150.
            ConstantAccessors.scrollTo(Platform.getBoard(this), getSelectedIndex(this) * StringHelper.getItemHeight(Platform.getBoard(this)));
        }
        else if (ConstantAccessors.getKeyStates()[8])
        {
            this.selectedIndex = getSelectedIndex(this) + 1;
            // Moving down past the last label wraps back to 0, so the cycle is 0..7 inclusive.
            if (getSelectedIndex(this) >= getLabelsA(this).length)
            {
                this.selectedIndex = 0;
            }
            ConstantAccessors.scrollTo(Platform.getBoard(this), getSelectedIndex(this) * StringHelper.getItemHeight(Platform.getBoard(this)));
        }
        // Runs after either direction key: it clears every highlight, then re-highlights the new
        // index and applies the scroll for it again.
        if ((ConstantAccessors.getKeyStates()[2]) || (ConstantAccessors.getKeyStates()[8]))
        {
            // A repaint is requested before highlights change here, and again at the end of the
            // method after super.handleKeys.
            Levels.requestRepaint();
            int j = 0;
            while (j < getButtons(this).length)
            {
                getButtons(this)[j].needsRepaint = false;
                ++j;
            }
            // Index 7 has no entry, so this bound check leaves nothing highlighted for it.
            if ((getSelectedIndex(this)) < (getButtons(this).length))
            {
                getButtons(this)[getSelectedIndex(this)].needsRepaint = true;
            }
            ConstantAccessors.scrollTo(Platform.getBoard(this), getSelectedIndex(this) * StringHelper.getItemHeight(Platform.getBoard(this)));
        }

        // Entries are tested only when the press lands inside the frame rectangle built from the
        // same four fields drawFrame uses.
        if ((ConstantAccessor.isPointerInside(getOriginX(this), getSpacing(this), getSelected(this), getCenterX(this))) && (Levels.isPointerPressed()))
        {
            int i2 = i;
            while (i2 < getButtons(this).length)
            {
                // The loop does not stop on a hit, so if entries overlap the highest matching
                // index wins. This path sets selectedIndex but leaves the highlight flags
                // unchanged.
                if (ConstantAccessor.isPointerInside(ConstantAccessors.getEntryX(getButtons(this)[i2]), ResourceStrings.getEntryY(getButtons(this)[i2]), Levels.getEntryWidth(getButtons(this)[i2]), ErrorHandler.getEntryHeight(getButtons(this)[i2])))
                {
                    this.selectedIndex = i2;
                }
                ++i2;
            }
        }
        // Called after local selection changes, so the base class sees the updated selectedIndex.
        super.handleKeys();
        Levels.requestRepaint();
    }

    @Override
    public final void paint(ScaledPainter g)
    {
    	// The screen is filled with color 0 before anything else, so each frame starts from a
    	// cleared background.
    	ErrorHandler.setColor(g, 0);
        
    	ResourceStrings.fillRect(g, 0, 0, ConstantAccessor.getScreenWidth(), ConstantAccessor.getScreenHeight());
        
    	// The clip is reset before drawing the frame, so the frame is not limited by any clip left
    	// over from earlier drawing.
    	ResourceStrings.resetClip(g);
        ConstantAccessors.drawFrame(getOriginX(this), getSpacing(this), getSelected(this), getCenterX(this),g);
        
        // The title sits 10 pixels below the frame top, and the list starts 25 pixels below it at
        // y = spacing + 25 (35 with spacing 10).
        Levels.drawString(ResourceStrings.getTitleFont(), g, ErrorHandler.getSettingsTitle(), StringHelper.getHalfWidth(), getSpacing(this) + 10, 2);
        // Lays out eight items of 50 pixels inside the frame, so the list height is 400 against a
        // view height of centerX - 25.
        ConstantAccessor.layoutList(Platform.getBoard(this), getLabelsA(this).length, 50, getOriginX(this), getSpacing(this) + 25, getSelected(this),
                getCenterX(this) - 25, true,0);
        ConstantAccessors.paintList(Platform.getBoard(this), g, getOriginX(this), getSpacing(this) + 25, getSelected(this),
                getCenterX(this) - 25);

        int i = 0;
        while (i < getLabelsA(this).length)
        {
            // The last label, index 7, is drawn with a separate font; all others use the label
            // font.
            if (i != getLabelsA(this).length - 1)
            {
            	// Labels sit 13 pixels above their row: label 0 at 37, label 6 at 337, label 7 at
            	// 387.
            	Levels.drawString(ResourceStrings.getLabelFont(), g, getLabelsA(this)[i], StringHelper.getHalfWidth(), (i + 1) * 50 - 13, 2);
            }
            else{
            	Levels.drawString(ConstantAccessors.getLastLabelFont(), g, getLabelsA(this)[i], StringHelper.getHalfWidth(), (i + 1) * 50 - 13, 2);
            }
            ++i;
        }

        for (int j = 0; j < getButtons(this).length; ++j)
        {
        	// Entries are painted after the labels so they draw over the row text, and super.paint
        	// runs last to draw over everything.
        	ResourceStrings.paintEntry(getButtons(this)[j], g);
        }

        super.paint(g);
    }

    @Override
    public final void initialize()
    {
        super.initialize();

        // The list is reset after the base class setup, so each time the screen is initialized it
        // starts from its reset state.
        ConstantAccessor.resetList(Platform.getBoard(this));
    }

    @Override
    public final void hideNotify()
    {
        super.hideNotify();
        // The counter wraps once it exceeds three times the screen width plus 100; with width 240
        // the limit is 820, and a count of 821 resets it to 100.
        int count = Platform.getCounter() + 1;
        Settings3.counter = count;
        if (count > ConstantAccessor.getScreenWidth() * 3 + 100)
        {
            Settings3.counter = 100;
        }
        for (int i = 0; i < getButtons(this).length; ++i)
        {
            // Every entry is finished before the list result is read and the list released.
            ResourceStrings.finishEntry(getButtons(this)[i]);
        }

        new ScrollResult();
        ScrollResult lr = ErrorHandler.getScrollResult(Platform.getBoard(this));
        // The cast to byte keeps only the low eight bits, so indexes above 127 wrap to negative
        // values.
        if ((Levels.hasSelection(lr)) || (StringHelper.isChanged(lr)))
        {
            this.selectedIndex = ((byte)Levels.getSelectionIndex(lr));
        }

        Levels.releaseList(Platform.getBoard(this));
        
        // An index of -1 means no row is selected, so every highlight is cleared.
        if (getSelectedIndex(this) == -1)
        {
            for (int i2 = 0; i2 < getButtons(this).length; ++i2)
            {
                getButtons(this)[i2].needsRepaint = false;
            }
        }
    }

    // The accessors and decoders below only do their work when the guard value allows it.
    public static int lookupValue(Object obj)
    {
        // Returns the seed only when ErrorHandler.guardValue() is negative; otherwise 0, which
        // leaves the XORed literal unchanged.
        int condition = ErrorHandler.guardValue();
        int retVal = 0;
        if (condition < 0)
        {
            retVal = StringHelper.toSeed(obj);
        }
        return retVal;
    }

    /**
     * Each decodeBy method casts data to short[] and passes it on only when its own guard test
     * passes; otherwise it returns null, which then becomes the stored label. This one requires a
     * negative StringDecoder guard.
     */
    public static String decodeByConstantAccessor(Object data, int offset, int length, int key)
    {
        int condition = StringDecoder.guardValue();
        String retVal = null;
        if (condition < 0)
        {
            retVal = ConstantAccessor.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Decodes only when the StringDecoder guard is zero or negative.
     */
    public static String decodeByErrorHandler(Object data, int offset, int length, int key)
    {
        int condition = StringDecoder.guardValue();
        String retVal = null;
        if (condition <= 0)
        {
            retVal = ErrorHandler.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Same guard test as decodeByErrorHandler but delegates to ResourceStrings.
     */
    public static String decodeByResourceStrings(Object data, int offset, int length, int key)
    {
        int condition = StringDecoder.guardValue();
        String retVal = null;
        if (condition <= 0)
        {
            retVal = ResourceStrings.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Decodes only when the ConstantAccessor guard is positive.
     */
    public static String decodeByLevels(Object data, int offset, int length, int key)
    {
        int condition = ConstantAccessor.guardValue();
        String retVal = null;
        if (condition > 0)
        {
            retVal = Levels.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Decodes only when the ConstantAccessors guard is zero or positive.
     */
    public static String decodeByStringDecoder(Object data, int offset, int length, int key)
    {
        int condition = ConstantAccessors.guardValue();
        String retVal = null;
        if (condition >= 0)
        {
            retVal = StringDecoder.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Decodes only when the StringHelper guard is zero or negative.
     */
    public static String decodeByStringHelper(Object data, int offset, int length, int key)
    {
        int condition = StringHelper.guardValue();
        String retVal = null;
        if (condition <= 0)
        {
            retVal = StringHelper.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Decodes only when the Platform guard is positive.
     */
    public static String decodeByConstantAccessors(Object data, int offset, int length, int key)
    {
        int condition = Platform.guardValue();
        String retVal = null;
        if (condition > 0)
        {
            retVal = ConstantAccessors.decode((short[]) data, offset, length, key);
        }

        return retVal;
    }

    /**
     * Each field accessor casts obj to MainMenu only inside its guard, so a wrong type fails only
     * when the guard passes; when it fails, the result is 0 or null.
     */
    public static int getOriginX(Object obj)
    {
    	  int condition = Levels.guardValue();
    	  int retVal = 0;
    	  if (condition >= 0)
    	  {
    	  retVal = ((MainMenu) obj).originX;
    	  }

        return retVal;
    }

    public static int getSpacing(Object obj)
    {
        int condition = Levels.guardValue();
        int retVal = 0;
        if (condition >= 0)
        {
            retVal = ((MainMenu) obj).spacing;
        }

        return retVal;
    }

    public static int getSelected(Object obj)
    {
        int condition = StringHelper.guardValue();
        int retVal = 0;
        if (condition <= 0)
        {
            retVal = ((MainMenu) obj).selected;
        }

        return retVal;
    }

    /**
     * Returns null unless the Levels guard is positive; every loop over buttons dereferences the
     * result, so that null would fail at the first .length.
     */
    public static TextEntry[] getButtons(Object obj)
    {
        int condition = Levels.guardValue();
        Object retVal = null;
        if (condition > 0)
        {
            retVal = ((MainMenu) obj).buttons;
        }

        return (TextEntry[]) retVal;
    }

    /**
     * Requires a negative StringHelper guard, unlike getSelected and getCenterY, which also accept
     * zero from the same guard.
     */
    public static String[] getLabelsA(Object obj)
    {
        int condition = StringHelper.guardValue();
        Object retVal = null;
        if (condition < 0)
        {
            retVal = ((MainMenu) obj).labelsA;
        }

        return (String[]) retVal;
    }
    
    /**
     * Requires a zero or positive Platform guard.
     */
    public static String[] getLabelsB(Object obj)
    {
        int condition = Platform.guardValue();
        Object retVal = null;
        if (condition >= 0)
        {
            retVal = ((MainMenu) obj).labelsB;
        }

        return (String[]) retVal;
    }

    /**
     * Shares ErrorHandler's guard with getCenterY; otherwise the result is 0, which looks the same
     * as selecting row 0.
     */
    public static int getSelectedIndex(Object obj)
    {
        int condition = ErrorHandler.guardValue();
        int retVal = 0;
        if (condition <= 0)
        {
            retVal = ((MainMenu) obj).selectedIndex;
        }

        return retVal;
    }

    public static int getCenterX(Object obj)
    {
        int condition = StringHelper.guardValue();
        int retVal = 0;
        if (condition < 0)
        {
            retVal = ((MainMenu) obj).centerX;
        }

        return retVal;
    }

    public static int getCenterY(Object obj)
    {
        int condition = ErrorHandler.guardValue();
        int retVal = 0;
        if (condition <= 0)
        {
            retVal = ((MainMenu) obj).centerY;
        }

        return retVal;
    }

    /**
     * Requires a positive Levels guard; otherwise every entry's offsetX becomes 0.
     */
    public static int getLeft(Object obj)
    {
        int condition = Levels.guardValue();
        int retVal = 0;
        if (condition > 0)
        {
            retVal = ((MainMenu) obj).left;
        }

        return retVal;
    }

    /**
     * After this, getEncodedStrings returns null, so a constructor call before cinitclone runs
     * again would hand null to every decoder.
     */
    public static void clears()
    {
        MainMenu.instance = null;
        MainMenu.encodedStrings = null;
    }

    /**
     * Returns the shared array without copying it when the ConstantAccessors guard is positive,
     * otherwise null.
     */
    public static short[] getEncodedStrings()
    {
        int condition = ConstantAccessors.guardValue();
        Object retVal = null;
        if (condition > 0)
        {
            retVal = MainMenu.encodedStrings;
        }

        return (short[]) retVal;
    }

    private static short[] encodedStrings;

    /**
     * Replaces encodedStrings with a new array filled from the literal values; the constructor
     * reads strings from it by offset and length.
     */
    public static void cinitclone()
    {
        MainMenu.encodedStrings = new short[]{2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097,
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

    static
    {
    	// The class is registered before the string array is filled, and both happen once when the
    	// class is loaded, before any constructor runs.
    	Static.regClass(68);
        MainMenu.cinitclone();
    }
}
