/*
 * Hashtable subclass whose clear, get, put and remove each run inside a synchronized block on the
 * table itself. That is the same monitor Hashtable's own synchronized methods lock, and the other
 * inherited methods are unchanged.
 */
package unnamed;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {

    public final void clear() {
        synchronized(this) {
            super.clear();
        }
    }

    public final Object get(Object var1) {
        synchronized(this) {
            return super.get(var1);
        }
    }

    public final Object put(Object var1, Object var2) {
        synchronized(this) {
            return super.put(var1, var2);
        }
    }

    public final Object remove(Object var1) {
        synchronized(this) {
            return super.remove(var1);
        }
    }

    public static void clears() {
    }
    static { Static.regClass(122); cinitclone();; }

	public static void cinitclone() {
	}

}
