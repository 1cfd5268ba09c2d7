/*
 * Hashtable whose clear, get, put and remove each run the inherited call inside a block locked on
 * this table; loading the class passes 122 to Static.regClass.
 */
package game6;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {

    static {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
    }

    @Override
    final public void clear() {
        // The lock is reentrant, so the inherited synchronized Hashtable methods take this same
        // monitor without blocking.
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    final public Object get(Object key) {
        Object o;

        synchronized (this) {
            o = super.get(key);
        }

        return o;
    }

    @Override
    final public Object put(Object key, Object val) {
        Object o;

        synchronized (this) {
            o = super.put(key, val);
        }

        return o;
    }

    @Override
    final public Object remove(Object key) {
        Object o;

        synchronized (this) {
            o = super.remove(key);
        }

        return o;
    }

    public static void clears() {
    }
}
