/*
 * Shows a popup text box above a GameState owner. create wraps the text to the box width, links
 * the box to its owner and adds it to the Flags queue. Each tick moves the box with the owner and
 * counts down its lifetime and slide-in offset. Once the owner targets something else or the
 * lifetime reaches zero, the box is passed to StringPool.register. openMenu splits a message into
 * parts, and event 8000 steps through them by building the next popup.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class Config extends AiBase implements Updatable
{
    private GameState owner;
    /**
     * Starts at 100. create narrows it to 64 for text shorter than 10 characters. A display width
     * of 128 is checked afterwards and overrides both.
     */
    private int width = 100;
    private int height;
    /**
     * Lifetime counter set by the caller, 1000 from openMenu. When it reaches zero, tick registers
     * the popup.
     */
    private int index;
    private int span;
    /**
     * Starts at 7 and drops to 1. draw adds it to every y position, so the box rises 6 pixels over
     * six ticks.
     */
    private int timer;
    /**
     * allOptions holds every part of a split message, and currentIndex is the part shown.
     */
    private String[] allOptions;
    private int currentIndex;
    /**
     * Wrapped lines of the current text, one row of 12 pixels each.
     */
    private String[] options;
    private int optionCount;
    /**
     * The popup of a multi-part message that is showing now. It is null after the last part or
     * after clears.
     */
    public static Config activePopup;
    public Command2 loader;
    private static short[] shortData;
    
    @Override
    public final void tick() {
        // optionCount serves as the horizontal centre and span as the vertical base in draw. The
        // height gets a margin of 10.
        if (getOwner(this) != null) {
            this.optionCount = StringTable.getCount(getOwner(this));
            this.span = Lookups.getSpan(getOwner(this));
            this.height = Lookups.getHeight(getOwner(this)) + 10;
        }
        // Only decrements while positive, so it stops at 0.
        if (getIndex(this) > 0) {
            this.index = getIndex(this) - 1;
        }
        if (getTimer(this) > 1) {
            this.timer = getTimer(this) - 1;
        }
        // Triggers when the owner targets another object, when the owner has no target, or when
        // the lifetime has run out.
        if ((getOwner(this) != null && Drawing.getTarget(getOwner(this)) != null && Drawing.getTarget(getOwner(this)) != this) || (getOwner(this) != null && Drawing.getTarget(getOwner(this)) == null) || getIndex(this) == 0) {
            StringPool.register(ConstantLookup.getRegistry(), this);
            StringPool.register(Flags.getQueue(), this);
        }
    }
    
    // Event 8000 shows the next part of a split message, or closes the popup after the last one.
    @Override
    public final void onEvent(final int n, final Object o) {
        if (n == 8000) {
            // Works on Flags.getCurrent(), not this. With 3 parts and currentIndex 2, n2 becomes
            // 3, so the owner's link and activePopup are cleared.
            final int n2 = getCurrentIndex(Flags.getCurrent()) + 1;
            if (n2 >= getAllOptions(Flags.getCurrent()).length) {
                getOwner(Flags.getCurrent()).path2 = null;
                Config.activePopup = null;
            }
            else {
                // The next part keeps the same lifetime and owner and carries the part array and
                // command forward, so later 8000 events continue the chain.
                final Config path2 = StringPool.createMenu(getAllOptions(Flags.getCurrent())[n2], getIndex(Flags.getCurrent()), getOwner(Flags.getCurrent()));
                path2.currentIndex = n2;
                path2.allOptions = getAllOptions(Flags.getCurrent());
                path2.loader = StringTable.getCommand(Flags.getCurrent());
                Config.activePopup = path2;
            }
        }
    }
    
    public static Config create(final String s, final int index, final GameState owner) {
        final Config config = new Config();
        if (Lookups.length(s) < 10) {
            config.width = 64;
        }
        if (StringPool.getDisplayWidth() == 128) {
            config.width = 128;
        }
        // Wrap width is the box width minus 10, for example 100 becomes 90.
        config.options = Flags.splitItems(ConstantLookup.getSeparator(), s, getWidth(config) - 10);
        config.index = index;
        config.owner = owner;
        config.optionCount = StringTable.getCount(owner);
        config.span = Lookups.getSpan(owner);
        // The owner points at its newest popup, which replaces any earlier one.
        owner.path2 = config;
        config.timer = 7;
        Lookups.addItem(Flags.getQueue(), config);
        return config;
    }
    
    public static void openMenu(final String s, final GameState gameState) {
        final short[] shortData = getShortData();
        final int timerOf = getTimerOf(Lookups.getKey());
        // the separator is decoded from shortData
        final String[] splitBy = ConstantLookup.splitBy(s, decodeText(shortData, 0x1aaf43 ^ getTimerOf(StringTable.getKeyA()), 0x1aab02 ^ getTimerOf(StringTable.getKeyB()), 0x1ac10a ^ timerOf), 0);
        // A single part gets a plain popup. Otherwise the parts and an event-8000 command are
        // stored on Flags.getCurrent() for onEvent.
        if (splitBy.length == 1) {
            StringPool.createMenu(splitBy[0], 1000, gameState);
        }
        else {
            final Config currentIndex = StringPool.createMenu(splitBy[0], 1000, gameState);
            Config.activePopup = currentIndex;
            currentIndex.currentIndex = 0;
            Flags.getCurrent().allOptions = splitBy;
            Flags.getCurrent().loader = new Command2(Flags.getTitle(), Flags.getCurrent(), 8000, null);
        }
    }
    
    /**
     * Like the getters below, this returns the field only when a global check passes, and
     * otherwise returns 0 or null.
     */
    public static int getSpan(final Object o) {
        return Drawing.isReady() >= 0 ? ((Config)o).span : 0;
    }
    
    public static int getIndex(final Object o) {
        return Lookups.isActive() < 0 ? ((Config)o).index : 0;
    }
    
    public static short[] getShortData() {
        return (short[])((Drawing.isReady() >= 0 ) ? (Object)Config.shortData : null);
    }
    
    public static int getCurrentIndex(final Object o) {
        return Flags.isEnabled() > 0 ? ((Config)o).currentIndex : 0;
    }
    
    public static int getTimer(final Object o) {
        return ConstantLookup.isOpen() >= 0 ? ((Config)o).timer : 0;
    }
    
    public static int getOptionCount(final Object o) {
        return Drawing.isReady() > 0 ? ((Config)o).optionCount : 0;
    }
    
    public static String[] getAllOptions(final Object o) {
        return (String[])((Flags.isEnabled() >= 0 ) ? (Object)((Config)o).allOptions : null);
    }
    
    public static String decodeText(final Object o, final int n, final int n2, final int n3) {
        return (String)((Drawing.isReady() >= 0 ) ? (Object)StringPool.decodeString((short[])o, n, n2, n3) : null);
    }
    
    public static String[] getOptions(final Object o) {
        return (String[])((ConstantLookup.isOpen() >= 0 ) ? (Object)((Config)o).options : null);
    }
    
    public static int getTimerOf(final Object o) {
        return ConstantLookup.isOpen() > 0 ? StringTable2.getTimer(o) : 0;
    }
    
    public static int getWidth(final Object o) {
        return StringTable2.isMuted() <= 0 ? ((Config)o).width : 0;
    }
    
    public static int getHeight(final Object o) {
        return Drawing.isReady() >= 0 ? ((Config)o).height : 0;
    }
    
    public static GameState getOwner(final Object o) {
        return (GameState)((StringPool.isVisible() > 0 ) ? (Object)((Config)o).owner : null);
    }
    
    @Override
    public final void draw(final Graphics3 graphics3) {
        // Example: 2 lines, span 200, height 30, timer 1. The box top is 200-30-15+1-24-10 = 122
        // and it is 37 pixels tall. The text rows fall at 128 and 140, and the icon sits at 158.
        final int n = getOptionCount(this);
        final int n2 = getSpan(this);
        // White fill, then a black rounded frame with 12-pixel arcs. The fill is one pixel wider
        // and taller than the frame.
        Lookups.setColor(graphics3, 16777215);
        ConstantLookup.fillRect(graphics3, n - getWidth(this) / 2 - 1,
                n2 - getHeight(this) - 15 + getTimer(this) - getOptions(this).length * 12 - 10, getWidth(this) + 2,
                (getOptions(this).length + 1) * 12 + 1, 12, 12);
        Lookups.setColor(graphics3, 0);
        Flags.drawFrame(graphics3, n - getWidth(this) / 2 - 1,
                n2 - getHeight(this) - 15 + getTimer(this) - getOptions(this).length * 12 - 10, getWidth(this) + 1,
                (getOptions(this).length + 1) * 12, 12, 12);
        Drawing.drawIcon(graphics3, 941, n - 3, n2 - getHeight(this) - 15 + getTimer(this) + 2, 0, 17);
        for (int i = 0; i < getOptions(this).length; ++i) {
            Drawing.drawText(Lookups.getFont(), graphics3, getOptions(this)[i], n,
                    n2 - getHeight(this) - 15 + getTimer(this) + i * 12 - getOptions(this).length * 12 - 4, 2);
        }
    }
    
    static {
        Static.regClass(47);
        cinitclone();
    }
    
    /**
     * Fills shortData, which openMenu uses to get its separator. clears resets it and activePopup.
     */
    public static void cinitclone() {
        Config.shortData = new short[] { (short)(6369 - 3827) };
    }
    
    public static void clears() {
        Config.activePopup = null;
        Config.shortData = null;
    }
}
