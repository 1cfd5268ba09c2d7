/*
 * Holds one item's fixed properties, all set by the constructor, and sorts the item into groups by
 * a code that StringTable2.codeOf computes for the instance rather than by its own fields.
 */
package game6;

import game.main6.StringTable2;

public final class ItemInfo
{

    public short itemId;

    public byte category;

    public byte rarity;

    public String name;

    public String description;

    public byte weight;

    public short minLevel;

    public short maxLevel;

    public boolean stackable;

    // codes 0..15 form the first group
    public final boolean isWeapon()
    {
        // The code is fetched once for each bound; a code of 16, for example, fails the upper
        // check and returns false.
        return StringTable2.codeOf(this) >= 0 && StringTable2.codeOf(this) <= 15;
    }

    // codes 23..25 form the second group
    public final boolean isArmor()
    {
        // Codes between the two groups, such as 20, count as neither weapon nor armor.
        return StringTable2.codeOf(this) >= 23 && StringTable2.codeOf(this) <= 25;
    }

    public static void clears()
    {
    }


    static
    {
        // Registers the class under number 112 before cinitclone runs; each class in this package
        // passes its own distinct number.
        Static.regClass(112);
        cinitclone();
    }
    public static void cinitclone()
    {
    }


    public ItemInfo(short itemId, byte category, byte rarity, String name, String description, byte weight, short minLevel, short maxLevel, boolean stackable)
    {
        this.itemId = (short)itemId;
        this.category = (byte)category;
        this.rarity = (byte)rarity;
        this.name = name;
        this.description = description;
        this.weight = (byte)weight;
        this.minLevel = (short)minLevel;
        this.maxLevel = (short)maxLevel;
        this.stackable = stackable;
    }
}
