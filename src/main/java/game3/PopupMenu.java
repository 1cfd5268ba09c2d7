/*
 * Shows a bubble of wrapped text above a Board and keeps it there while the board lives. A popup
 * ticks each frame: it follows the board's offsets, counts its timeout and an entry offset down,
 * and passes itself to StringPool.addTo for the scheduler and ticker once it expires or the
 * board's owner is not this popup. For text that splits into several parts, open shows the first
 * part and attaches a Widget timer. onEvent with code 8000 then builds the next part's popup until
 * the parts run out. Fields are read through probe-guarded static accessors.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class PopupMenu extends PathBase implements Drawable {

    private int offsetY;
    private String[] items;
    private int width;
    private int height;
    private int offsetX;
    private int timeout;
    private Board source;
    private int frames;
    public Widget timer;
    private String[] entries;
    private int index;
    public static PopupMenu current;
    private static short keyTable[];

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[] {
            (short) 2542
        };
    }

    public PopupMenu() {
        width = 100;
    }

    /**
     * Under 10 characters the width is 64, but a display width of 128 overrides that to 128. Text
     * wraps 10 pixels inside the width, so the default 100 gives 90. The board's stats points at
     * the popup, and frames starts at 7 so the bubble slides in.
     */
    public static PopupMenu create(String s, int i, Board subscreen) {
        PopupMenu popup = new PopupMenu();
        if (Accessors.textLength(s) < 10) popup.width = 64;
        if (StringPool.getDisplayWidth() == 128) popup.width = 128;
        popup.items = ArrayUtil.wrapText(ConnectionFactory.getFont(), s, widthOf(popup) - 10);
        popup.timeout = i;
        popup.source = subscreen;
        popup.offsetX = StringTable.getOffsetX(subscreen);
        popup.offsetY = Accessors.getOffsetY(subscreen);
        subscreen.stats = popup;
        popup.frames = 7;
        Accessors.register(ArrayUtil.getTicker(), popup);
        return popup;
    }

    public static void open(String s, Board subscreen) {
        short keys[] = keyTableOf();
        int n = countOf(Accessors.getSeed());
        // The separator comes from decodeString over keyTable, with three seed counts each XORed
        // with its own constant.
        String parts[] = ConnectionFactory.splitByKey(s, decodeString(keys, countOf(StringTable.getSeedA()) ^ 0x1aaf43, countOf(StringTable.getSeedB()) ^ 0x1aab02, n ^ 0x1ac10a), 0);
        if (parts.length == 1) StringPool.create(parts[0], 1000, subscreen); else{
            // Show the first part now; the timer chains the remaining parts.
            PopupMenu popup = StringPool.create(parts[0], 1000, subscreen);
            current = popup;
            popup.index = 0;
            ArrayUtil.getCurrent().entries = parts;
            ArrayUtil.getCurrent().timer = new Widget(ArrayUtil.getContext(), ArrayUtil.getCurrent(), 8000, null);
        }
    }

    /**
     * Each accessor returns the field only when its probe check passes, otherwise 0 or null, so
     * callers see 0 or null in that case.
     */
    public static int offsetYOf(Object obj) {
        return ValueLookup.probe() >= 0 ? ((PopupMenu) obj).offsetY : 0;
    }

    public static int timeoutOf(Object obj) {
        return Accessors.probe() < 0 ? ((PopupMenu) obj).timeout : 0;
    }

    public static short[] keyTableOf() {
        return ValueLookup.probe() >= 0 ? keyTable : null;
    }

    public static int indexOf(Object obj) {
        return ArrayUtil.probe() > 0 ? ((PopupMenu) obj).index : 0;
    }

    public static int framesOf(Object obj) {
        return ConnectionFactory.probe() >= 0 ? ((PopupMenu) obj).frames : 0;
    }

    public static int offsetXOf(Object obj) {
        return ValueLookup.probe() > 0 ? ((PopupMenu) obj).offsetX : 0;
    }

    public static String[] entriesOf(Object obj) {
        return ArrayUtil.probe() >= 0 ? ((PopupMenu) obj).entries : null;
    }

    public static String decodeString(Object obj, int i, int j, int k) {
        return ValueLookup.probe() >= 0 ? StringPool.decodeSlice((short[]) obj, i, j, k) : null;
    }

    public static String[] itemsOf(Object obj) {
        return ConnectionFactory.probe() >= 0 ? ((PopupMenu) obj).items : null;
    }

    public static int countOf(Object obj) {
        return ConnectionFactory.probe() > 0 ? FieldReader.sizeOf(obj) : 0;
    }

    public static int widthOf(Object obj) {
        return FieldReader.probe() <= 0 ? ((PopupMenu) obj).width : 0;
    }

    public static int heightOf(Object obj) {
        return ValueLookup.probe() >= 0 ? ((PopupMenu) obj).height : 0;
    }

    public static Board sourceOf(Object obj) {
        return StringPool.probe() > 0 ? ((PopupMenu) obj).source : null;
    }

    @Override
    public final void tick() {
        if (sourceOf(this) != null) {
            offsetX = StringTable.getOffsetX(sourceOf(this));
            offsetY = Accessors.getOffsetY(sourceOf(this));
            height = Accessors.boardHeight(sourceOf(this)) + 10;
        }
        // Timeout stops at 0 and frames stops at 1, so the slide ends one pixel below rest. Expiry
        // fires on timeout 0, or when the board has no owner or another owner.
        if (timeoutOf(this) > 0) timeout = timeoutOf(this) - 1;
        if (framesOf(this) > 1) frames = framesOf(this) - 1;
        if ((sourceOf(this) != null && ValueLookup.getOwner(sourceOf(this)) != null && ValueLookup.getOwner(sourceOf(this)) != this) || (sourceOf(this) != null && ValueLookup.getOwner(sourceOf(this)) == null)
                || timeoutOf(this) == 0) {
            StringPool.addTo(ConnectionFactory.getScheduler(), this);
            StringPool.addTo(ArrayUtil.getTicker(), this);
        }
    }

    @Override
    public final void onEvent(int i, Object obj) {
        // Reads go through ArrayUtil.getCurrent rather than this. With three parts, index 0 shows
        // part 1, index 1 shows part 2, and index 2 gives j of 3, which clears the board's stats
        // and current. Each new popup takes the current popup's remaining timeout and a fresh
        // timer.
        if (i == 8000) {
            int j = indexOf(ArrayUtil.getCurrent()) + 1;
            if (j >= entriesOf(ArrayUtil.getCurrent()).length) {
                sourceOf(ArrayUtil.getCurrent()).stats = null;
                current = null;
            } else{
                PopupMenu popup = StringPool.create(entriesOf(ArrayUtil.getCurrent())[j], timeoutOf(ArrayUtil.getCurrent()), sourceOf(ArrayUtil.getCurrent()));
                popup.index = j;
                popup.entries = entriesOf(ArrayUtil.getCurrent());
                popup.timer = StringTable.createTimer(ArrayUtil.getCurrent());
                current = popup;
            }
        }
    }

    @Override
    public final void draw(Painter g) {
        int i = offsetXOf(this);
        int j = offsetYOf(this);
        Accessors.setColor(g, 0xffffff);
        // The base y is j minus height minus 15 plus frames. With two text lines the box top is
        // base minus 34, and the white outline is one pixel wider and taller than the black fill.
        // Text rows land at base minus 28 and base minus 16, and the icon sits at base plus 2.
        ConnectionFactory.drawRoundRect(g, i - widthOf(this) / 2 - 1, (j - heightOf(this) - 15 + framesOf(this)) - itemsOf(this).length * 12 - 10, widthOf(this) + 2, (itemsOf(this).length + 1) * 12 + 1, 12, 12);
        Accessors.setColor(g, 0);
        ArrayUtil.fillRoundRect(g, i - widthOf(this) / 2 - 1, (j - heightOf(this) - 15 + framesOf(this)) - itemsOf(this).length * 12 - 10, widthOf(this) + 1, (itemsOf(this).length + 1) * 12, 12, 12);
        ValueLookup.drawIcon(g, 941, i - 3, (j - heightOf(this) - 15 + framesOf(this)) + 2, 0, 17);
        for (int k = 0; k < itemsOf(this).length; k++) {
            ValueLookup.drawImage(Accessors.getTable(), g, itemsOf(this)[k], i, ((j - heightOf(this) - 15 + framesOf(this)) + k * 12) - itemsOf(this).length * 12 - 4, 2);
        }

    }

    /**
     * After this, keyTableOf returns null until cinitclone runs again.
     */
    public static void clears() {
        current = null;
        keyTable = null;
    }


}
