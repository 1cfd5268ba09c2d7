/*
 * Subclasses Vector and redeclares six of its element methods as final and synchronized, each one
 * only delegating to super. Because Vector already locks on the instance, callers keep that same
 * lock while subclasses can no longer override these methods. Every other Vector method is
 * inherited as it is.
 */
package game3;

import java.util.Vector;

public final class SyncVector extends Vector {
    @Override
    public final synchronized void addElement(Object obj) {
        super.addElement(obj);
    }

    @Override
    public final synchronized Object elementAt(int i) {
        return super.elementAt(i);
    }

    @Override
    public final synchronized void insertElementAt(Object obj, int index) {
        super.insertElementAt(obj, index);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(Object obj) {
        return super.removeElement(obj);
    }

    @Override
    public final synchronized void removeElementAt(int index) {
        super.removeElementAt(index);
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        // Registers the class with id 22 when it loads, before the empty initializer runs.
        Static.regClass(22);
        cinitclone();
    }
}
