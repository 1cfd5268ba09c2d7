/*
 * Hashtable subclass whose put, get, remove and clear each delegate to Hashtable while holding a
 * synchronized lock on the table.
 */
package app.ui;

import java.util.Hashtable;

public final class SyncTable extends Hashtable {
   public static void clears() {
   }

   static {
      Static.regClass(122);
      cinitclone();
   }

   public static void cinitclone() {
   }

   /**
    * As in Hashtable, a null key or value throws NullPointerException.
    */
   public synchronized Object put(Object key, Object value) {
      return super.put(key, value);
   }

   public synchronized void clear() {
      super.clear();
   }

   public synchronized Object remove(Object key) {
      return super.remove(key);
   }

   public synchronized Object get(Object key) {
      return super.get(key);
   }
}
