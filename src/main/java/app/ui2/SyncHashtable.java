package app.ui2;

import java.util.Hashtable;

/**
 * Hashtable methods are already synchronized, so these overrides keep the same locking on this
 * table while making the methods final.
 */
public final class SyncHashtable extends Hashtable {

    static {
        Static.regClass(122);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public final Object get(Object key) {
        synchronized (this) {
            return super.get(key);
        }
    }

    public final Object remove(Object key) {
        synchronized (this) {
            return super.remove(key);
        }
    }

    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    public final Object put(Object key, Object value) {
        synchronized (this) {
            return super.put(key, value);
        }
    }

    public static void clears(){
    }

}
