/*
 * Stores and fetches Cell2 entries in StringTable.table(), keyed by their short id boxed as a
 * Short.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;

public final class ItemRegistry2 {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(67);
		cinitclone();
	}

	public static void cinitclone() {
		registry = new SyncMap();

	}

	public static Cell2 getItem(short id) {
		// The cast throws ClassCastException if the value under this key is not a Cell2.
		return (Cell2) FieldReader.read(StringTable.table(), new Short(id));
	}

	public static void putItem(Cell2 item) {
		StringPool.put(StringTable.table(),
				new Short(
						Accessors.idOf(item)),
				item);
	}

	public static short convertId(short id) {
		return ConnectionFactory.convertId(FieldReader.boxKey(id));
	}

	public static SyncMap registry;

	public static void clears() {
		// After this, registry stays null until cinitclone runs again.
		registry = null;
	}
}
