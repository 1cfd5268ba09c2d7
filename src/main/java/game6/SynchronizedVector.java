/*
 * A Vector whose add, lookup, insert and remove operations each run inside a block locked on the
 * vector itself; all other Vector methods are inherited unchanged.
 */
package game6;

import java.util.Vector;

public final class SynchronizedVector extends Vector {
  static {
    Static.regClass(22);
    cinitclone();
  }

  public static void cinitclone() {}

  /**
   * Locking on this, rather than on a private object, lets callers that also synchronize on the
   * same vector group several calls without another thread changing it in between.
   */
  @Override
  public final void addElement(Object o) {
    synchronized (this) {
      super.addElement(o);
    }

  }

  @Override
  public final Object elementAt(int i) {
    synchronized (this) {
      return super.elementAt(i);
    }
  }

  @Override
  public final void insertElementAt(Object o, int index) {
    synchronized (this) {
      super.insertElementAt(o, index);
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
    synchronized (this) {
      return super.removeElement(o);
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
