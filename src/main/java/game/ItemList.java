/*
 * Drives a list of items. notifyItems advances each item once and removes those that report
 * finished, while updateItems and paintItems pass every non-null item with the painter and offsets
 * to its per-item handler. All three walk the list from StringTable.getEntries by index and skip
 * null slots.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StringTable;

public class ItemList {
	public SyncVector items;

	public final void notifyItems(byte msgType, int contextId) {
		int index = 0;

		// Size is re-read each pass because finished items are removed during the loop; the index
		// steps back on removal, so the item after a removed one is still advanced this call.
		while (index < GameResources2.size(StringTable.getEntries(this))) {
			Item item = (Item) GameResources.get(StringTable.getEntries(this), index);
			if (item != null) {
				GameResources2.advance(item);
				if (StringConstants.isFinished(item)) {
					GameResources.remove(StringTable.getEntries(this), (Object) item);
					--index;
				}
			}

			++index;
		}

		// Two message pairs empty the whole list after the pass, type 0 with context 14 and type 1
		// with context 0; any other pair keeps the remaining items.
		if (msgType == 0 && contextId == 14) {
			GameResources.clear(StringTable.getEntries(this));
		}

		if (msgType == 1 && contextId == 0) {
			GameResources.clear(StringTable.getEntries(this));
		}

	}

	public final void updateItems(Painter g, int offsetX, int offsetY, int layerId) {
		int index = 0;

		// Nothing is removed during this walk, so the index only moves forward.
		while (index < GameResources2.size(StringTable.getEntries(this))) {
			Item item = (Item) GameResources.get(StringTable.getEntries(this), index);
			if (item != null) {
				AccessorHub.updateEntry(item, g, offsetX, offsetY);
			}

			++index;
		}

	}

	public final void paintItems(Painter g, int offsetX, int offsetY, int layerId) {
		int index = 0;

		while (index < GameResources2.size(StringTable.getEntries(this))) {
			Item item = (Item) GameResources.get(StringTable.getEntries(this), index);
			if (item != null) {
				StringTable.paintEntry(item, g, offsetX, offsetY);
			}

			++index;
		}

	}

	public static void clears() {
	}

	public static void cinitclone() {
	}

	public ItemList() {
		// The list starts empty.
		this.items = new SyncVector();
	}

	static {
		Static.regClass(87);
		cinitclone();
	}
}
