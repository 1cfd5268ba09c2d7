/*
 * Vector whose add, get, insert and remove overrides each run inside a synchronized block on the
 * vector itself. This is the same monitor that Vector's own synchronized methods use, so callers
 * can lock the vector to group several of these calls. All other Vector methods are inherited
 * unchanged.
 */
package app.ui2;

import java.util.Vector;

public final class SyncVector extends Vector {

    static {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone() {
    }


    @Override
    public final void addElement(Object item) {
        synchronized (this) {
            super.addElement(item);
        }
    }


    @Override
    public final Object elementAt(int i) {
        // An index outside 0 to size minus 1 still throws ArrayIndexOutOfBoundsException; the lock
        // does not change that.
        synchronized (this) {
            return super.elementAt(i);
        }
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
    public final boolean removeElement(Object obj) {
        synchronized (this) {
            return super.removeElement(obj);
        }
    }


    @Override
    public final void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }


    public static void clears() {
    }

}
