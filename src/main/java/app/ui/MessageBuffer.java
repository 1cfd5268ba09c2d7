/*
 * Keeps a list of text lines that grows by whole messages and is trimmed from its head. append and
 * appendPair split incoming text, add each piece to Lookups.getItems(this), may append a marker,
 * then call trimIfNeeded. appendPair also adds a title line and prefixes every body line, each
 * prefix decoded from the shared shortTable.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class MessageBuffer {

    public String text;
    public int index;
    public SyncVector buffer = new SyncVector();
    public long lastTick = 0L;
    /**
     * Shared encoded data; cinitclone fills it and clears sets it to null, after which
     * getShortTable returns null to the decoders.
     */
    private static short[] shortTable;


    public MessageBuffer(String text, int index) {
        this.text = text;
        this.index = index;
    }

    // Keeps at most 50 lines in the buffer
    private void trimBuffer() {
        while(StringTable2.getSize(Lookups.getItems(this)) > 50) {
            StringTable.removeHead(Lookups.getItems(this), 1);
        }

    }

    /**
     * Returns ConstantLookup.decodeChars over the given slice only while Lookups.getFlagC() is not
     * positive, else null; the table argument must be a short[] or the cast throws.
     */
    public static String decodeA(Object table, int offset, int length, int key) {
        if(Lookups.getFlagC() <= 0) {
            return ConstantLookup.decodeChars((short[])table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeB(Object table, int offset, int length, int key) {
        if(StringPool.getFlagE() >= 0) {
            return Drawing.decodeShorts((short[])table, offset, length, key);
        } else {
            return null;
        }
    }

    public static int keyOf(Object seed) {
        if(ConstantLookup.getFlagG() >= 0) {
            return StringTable2.getKey(seed);
        } else {
            return 0;
        }
    }

    public static short[] getShortTable() {
        if(StringTable2.getFlagB() <= 0) {
            return MessageBuffer.shortTable;
        } else {
            return null;
        }
    }

    public final void append(String line) {
        // Taken before any line is added: true only when display is enabled, this buffer owns the
        // active view and the position is on the last existing item. Adding first would grow the
        // size and make the test fail.
        boolean atEnd = StringTable.isEnabled() && Lookups.getOwner(Flags.getActive()) == this && StringTable2.getPosition() == StringTable2.getSize(Lookups.getItems(this)) - 1;

        SyncVector parts = Lookups.splitList(Lookups.getSeparators(), line, 67 + 93);

        int i;
        for(i = 0; i < StringTable2.getSize(parts); ++i) {
            Lookups.addItem(Lookups.getItems(this), StringPool.getItem(parts, i));
        }

        if(atEnd) {
            Lookups.appendMarker(Drawing.getMarker());
        }

        trimIfNeeded(this);
    }

    public final void appendPair(String title, String body) {
        boolean atEnd = StringTable.isEnabled() && Lookups.getOwner(Flags.getActive()) == this && StringTable2.getPosition() == StringTable2.getSize(Lookups.getItems(this)) - 1;

        // Title line, prefixed with an encoded string from the table
        SyncVector items = Lookups.getItems(this);
        short[] table = getShortTable();
        int key = keyOf(Lookups.keySeed());
        // The offset, length and key each come from XOR-ing a constant with keyOf of a separate
        // seed, so the decoded slice depends on what keyOf returns at call time.
        Lookups.addItem(items, Lookups.toText(Lookups.combine(new StringBuffer(decodeA(table,
                0x1ac90f ^ keyOf(StringTable2.offsetSeed()),
                0x1ac165 ^ keyOf(Lookups.lengthSeed()), 0x1acdeb ^ key)), title)));
        // If the body splits into no parts, the loop is skipped and only the title line is added.
        SyncVector lines = Lookups.splitList(Lookups.getSeparators(), body, 67 + 93);

        // Body lines, each prefixed with an encoded string from the table
        for(int i = 0; i < StringTable2.getSize(lines); ++i) {
            SyncVector target = Lookups.getItems(this);
            short[] lineTable = getShortTable();
            int lineKey = keyOf(Flags.keySeed());
            Lookups.addItem(target, Lookups.toText(StringTable.combine(new StringBuffer(decodeB(lineTable,
                    0x1aae87 ^ keyOf(StringPool.offsetSeed()),
                    0x1ac50a ^ keyOf(StringTable.lengthSeed()), 0x1ab6bf ^ lineKey)),
                    StringPool.getItem(lines, i))));
        }

        if(atEnd) {
            Lookups.appendMarker(Drawing.getMarker());
        }

        trimIfNeeded(this);
    }

    /**
     * Trims only when StringTable2.getFlagB() is negative; the argument must be a MessageBuffer.
     */
    public static void trimIfNeeded(Object messages) {
        if(StringTable2.getFlagB() < 0) {
            ((MessageBuffer)messages).trimBuffer();
        }

    }

    public static void clears() {
        shortTable = null;
    }

    static {
        Static.regClass(70);
        cinitclone();
    }

    /**
     * Runs from the static block after Static.regClass(70), and restores the table if called after
     * clears.
     */
    public static void cinitclone() {
        shortTable = new short[] {1263, 1215, 1228, 3194, 3113};
    }
}
