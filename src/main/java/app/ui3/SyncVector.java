/*
 * Extends Vector and wraps element add, insert, remove, clear and indexed access in a block that
 * locks the vector itself. Because the lock is the instance, callers can synchronize on the same
 * SyncVector to make a sequence of these calls atomic. All other Vector methods keep their
 * inherited behaviour. Loading the class registers it with Static.
 */
package app.ui3;

import java.util.Vector;

public final class SyncVector extends Vector {
    @Override
    public final void addElement(final Object o) {
        synchronized (this) {
            super.addElement(o);
        }
    }

    @Override
    public final void removeElementAt(final int n) {
        synchronized (this) {
            super.removeElementAt(n);
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(final Object o) {
        synchronized (this) {
            return super.removeElement(o);
        }
    }

    @Override
    public final void insertElementAt(final Object o, final int n) {
        synchronized (this) {
            super.insertElementAt(o, n);
        }
    }

    @Override
    public final Object elementAt(final int n) {
        // Indexed access uses the same lock as the mutators, so a read cannot interleave with an
        // add or remove through these overrides.
        synchronized (this) {
            return super.elementAt(n);
        }
    }

    static {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
