/*
 * A Hashtable whose clear, get, put and remove are declared synchronized and final, so subclasses
 * cannot override them, while all other inherited methods keep Hashtable's behavior; it registers
 * with Static under id 122 when the class loads.
 */
package app.ui3;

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
    public final synchronized void clear() {
        super.clear();
    }

    @Override
    public final synchronized Object get(Object key) {
        return super.get(key);
    }

    @Override
    public final synchronized Object put(Object key, Object value) {
        return super.put(key, value);
    }

    @Override
    public final synchronized Object remove(Object key) {
        return super.remove(key);
    }

    public static void clears() {
    }
}
