/*
 * Keeps one static ResourceCache of effects keyed by a Short taken from each effect, so a later
 * lookup with the same short key returns the Effect2 stored under it.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;

public final class EffectCache
{

    static 
    {
        Static.regClass(82);
        cinitclone();
    }
    private static ResourceCache cache;

    public static void cinitclone()
    {
        cache = new ResourceCache();
    }

    public static void putEffect(Effect2 effect)
    {
        GameMain.store(getCache(), new Short(GameState.keyOf(effect)), effect);
    }

    public static Effect2 getEffect(short key)
    {
        return (Effect2)GameStringsKt.lookup(getCache(), new Short(key));
    }

    public static ResourceCache getCache()
    {
        // Returns the cache only while the flag is positive, otherwise null; clears() also sets it
        // to null.
        return StaticValues.getFlag() > 0 ? cache : null;
    }

    public static void clears()
    {
        cache = null;
    }
}
