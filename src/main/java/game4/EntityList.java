/*
 * Keeps a list of MapLayer entities in a SyncVector, updates each one per call, and drops those
 * that StringTable.isTileI flags right after their update. The vector can also be compacted, but
 * only for two scene and level pairs. renderAll and paintAll walk the same list through different
 * per-entity draw routines, skip null slots, and leave viewPortX unused.
 */
package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;

public class EntityList {
	public SyncVector entities;

	static {
		Static.regClass(87);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public EntityList() {
		entities = new SyncVector();
	}

	public final void update(byte sceneType, int currentLevel) {
		int index = 0;
		while (true) {
			// The size is read again on each pass, so removals during the walk shorten the loop
			// bound at once.
			if (index >= GameStringsKt.sizeOf(ValueAccessors.getEntities(this))) {
				// Compaction runs once, after the full pass, and only for scene type 0 at level 14
				// or scene type 1 at level 0.
				if (sceneType == 0 && currentLevel == 14) {
					GameMain.compact(ValueAccessors.getEntities(this));
				}
				if (sceneType == 1 && currentLevel == 0) {
					GameMain.compact(ValueAccessors.getEntities(this));
				}
				return;
			}
			MapLayer entity = (MapLayer) GameMain.getAt(ValueAccessors.getEntities(this), index);
			if (entity != null) {
				GameStringsKt.update(entity);
				if (StringTable.isTileI(entity)) {
					GameMain.removeItem(ValueAccessors.getEntities(this), entity);
					// This cancels the increment below, so the same index is read again on the
					// next pass instead of being skipped.
					index--;
				}
			}
			index++;
		}
	}

	public final void renderAll(Graphics3 graphics, int offsetX, int offsetY, int viewPortX) {
		for (int i = 0; i < GameStringsKt.sizeOf(ValueAccessors.getEntities(this)); i++) {
			MapLayer entity = (MapLayer) GameMain.getAt(ValueAccessors.getEntities(this), i);
			if (entity != null) {
				ConfigAccessor.drawEntity(entity, graphics, offsetX, offsetY);
			}
		}
	}

	public final void paintAll(Graphics3 graphics, int offsetX, int offsetY, int viewPortX) {
		for (int i = 0; i < GameStringsKt.sizeOf(ValueAccessors.getEntities(this)); i++) {
			MapLayer entity = (MapLayer) GameMain.getAt(ValueAccessors.getEntities(this), i);
			if (entity != null) {
				ValueAccessors.paintEntity(entity, graphics, offsetX, offsetY);
			}
		}
	}

	public static void clears() {
	}
}
