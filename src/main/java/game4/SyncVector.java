/*
 * Vector whose add, insert, read-by-index and remove methods each enter a block locked on the
 * vector itself before calling the Vector implementation. Since Vector's own methods lock the same
 * monitor, the lock is simply re-entered and no deadlock arises. Methods not overridden here keep
 * Vector's own locking.
 */
package game4;

import java.util.Vector;

/**
 * Synchronized wrapper around {@link java.util.Vector}.
 */
public final class SyncVector extends Vector {

    @Override
    public final void addElement(Object obj) {
        // Same monitor as Vector's synchronized methods, so other threads wait here.
        synchronized (this) {
            super.addElement(obj);
        }
    }

    @Override
    public final Object elementAt(int index) {
        synchronized (this) {
            return super.elementAt(index);
        }
    }

    @Override
    public final void insertElementAt(Object obj, int index) {
        synchronized (this) {
            super.insertElementAt(obj, index);
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(Object obj) {
        synchronized (this) {
            return super.removeElement(obj);
        }
    }

    @Override
    public final void removeElementAt(int index) {
        synchronized (this) {
            super.removeElementAt(index);
        }
    }

    public static void clears() {
    }

    // Static init
    static {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
