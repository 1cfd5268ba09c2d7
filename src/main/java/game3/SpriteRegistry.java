/*
 * Keeps a static SyncMap from effect id to Effect. register stores an effect under its id, and get
 * looks one up by id. Both reach the map through getMap, so they see null when
 * ValueLookup.getMapFlag() is not positive or after clears.
 */
package game3;

import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.ValueLookup;

final public class  SpriteRegistry extends Object
{
    // Static initializer
    static
    {
        Static.regClass(82);
        cinitclone();
    }

    // Static data
    private static SyncMap map;

    // Default constructor
    public SpriteRegistry()
    {
        super();
    }

    // Static methods
    public static void cinitclone()
    {
        SpriteRegistry.map = (new SyncMap());
    }

    public static Effect get(short id)
    {
        // The short id is boxed into a Short key so it can be matched against the keys that
        // register stores. The result is cast back to Effect.
        return (Effect)FieldReader.mapGet(getMap(), new Short(id));
    }

    public static void register(Effect effect)
    {
        StringPool.mapPut(getMap(), new Short(Accessors.getId(effect)), effect);
    }

    public static SyncMap getMap()
    {
        SyncMap v2;

        if (ValueLookup.getMapFlag() > 0)
        {
            v2 = SpriteRegistry.map;
        }
        else
        {
            v2 = null;
        }
        return v2;
    }

    // Class clears
    public static void clears()
    {
        SpriteRegistry.map = ((SyncMap)null);
    }
}
