/*
 * Vector whose add, insert, lookup and remove overrides each wrap the inherited call in a block
 * locked on the vector itself; all other members come straight from Vector.
 */
package game2;

import java.util.Vector;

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

    public SyncVector()
    {
    }

    @Override
    public final void addElement(Object obj)
    {
        // Vector's own methods lock this same monitor, and the lock is reentrant, so the nested
        // acquisition cannot deadlock.
        synchronized (this)
        {
            super.addElement(obj);
        }
    }

    @Override
    public final Object elementAt(int index)
    {
        synchronized (this)
        {
            return super.elementAt(index);
        }
    }

    @Override
    public final void insertElementAt(Object obj, int index)
    {
        synchronized (this)
        {
            super.insertElementAt(obj, index);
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

    @Override
    public final boolean removeElement(Object obj)
    {
        synchronized (this)
        {
            return super.removeElement(obj);
        }
    }

    @Override
    public final void removeElementAt(int index)
    {
        synchronized (this)
        {
            super.removeElementAt(index);
        }
    }

    public static void clears() {}
}
