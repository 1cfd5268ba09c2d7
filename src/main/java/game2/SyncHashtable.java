/*
 * A Hashtable whose clear, get, put and remove wrap the superclass call in a block synchronized on
 * the instance. java.util.Hashtable already locks these methods on the same object, and Java
 * monitors are reentrant, so each call takes the lock twice without blocking.
 */
package game2;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
    static {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
    }


    public SyncHashtable() {
    }

    @Override
    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    public final Object get(Object key) {
        synchronized (this) {
            return super.get(key);
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        synchronized (this) {
            return super.put(key, value);
        }
    }

    @Override
    public final Object remove(Object key) {
        synchronized (this) {
            return super.remove(key);
        }
    }

    public static void clears() {
    }
}
