/*
 * Describes a tile by row, delay and flags, and links it to a Template chosen by index from
 * ValueLookup.getTemplates. The static templates array is only reset by clears and is never filled
 * here.
 */
package game6;

import game.main6.ValueLookup;

public final class TileTemplate
{

    public int row;

    public int delay;

    public short flags;

    public Template kind;

    public static Template templates[];

    public static void clears()
    {
        templates = null;
    }


    static
    {
        Static.regClass(0);
        cinitclone();
    }
    public static void cinitclone()
    {
    }


    public TileTemplate(byte kindIndex, int row, int delay, short flags)
    {
        // An index outside the returned array throws ArrayIndexOutOfBoundsException.
        kind = ValueLookup.getTemplates()[kindIndex];
        this.row = row;
        // stored in seconds
        this.delay = delay / 1000;
        this.flags = (short)flags;
    }
}
