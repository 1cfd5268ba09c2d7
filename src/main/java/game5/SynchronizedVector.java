/*
 * Vector subclass that wraps six of its element operations in a block synchronized on the vector
 * itself; other inherited methods are not overridden.
 */
package game5;

import java.util.Vector;

public final class SynchronizedVector extends Vector {

    static { Static.regClass(22); cinitclone(); }

    public static void cinitclone() {
    }

    @Override
    public final void addElement(Object value) {
        synchronized(this)
        {
            super.addElement(value);
        }
    }

    @Override
    public final Object elementAt(int index) {
        Object obj;
        // The lock is on this, the same monitor Vector's own synchronized methods use, so the
        // block nests on a single lock.
        synchronized(this)
        {
            // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1, and the lock
            // is released as it leaves the block.
            obj = super.elementAt(index);
        }
        return obj;
    }

    @Override
    public final void insertElementAt(Object value, int index) {
        synchronized(this)
        {
            super.insertElementAt(value, index);
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized(this)
        {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(Object value) {
        boolean flag;
        synchronized(this)
        {
            // True only when an equal element was found; only the first match is removed.
            flag = super.removeElement(value);
        }
        return flag;
    }

    @Override
    public final void removeElementAt(int index) {
        synchronized(this)
        {
            super.removeElementAt(index);
        }
    }

    public static void clears() {
    }
}
