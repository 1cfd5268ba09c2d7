/*
 * A Hashtable whose clear, get, put and remove each run inside a block synchronized on the map
 * itself. These four calls are therefore serialized with each other and with any other code
 * locking the same instance. Marking them final stops subclasses from replacing them.
 */
package game3;

import java.util.Hashtable;

public final class SyncMap extends Hashtable {

   @Override
   public final void clear() {
      synchronized(this) {
         super.clear();
      }
   }

   @Override
   public final Object get(Object key) {
      synchronized(this) {
         return super.get(key);
      }
   }

   @Override
   public final Object put(Object key, Object value) {
      synchronized(this) {
         return super.put(key, value);
      }
   }

   @Override
   public final Object remove(Object key) {
      synchronized(this) {
         return super.remove(key);
      }
   }

   public static void clears() {
   }

   static {
      Static.regClass(122);
      cinitclone();
   }

   public static void cinitclone()
   {

   }
}
