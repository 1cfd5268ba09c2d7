/*
 * Vector whose element-level add, remove, read and insert overrides each lock on the vector itself
 * around the superclass call, so other code locking on the same object waits for them.
 */
package unnamed;

import java.util.Vector;

public final class SynchronizedVector
  extends Vector
{
  static {
    Static.regClass(22);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  @Override
  public final void addElement(Object object)
  {
    synchronized (this)
    {
      super.addElement(object);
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
  public final Object elementAt(int i)
  {
    synchronized (this) {
      // Throws ArrayIndexOutOfBoundsException when i is negative or at least the size.
      return super.elementAt(i);
    }
  }
  
  @Override
  public final boolean removeElement(Object object)
  {
    synchronized (this) {
      return super.removeElement(object);
    }
  }
  
  @Override
  public final void removeElementAt(int i)
  {
    synchronized (this)
    {
      super.removeElementAt(i);
    }
  }
  
  @Override
  public final void insertElementAt(Object object, int i)
  {
    synchronized (this)
    {
      // An index above the size throws ArrayIndexOutOfBoundsException, while an index equal to the
      // size appends.
      super.insertElementAt(object, i);
    }
  }
  
  public static void clears() {}
}
