/*
 * Holds an entry with its index, tags, sprite ids and rarity, and stores its name and description
 * already split into line arrays by StringTable2.wrapText, each with its own font and the argument
 * 155.
 */
package game6;

import game.main6.StringTable;
import game.main6.ValueLookup;
import game.main6.StringTable2;

// The Creature class holds a named entry with wrapped name and description lines.
public final class Creature {

    public String[] names;
    public String[] descriptions;

    public short[] spriteIds;

    public String[] tags;
    public short rarity;
    public int index;

    public Creature(byte index, String name, String description, String[] tags, short[] spriteIds, short rarity) {
        this.index = index;
        names = StringTable2.wrapText(StringTable.nameFont(), name, 155);
        descriptions = StringTable2.wrapText(ValueLookup.descriptionFont(), description, 155);
        // The tags and sprite arrays are kept by reference, so later changes by the caller show
        // here.
        this.tags = tags;
        this.spriteIds = spriteIds;
        this.rarity = (short) rarity;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(9);
        cinitclone();
    }

}
