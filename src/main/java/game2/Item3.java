/*
 * Builds and caches a display name for an item from its type's name, a string decoded from a
 * static short table, and its timing. The table is filled by cinitclone at class load and nulled
 * by clears; the accessors read fields only when their probe call passes.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class Item3
{
    public Info next;
    public int count;
    private String name;
    private static short[] keys;
    
    /**
     * The name is computed on the first call and stored in the name field, so later calls return
     * the same string.
     */
    public final String resolveName() {
        if(nameOf(this) == null) {
            // Categories 62, 64 and 70 show the timing divided by 1000
            if(Platform.category(Levels.typeOf(this)) == 62 || Platform.category(Levels.typeOf(this)) == 64 || Platform.category(Levels.typeOf(this)) == 70) {
                // Here the timing goes through Levels.toCode as a float, so 2500 becomes 2.5;
                // other categories pass the raw integer to ConstantAccessors.toIndex.
                final float n2 = ConstantAccessor.timingOf(this) / 1000.0f;
                final String nameOf = StringHelper.nameOf(Levels.typeOf(this));
                final short[] keys = Item3.keys();
                final int key = countOf(ResourceStrings.fallbackOwner());
                // The decode offset, length and key are each a constant XORed with a count read
                // from an owner object.
                this.name = ErrorHandler.formatName(nameOf, stringFrom(keys, 0x1ABEA0 ^ countOf(ConstantAccessors.slotOwner()), 0x1AAB61 ^ countOf(ResourceStrings.itemOwner()), 0x1ABF9A ^ key), Levels.toCode(n2));
            }
            else {
                final String nameOf2 = StringHelper.nameOf(Levels.typeOf(this));
                final short[] keys2 = Item3.keys();
                final int key2 = countOf(ErrorHandler.defaultOwner());
                this.name = ErrorHandler.formatName(nameOf2, stringFrom(keys2, 0x1AC245 ^ countOf(Levels.keyOwner()), 0x1ABE7F ^ countOf(ResourceStrings.nameOwner()), 0x1AC2B7 ^ key2), ConstantAccessors.toIndex(ConstantAccessor.timingOf(this)));
            }
        }
        return nameOf(this);
    }
    
    static {
        Static.regClass(31);
        cinitclone();
    }
    
    public static void cinitclone() {
        Item3.keys = new short[] { 1907, 3260 };
    }
    
    public static int countOf(final Object o) {
        int count = 0;
        if(ErrorHandler.probeH() <= 0) {
            count = StringHelper.intValue(o);
        }
        return count;
    }
    
    public static String nameOf(final Object o) {
        String name = null;
        if(StringHelper.probeF() <= 0) {
            name = ((Item3)o).name;
        }
        return name;
    }
    
    /**
     * Decodes only when probeH is negative and returns null otherwise, while countOf returns 0
     * whenever probeH is positive.
     */
    public static String stringFrom(final Object o, final int offset, final int length, final int key) {
        String string2 = null;
        if(ErrorHandler.probeH() < 0) {
            string2 = StringHelper.decodeShorts((short[])o, offset, length, key);
        }
        return string2;
    }
    
    public static short[] keys() {
        short[] keys = null;
        if(StringDecoder.probeB() < 0) {
            keys = Item3.keys;
        }
        return keys;
    }
    
    public static void clears() {
        Item3.keys = null;
    }
}
