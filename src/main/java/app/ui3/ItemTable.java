/*
 * cinitclone creates a new shared table and clears drops it. get and put go through the table that
 * StringTables.table returns, keyed by the id boxed as a Short, and lookupCost resolves the
 * attribute through StringConstants before passing it to GuardedAccessors.
 */
package app.ui3;

import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class ItemTable {
    public static SyncHashtable table;

    public static void cinitclone() {
      table = new SyncHashtable();
    }

    public static void clears() {
      table = null;
    }

    public static Attribute get(short id) {
      return (Attribute)StringConstants.mapGet(StringTables.table(), new Short(id));
   }

    public static void put(Attribute attribute) {
      StaticValues.putEntry(StringTables.table(), new Short(StaticAccessors.getId(attribute)), attribute);
   }

    public static short lookupCost(short id) {
      return GuardedAccessors.lookupCost(StringConstants.attributeFor(id));
   }

   static {
      Static.regClass(67);
      cinitclone();
   }
}
