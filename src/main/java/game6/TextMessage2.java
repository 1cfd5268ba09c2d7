/*
 * A PacketDispatcher of kind 6 that carries one text message and a sent flag. processCommand sends
 * the text once to StringTable's sender when the mover's type is 3; every other case goes to the
 * superclass. Labels are decoded at each use from the encodedStrings table, with keys built by
 * XORing constants with values from other classes. The static accessors return null, false or 0
 * when their check fails, and callers pass those values on unchanged.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class TextMessage2 extends PacketDispatcher
{
    /**
     * Starts true when StringTable2.isLocked() is false, so such a message is never sent by
     * processCommand and those commands go to the superclass instead.
     */
    private boolean sent;
    private String text;
    private static short[] encodedStrings;

    static
    {
        Static.regClass(33);
        cinitclone();
    }

    public static void cinitclone()
    {
        encodedStrings = (new short[] {
            719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 
            676, 656, 657, 650, 709, 683, 653, 652, 7202, 648, 
            709, 691, 7168, 709, 727, 725, 694
        });
    }

    /**
     * The int argument is not stored.
     */
    public TextMessage2(int i, String s)
    {
        super(6);
        sent = !StringTable2.isLocked();
        text = s;
    }

    @Override
    public final void processCommand(Mover mover, byte param1, byte param2)
    {
        if(ValueLookup.typeOf(mover) == 3 && !isSent(this))
        {
            StringTable.prepareSender(StringTable.getSender());
            // The label is decoded fresh on each send. If toInt returns 0, each key is just its
            // constant.
            ValueLookup.sendPacket(StringTable.getSender(), textOf(this), decodeShort(getEncodedStrings(), 56477 ^ toInt(MainAccess.getSeedA()), 1752725 ^ toInt(Controls.getOffset()), 1747643 ^ toInt(StringTable2.getRecord())), MainAccess.getSeedD());
            // The 5-second sleep blocks the calling thread. The message only counts as sent after
            // it finishes.
            ValueLookup.sleep(5000L);
            sent = true;
            return;
        } else
        {
            super.processCommand(mover, param1, param2);
            return;
        }
    }

    @Override
    public final boolean canAct(Mover mover)
    {
        // This check is separate from processCommand's: only types 17 and up can act, so type 3
        // movers, the only ones that trigger a send, fail it.
        return ValueLookup.typeOf(mover) >= 17;
    }

    @Override
    public final String toString()
    {
        // Uses the same table as processCommand but with different keys, so it yields a different
        // string.
        return decodeText(getEncodedStrings(), 1748687 ^ toInt(MainAccess.getSeedB()), 1751546 ^ toInt(MainAccess.getSeedC()), 1754880 ^ toInt(ValueLookup.getHashSeed()));
    }

    public static int toInt(Object o)
    {
        // Outside the check this returns 0, which leaves the XOR keys above equal to their bare
        // constants.
        if(StringDecoder.getGateB() <= 0)
        {
            return Controls.asInt(o);
        } else
        {
            return 0;
        }
    }

    public static boolean isSent(Object object)
    {
        if(Strings.getLevelC() >= 0)
        {
            return ((TextMessage2)object).sent;
        } else
        {
            return false;
        }
    }

    public static String textOf(Object object)
    {
        if(MainAccess.getDrawMode() >= 0)
        {
            return ((TextMessage2)object).text;
        } else
        {
            return null;
        }
    }

    public static String decodeShort(Object array1, int param1, int param2, int param3)
    {
        if(MainAccess.getDrawMode() >= 0)
        {
            return StringDecoder.decode((short[])array1, param1, param2, param3);
        } else
        {
            return null;
        }
    }

    public static short[] getEncodedStrings()
    {
        if(ValueLookup.getLevelA() <= 0)
        {
            return encodedStrings;
        } else
        {
            return null;
        }
    }

    public static String decodeText(Object array1, int param1, int param2, int param3)
    {
        if(Controls.getGateA() < 0)
        {
            return Strings.decode((short[])array1, param1, param2, param3);
        } else
        {
            return null;
        }
    }

    public static void clears()
    {
        // After this call getEncodedStrings() returns null, and both decode paths receive a null
        // table.
        encodedStrings = null;
    }

}
