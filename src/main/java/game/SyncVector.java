package game;

import java.util.Vector;

/**
 * A Vector whose element operations synchronize on the instance.
 */
public final class SyncVector extends Vector
{
    static
    {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    /**
     * Used to insert an element into the array at the end of the list.
     * @param arg0 the element to add
     */
    @Override
    public final void addElement(Object arg0)
    {
        // Each override locks the instance for the one call it wraps; a sequence of calls, such as
        // size then elementAt, is not atomic.
        synchronized (this)
        {
            // A null element is kept like any other, as in Vector.
            super.addElement(arg0);
        }
    }

    @Override
    public final Object elementAt(int arg0)
    {
        synchronized (this)
        {
            // An index out of range throws ArrayIndexOutOfBoundsException while the lock is held,
            // and the lock is released as it leaves.
            return super.elementAt(arg0);
        }
    }

    @Override
    public final void insertElementAt(Object arg0, int arg1)
    {
        synchronized (this)
        {
            super.insertElementAt(arg0, arg1);
        }
    }

    @Override
    public final void removeAllElements()
    {
        synchronized (this)
        {
            super.removeAllElements();
        }
    }

    /**
     * Removes an element from the list based on a provided element.
     * @param arg0 the element to remove from the list
     * @return True if the element was removed successfully, false otherwise.
     */
    @Override
    public final boolean removeElement(Object arg0)
    {
        synchronized (this)
        {
            // Removes only the first equal element; later duplicates stay.
            return super.removeElement(arg0);
        }
    }

    /**
     * Removes an element from the list based on a provided index.
     * @param index the index of the element to be removed
     */
    @Override
    public final void removeElementAt(int index)
    {
        synchronized (this)
        {
            // Elements after the index shift down by one.
            super.removeElementAt(index);
        }
    }

    public static void clears()
    {
    }
}
