/*
 * Wraps Hashtable so that clear, get, put and remove each run inside a block locked on the table
 * itself; keys and values stay untyped Objects.
 */
package game;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {

    static {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Each override takes this table's own monitor, which callers can also lock around compound
     * steps.
     */
    public final void clear() {
        synchronized(this) {
            super.clear();
        }
    }

    public final Object get(Object key) {
        synchronized(this) {
            return super.get(key);
        }
    }

    public final Object put(Object key, Object value) {
        synchronized(this) {
            return super.put(key, value);
        }
    }

    public final Object remove(Object key) {
        synchronized(this) {
            return super.remove(key);
        }
    }

    public static void clears() {
    }
}
