/*
 * Vector subclass whose add, read, insert and remove overrides each wrap the inherited call in a
 * block synchronized on the vector itself. Callers that do several steps in a row still need to
 * hold that lock themselves.
 */
package app.ui;

import java.util.Vector;

public final class SyncVector extends Vector {
    public static void cinitclone() {
    }

    @Override
    public final void addElement(Object o) {
        synchronized (this) {
            super.addElement(o);
        }
    }

    @Override
    public final Object elementAt(int i) {
        // Out-of-range indices still throw ArrayIndexOutOfBoundsException from Vector, and the
        // lock is released as the exception leaves the block.
        Object o;
        synchronized (this) {
            o = super.elementAt(i);
        }
        return o;
    }

    @Override
    public final void insertElementAt(Object o, int i) {
        synchronized (this) {
            super.insertElementAt(o, i);
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(Object o) {
        // Reports whether a matching element was found; only the first match is removed.
        boolean removeElement;
        synchronized (this) {
            removeElement = super.removeElement(o);
        }
        return removeElement;
    }

    @Override
    public final void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(22);
        cinitclone();
    }
}
